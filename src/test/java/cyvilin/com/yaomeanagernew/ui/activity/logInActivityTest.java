/*
 * Exercises the login screen against the stub web service. login() builds a fresh screen, types a
 * name and password, taps the button and settles the main looper, and each test then waits for a
 * toast or a dialog. Shared preferences carry state between screens: the remembered credentials
 * read at start-up and the store list the login writes. The test that sets the remembered
 * credentials clears them afterwards. The permission test feeds crafted grant arrays to
 * onRequestPermissionsResult and follows each dialog that the result opens.
 */
package cyvilin.com.yaomeanagernew.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import cyvilin.com.yaomeanagernew.BrokenNetwork;
import cyvilin.com.yaomeanagernew.R;
import cyvilin.com.yaomeanagernew.Wait;
import cyvilin.com.yaomeanagernew.tool.MyTool;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class logInActivityTest {

    /**
     * Short aliases, so each grant array below lines up with the five permissions in the order
     * they were requested.
     */
    private static final int G = PackageManager.PERMISSION_GRANTED, D = PackageManager.PERMISSION_DENIED;

    /** Job 3: a login with one store goes straight on to the expiry check, which refuses (no network time). */
    @Test
    public void loginReachesExpiryCheck() {
        logInActivity login = login("admin", "123456");
        // Seeing this toast means the login reply was handled and the expiry check was reached, so
        // the saved store list can be read after it.
        Wait.until(() -> "网络连接失败".equals(ShadowToast.getTextOfLatestToast()));
        // The login saves the returned store list to preferences as JSON before the expiry check
        // runs.
        assertEquals("[{\"RegName\":\"康宁大药房(城东店)\",\"RegCode\":\"YQ00000382\"}]", MyTool.readSPString("RegNameAndRegcode"));
        // The screen stays open because the expiry check refused.
        assertFalse(login.isFinishing());
    }

    @Test
    public void refusesEmptyFieldsAndBadCredentialsAndOffersAChoiceOfStores() {
        login("admin", "");
        // No wait is needed, because empty fields are refused at once on the tap.
        assertEquals("账号密码不能为空", ShadowToast.getTextOfLatestToast());

        login("admin", "654321");
        Wait.until(() -> "登录失败请重试".equals(ShadowToast.getTextOfLatestToast()));

        login("zhang", "123456");
        // A name with two stores gets a choice dialog instead of going straight on.
        Wait.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        ListAdapter stores = choice.getListView().getAdapter();
        assertEquals(2, stores.getCount());
        assertEquals("康宁大药房(城东店)", stores.getItem(0).toString());
        assertEquals("康宁大药房(城西店)", stores.getItem(1).toString());
        // The second store's entry closes the saved JSON array, so both stores were saved and in
        // this order.
        assertTrue(MyTool.readSPString("RegNameAndRegcode").endsWith(",{\"RegName\":\"康宁大药房(城西店)\",\"RegCode\":\"YQ00000964\"}]"));
        // Confirming the choice leads on to the same expiry check as a single-store login.
        choice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Wait.until(() -> "网络连接失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A login request that fails on the way closes the loading dialog and says so. */
    @Test
    public void failedLoginRequestSaysSo() throws Exception {
        // Try-with-resources closes BrokenNetwork even if the wait times out, so later tests get a
        // working network.
        try (BrokenNetwork refused = new BrokenNetwork(1)) {
            login("admin", "123456");
            Wait.until(() -> "登录失败请重试".equals(ShadowToast.getTextOfLatestToast()));
            // The latest dialog is the loading dialog, and it must have been closed rather than
            // left up behind the toast.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    /** The name is filled in from the last login; the password only when "remember" was ticked. */
    @Test
    public void fillsInRememberedNameAndPassword() {
        // The trailing space checks that the name is trimmed when it is filled in.
        MyTool.saveSPString("username", "zhang ");
        MyTool.saveSPString("userpsw", "123456");
        try {
            MyTool.saveSPBoolean("isPassword", true);
            logInActivity login = Robolectric.buildActivity(logInActivity.class).setup().get();
            assertEquals("zhang", text(login, R.id.et_userName));
            assertEquals("123456", text(login, R.id.et_userPsw));
            assertTrue(((CheckBox) login.findViewById(R.id.cb_psw)).isChecked());

            MyTool.saveSPBoolean("isPassword", false);
            login = Robolectric.buildActivity(logInActivity.class).setup().get();
            assertEquals("zhang", text(login, R.id.et_userName));
            assertEquals("", text(login, R.id.et_userPsw));
            assertFalse(((CheckBox) login.findViewById(R.id.cb_psw)).isChecked());
        } finally {
            MyTool.saveSPString("username", "");
            MyTool.saveSPString("userpsw", "");
            MyTool.saveSPBoolean("isPassword", false);
        }
    }

    /** logInActivityPermissionsDispatcher: asks for all five; grant, denial (rationale due) and never-ask. */
    @Test
    public void permissionDispatcherBranches() {
        logInActivity login = Robolectric.buildActivity(logInActivity.class).setup().get();
        // Building the activity alone triggers the permission request, and the shadow records the
        // last one.
        ShadowActivity.PermissionsRequest asked = shadowOf(login).getLastRequestedPermission();
        assertEquals(0, asked.requestCode);
        assertEquals(Arrays.asList(Manifest.permission.READ_CONTACTS, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                Arrays.asList(asked.requestedPermissions));

        // The result is fed back with the same request code and permission order as the request.
        login.onRequestPermissionsResult(0, asked.requestedPermissions, new int[]{G, G, G, G, G});
        assertNull(ShadowToast.getLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        // one refusal, the system wants a rationale: denied; "赋予权限" shows the rationale, whose OK asks again
        shadowOf(login.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        // Only CAMERA, third in the list, is refused, and the rationale flag set just above
        // selects the denied branch.
        login.onRequestPermissionsResult(0, asked.requestedPermissions, new int[]{G, G, D, G, G});
        assertEquals("你拒绝了权限，该功能不可用", ShadowToast.getTextOfLatestToast());
        Dialog denied = ShadowDialog.getLatestDialog();
        assertEquals("本应用需要部分必要的权限，如果不授予可能会影响正常使用！",
                ((TextView) denied.findViewById(android.R.id.message)).getText().toString());
        ((AlertDialog) denied).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The click's dialog work is posted to the main looper, so idling runs it before the next
        // dialog is read.
        shadowOf(getMainLooper()).idle();
        android.app.AlertDialog rationale = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("使用此功能需要打开以下的权限", shadowOf(rationale).getMessage().toString());
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // A new request object shows that the rationale's OK asked for the permissions again.
        assertNotSame(asked, shadowOf(login).getLastRequestedPermission());

        // refused with no rationale due: never ask again; "设置" opens the app's settings page
        shadowOf(login.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false);
        // This is the same refusal, but with the rationale flag cleared, which selects the
        // never-ask branch.
        login.onRequestPermissionsResult(0, asked.requestedPermissions, new int[]{G, G, D, G, G});
        assertEquals("不再询问授权权限！", ShadowToast.getTextOfLatestToast());
        android.app.AlertDialog never = ShadowAlertDialog.getLatestAlertDialog();
        // A distinct dialog shows this branch opened its own dialog instead of reusing the
        // rationale.
        assertNotSame(rationale, never);
        never.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        Intent settings;
        // Intents started earlier are still queued ahead of the settings intent, so they are taken
        // off one by one until it appears.
        do {
            settings = shadowOf(login).getNextStartedActivity(); // after the permission requests
        } while (!Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(settings.getAction()));
        // The settings page opened is the one for this app's own package.
        assertEquals("package:cyvilin.com.yaomeanagernew", settings.getDataString());
    }

    private static logInActivity login(String name, String password) {
        // A fresh screen on each call gives every login its own fields and dialogs.
        logInActivity login = Robolectric.buildActivity(logInActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_userName)).setText(name);
        ((EditText) login.findViewById(R.id.et_userPsw)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        // This runs only the click's main-thread work; network replies still need Wait.until
        // afterwards.
        shadowOf(getMainLooper()).idle();
        return login;
    }

    private static String text(logInActivity login, int id) {
        return ((TextView) login.findViewById(id)).getText().toString();
    }
}
