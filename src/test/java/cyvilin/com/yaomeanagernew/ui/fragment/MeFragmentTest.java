/*
 * Tests the 我的 tab of the main screen. openMeTab() builds the main screen and switches its bottom
 * bar to the second tab, and tap() clicks a view and returns the intent it started. The QR code
 * test builds the QR screen from that same intent, the way the tab launches it.
 */
package cyvilin.com.yaomeanagernew.ui.fragment;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cyvilin.com.yaomeanagernew.R;
import cyvilin.com.yaomeanagernew.ui.activity.MainActivity;
import cyvilin.com.yaomeanagernew.ui.activity.QRCodeActivity;
import cyvilin.com.yaomeanagernew.ui.activity.SettingActivity;
import cyvilin.com.yaomeanagernew.ui.activity.UpPswActivity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 11: the 我的 tab of the main screen opens settings, change password and the QR code; job 15: the QR code screen. */
@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {

    /**
     * Set by openMeTab(), which every test must call before tap() uses this field.
     */
    private MainActivity main;

    /** Opens the main screen and taps its second tab, 我的. */
    private void openMeTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationBar) main.findViewById(R.id.design_bottom_sheet)).selectTab(1);
        // Runs the queued tab switch, so the tab's views exist before findViewById looks them up.
        shadowOf(getMainLooper()).idle();
    }

    private Intent tap(int id) {
        main.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
        // Takes the intent off the queue, so each tap reads only the intent it started.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void meTabOpensSettingsPasswordAndQrCode() {
        openMeTab();
        assertEquals(SettingActivity.class.getName(), tap(R.id.tv_me_setting).getComponent().getClassName());
        assertEquals(UpPswActivity.class.getName(), tap(R.id.tv_me_up_psw).getComponent().getClassName());
        assertEquals(QRCodeActivity.class.getName(), tap(R.id.tv_me_qrcode).getComponent().getClassName());
    }

    @Test
    public void qrCodeScreenShowsTheCode() {
        openMeTab();
        // Built from the intent the tab started, so any extras it carries reach the QR screen.
        QRCodeActivity qr = Robolectric.buildActivity(QRCodeActivity.class, tap(R.id.tv_me_qrcode)).setup().get();
        assertEquals("二维码", ((TextView) qr.findViewById(R.id.tv_base_title)).getText().toString());
        // The content is found by position in the base layout, so a rearranged layout breaks these
        // casts.
        LinearLayout content = (LinearLayout) ((android.view.ViewGroup) qr.findViewById(R.id.fl_base_content)).getChildAt(2);
        // A drawable set on the image is taken as proof that the code was generated.
        assertNotNull(((ImageView) content.getChildAt(0)).getDrawable());
    }
}
