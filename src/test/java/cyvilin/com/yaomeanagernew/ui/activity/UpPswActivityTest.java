/*
 * Drives the password-change screen against the web service's database. open() saves the login's
 * password preference and builds a fresh screen. change() fills the three fields, taps the button
 * and reads the resulting toast, and storePassword() reads what the service actually saved. The
 * @After step writes the seeded password back, so a change made by one test never carries into the
 * next.
 */
package cyvilin.com.yaomeanagernew.ui.activity;

import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cyvilin.com.yaomeanagernew.Db;
import cyvilin.com.yaomeanagernew.R;
import cyvilin.com.yaomeanagernew.Wait;
import cyvilin.com.yaomeanagernew.tool.MyTool;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 14: change password (passwordChange). The store's password lives in the web service's database
 * (androidws.stores, seeded 123456, which other tests log in with): each test puts it back.
 */
@RunWith(RobolectricTestRunner.class)
public class UpPswActivityTest {

    /**
     * Rebuilt by open() before every test, so no test sees another's typed fields or finished
     * state.
     */
    private UpPswActivity activity;

    /**
     * Reads the stored value straight from the database rather than through the screen, so the
     * test checks what the service saved.
     */
    private static String storePassword() throws Exception {
        return Db.WEB_SERVICE.one("SELECT pwd FROM stores WHERE RegCode = 'YQ00000382'");
    }

    @Before
    public void open() {
        // Saved before the activity is built, so the screen starts from the same preference a real
        // login leaves behind.
        MyTool.saveSPString("userpsw", "123456"); // as the login stored it
        activity = Robolectric.buildActivity(UpPswActivity.class).setup().get();
    }

    @After
    public void restorePassword() throws Exception {
        // Runs even when an assertion fails, so a half-finished change never leaves the seeded
        // password altered for the login tests.
        Db.WEB_SERVICE.update("UPDATE stores SET pwd = '123456' WHERE RegCode = 'YQ00000382'");
    }

    /** Types old password, new one and its repeat, and taps 修改. */
    private String change(String old, String neu, String again) {
        ((TextView) activity.findViewById(R.id.et_load_psw)).setText(old);
        ((TextView) activity.findViewById(R.id.et_new_psw)).setText(neu);
        ((TextView) activity.findViewById(R.id.et_new_psw2)).setText(again);
        activity.findViewById(R.id.btn_upload).performClick();
        // Runs the click's queued main-thread work, so a toast it posts exists before it is read.
        shadowOf(getMainLooper()).idle();
        // This is the latest toast of the whole test, so a tap that shows none would return the
        // previous call's text.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void changedPasswordIsStoredAndEveryScreenMakesWayForLogin() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        change("123456", "654321", "654321");
        // Finishing marks the reply as handled, so the database is read only after it.
        Wait.until(activity::isFinishing);
        assertEquals("654321", storePassword());
        // The main screen opened earlier must close too, leaving only the login screen.
        assertTrue(main.isFinishing());
        assertEquals(logInActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void missingMismatchedSameOrWrongPasswordsAreRefused() {
        assertEquals("请完善信息", change("123456", "654321", ""));
        assertEquals("两次密码不一致", change("123456", "654321", "654322"));
        assertEquals("新密码与老密码一致,不允许修改", change("123456", "123456", "123456"));
        // Only this case gives a wrong old password; the three before it use the right one and are
        // refused for other reasons.
        assertEquals("密码不正确请重试", change("111111", "654321", "654321"));
    }
}
