/*
 * Exercises the splash screen's timing and update flows. When the version check finds no newer
 * version, the screen counts down and opens login. The tests advance the main looper one second at
 * a time and read each intent the screen starts. A tap or a back press must cancel the pending
 * open, so login starts once at most. The update test inserts a newer version row, follows OK
 * through the download to the install intent, checks that Cancel opens login, and deletes the row
 * in finally.
 */
package cyvilin.com.yaomeanagernew.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import cyvilin.com.yaomeanagernew.Db;
import cyvilin.com.yaomeanagernew.R;
import cyvilin.com.yaomeanagernew.Wait;
import cyvilin.com.yaomeanagernew.util.StringUtils;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
// A sandbox of its own: StringUtils fixes its download path once per class loader, from the external storage
// of the test that first uses it; here that is the update test, with the storage mounted.
@Config(instrumentedPackages = "cyvilin.com.yaomeanagernew.util")
public class SplashActivityTest {

    /** Job 1: version name, then (no newer version) "跳过(3)".."跳过(0)" a second apart, then login. */
    @Test
    public void showsVersionCountsDownThenOpensLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView jump = (TextView) splash.findViewById(R.id.tv_jump_time);
        assertEquals("1.0", ((TextView) splash.findViewById(R.id.tv_version)).getText().toString());
        // The countdown text appears only after the version reply, which arrives off the main
        // thread, so the first value is waited for rather than assumed.
        Wait.until(() -> "跳过(3)".contentEquals(jump.getText()));
        for (int n = 2; n >= 0; n--) {
            assertNull(shadowOf(splash).getNextStartedActivity());
            // Each second of looper time lowers the count by one. No intent has started before
            // each step, down to 0.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals("跳过(" + n + ")", jump.getText().toString());
        }
        // Login starts only after the count has reached 0, and the splash finishes itself.
        assertEquals(logInActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void tapOnCountdownOpensLoginAtOnce() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView jump = (TextView) splash.findViewById(R.id.tv_jump_time);
        Wait.until(() -> "跳过(3)".contentEquals(jump.getText()));
        // The tap opens login at once, without waiting for the countdown.
        jump.performClick();
        assertEquals(logInActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // Four seconds outlast the whole countdown, so a timer left running would start login a
        // second time here.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull("login opened a second time", shadowOf(splash).getNextStartedActivity());
    }

    /** Leaving early, by back during the countdown or by a tap before the version reply, opens login once at most. */
    @Test
    public void leavingEarlyOpensNoLoginLater() throws Exception {
        ActivityController<SplashActivity> back = Robolectric.buildActivity(SplashActivity.class).setup();
        TextView jump = (TextView) back.get().findViewById(R.id.tv_jump_time);
        Wait.until(() -> "跳过(3)".contentEquals(jump.getText()));
        // Back is pressed and the activity is then taken through destroy, so any countdown still
        // running would fire after the screen is gone.
        back.get().onBackPressed();
        back.pause().stop().destroy();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        // getNextStartedActivity on the destroyed activity still reports any login it started.
        assertNull("login opened after back", shadowOf(back.get()).getNextStartedActivity());

        SplashActivity tapped = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Tapped without waiting for the countdown, so the version reply is still outstanding.
        tapped.findViewById(R.id.tv_jump_time).performClick();
        assertNotNull(shadowOf(tapped).getNextStartedActivity());
        for (int i = 0; i < 10; i++) { // the version reply arrives meanwhile
            // The reply comes on a real thread, so wall time has to pass. Each loop also idles the
            // looper so that anything the reply posts gets run.
            Thread.sleep(100);
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertNull("login opened a second time", shadowOf(tapped).getNextStartedActivity());
    }

    /** Job 2: a newer version row: dialog; OK downloads and starts the install; Cancel opens login. */
    @Test
    public void newerVersionOkDownloadsAndInstallsCancelOpensLogin() throws Exception {
        // REPLACE INTO keeps the insert repeatable when an earlier run left a row with the same
        // key. The ? is bound to the update message.
        Db.WEB_SERVICE.update("REPLACE INTO versions VALUES (2, '2.0', 'http://app.example:8033/apk/yaomeanager-2.apk', ?)", "修复若干问题");
        try {
            // The download writes to external storage, so storage is mounted before the screen
            // starts.
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            Wait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("修复若干问题", shadowOf(dialog).getMessage().toString());
            // Any earlier file is deleted first, so the length check measures only this download.
            File apk = new File(StringUtils.DOWNLOADTHISAPPPATH, StringUtils.DOWNLOADAPPNAME);
            apk.delete();
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(getMainLooper()).idle();
            // OK replaces the version dialog with a ProgressDialog for the download.
            Dialog progress = ShadowDialog.getLatestDialog();
            assertTrue(progress instanceof ProgressDialog);
            // The screen finishes once the download has ended and the install has been started, so
            // that is the point to check the results.
            Wait.until(splash::isFinishing);
            assertFalse(progress.isShowing());
            assertEquals("下载成功", ShadowToast.getTextOfLatestToast());
            // The expected length is that 28-character line times 4096, 28 × 4096 = 114688 bytes,
            // one byte per ASCII character.
            assertEquals("stand-in APK of version 2.0\n".length() * 4096, apk.length());
            Intent install = shadowOf(splash).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The file reaches the installer as a content URI from the app's FileProvider, and the
            // flag checked next grants the reader permission on it.
            assertEquals("content://cyvilin.com.yaomeanagernew.fileProvider/download/downLoadApp.apk", install.getData().toString());
            assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

            // A second splash against the same version row shows the update dialog again, this
            // time for Cancel.
            SplashActivity second = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // the download's ProgressDialog is an AlertDialog too: wait for the second screen's own dialog
            Wait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != dialog && ShadowAlertDialog.getLatestAlertDialog() != progress
                    && ShadowAlertDialog.getLatestAlertDialog() != null);
            // Cancel, the negative button, skips the update and goes to login.
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            shadowOf(getMainLooper()).idle();
            assertEquals(logInActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        } finally {
            // The delete also matches the message, so only the inserted row is removed and later
            // tests see no newer version.
            Db.WEB_SERVICE.update("DELETE FROM versions WHERE appVersion = 2 AND message = ?", "修复若干问题");
        }
    }
}
