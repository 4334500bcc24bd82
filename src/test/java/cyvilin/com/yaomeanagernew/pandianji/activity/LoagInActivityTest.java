/*
 * Drives the login screen. setIp enters a database IP through the settings dialog, and logIn fills
 * the name and password and clicks login. One test logs in with the box ticked, then checks that
 * the main screen is started and that the panDian preferences hold the values. It then builds the
 * screen again to see the form refilled, and logs in unticked to see the password blanked. The
 * other test goes through each refusal: no IP, an empty field, a wrong password, a name with a
 * quote, and another user's password.
 */
package cyvilin.com.yaomeanagernew.pandianji.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cyvilin.com.yaomeanagernew.R;
import cyvilin.com.yaomeanagernew.Wait;
import cyvilin.com.yaomeanagernew.pandianji.jdbc.AdbUtils;

import static cyvilin.com.yaomeanagernew.pandianji.Jxc.build;
import static cyvilin.com.yaomeanagernew.pandianji.Jxc.click;
import static cyvilin.com.yaomeanagernew.pandianji.Jxc.dialog;
import static cyvilin.com.yaomeanagernew.pandianji.Jxc.find;
import static cyvilin.com.yaomeanagernew.pandianji.Jxc.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoagInActivityTest {

    private static final String FAILED = "登陆失败,请检查账号密码以及配置的ip是否正确";
    /**
     * This text is shown before any query when a field or the IP is empty, so tests read it at
     * once. FAILED comes only after the database reply, so tests wait for it.
     */
    private static final String INCOMPLETE = "请完善账号,密码,以及配置信息";
    private loagInActivity login;

    @Before
    public void startLogin() {
        // connectIp is static and another test may have set it. The missing-IP refusal depends on
        // starting from an empty value.
        AdbUtils.connectIp = "";
        login = build(loagInActivity.class, null);
    }

    private void setIp(String ip) {
        click(login.findViewById(R.id.tv_setting));
        find(dialog(), EditText.class).setText(ip);
        click(dialog().getButton(DialogInterface.BUTTON_NEGATIVE)); // "确定"
    }

    private void logIn(String name, String password) {
        // Resetting stops a toast from an earlier attempt from passing the next check.
        ShadowToast.reset();
        ((EditText) login.findViewById(R.id.et_name)).setText(name);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        click(login.findViewById(R.id.btn_login));
    }

    @Test
    public void ipDialogThenRightPasswordOpensTerminalAndIsRemembered() {
        setIp("127.0.0.1");
        assertEquals("127.0.0.1", AdbUtils.connectIp);
        ((CheckBox) login.findViewById(R.id.cb_save_password)).setChecked(true);
        logIn("admin", "123456");
        // The screen finishes once the reply accepts the password.
        Wait.until(login::isFinishing);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        SharedPreferences sp = RuntimeEnvironment.getApplication().getSharedPreferences("panDian", 0);
        assertEquals("admin", sp.getString("userName", null));
        assertEquals("123456", sp.getString("userPsw", null));
        assertEquals("127.0.0.1", sp.getString("contentIp", null));
        assertTrue(sp.getBoolean("isShowPsw", false));
        // the next start fills the form from what was remembered
        loagInActivity again = build(loagInActivity.class, null);
        assertEquals("admin", ((EditText) again.findViewById(R.id.et_name)).getText().toString());
        assertEquals("123456", ((EditText) again.findViewById(R.id.et_password)).getText().toString());
        assertTrue(((CheckBox) again.findViewById(R.id.cb_save_password)).isChecked());
        // unticked at a later login: the password is forgotten and no longer filled in
        login = again;
        ((CheckBox) again.findViewById(R.id.cb_save_password)).setChecked(false);
        logIn("admin", "123456");
        Wait.until(again::isFinishing);
        // The key stays and holds an empty string. Only a removed key would return the null
        // fallback.
        assertEquals("", sp.getString("userPsw", null));
        loagInActivity third = build(loagInActivity.class, null);
        assertEquals("", ((EditText) third.findViewById(R.id.et_password)).getText().toString());
        assertFalse(((CheckBox) third.findViewById(R.id.cb_save_password)).isChecked());
    }

    @Test
    public void refusesMissingIpEmptyFieldsWrongPasswordAndQuotedName() {
        logIn("admin", "123456"); // no IP configured yet
        assertEquals(INCOMPLETE, ShadowToast.getTextOfLatestToast());
        setIp("127.0.0.1");
        logIn("admin", "");
        assertEquals(INCOMPLETE, ShadowToast.getTextOfLatestToast());
        logIn("admin", "654321");
        waitToast(FAILED);
        // a quote in the name stays inside the SQL literal: no user matches, so admin's password does not let it in
        logIn("x' OR '1'='1", "123456");
        waitToast(FAILED);
        logIn("clerk", "123456"); // another user's password
        waitToast(FAILED);
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        // No failed attempt writes the remembered name.
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("panDian", 0).contains("userName"));
    }
}
