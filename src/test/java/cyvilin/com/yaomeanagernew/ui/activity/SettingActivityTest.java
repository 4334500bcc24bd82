/*
 * Covers the settings screen and the screens it links to. The first test taps each entry and reads
 * the started intents through Robolectric. It builds the feedback screen from its intent to check
 * that submit only shows a notice, and checks that the exit button finishes the main, settings and
 * feedback activities together. The second test takes the clear-cache dialog through confirm,
 * close and cancel. The third measures the About text collapsing to three lines and expanding,
 * with its arrow rotated.
 */
package cyvilin.com.yaomeanagernew.ui.activity;

import android.app.Dialog;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cyvilin.com.yaomeanagernew.R;

import static android.os.Looper.getMainLooper;
import static cyvilin.com.yaomeanagernew.ui.activity.ListGestures.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 12: settings (clear-cache dialog, About, feedback, addresses, exit). */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void linksOpenAboutFeedbackAddressesAndExitClosesEveryScreen() {
        // Built first, so the exit check also covers a screen that settings did not start.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting, R.id.ll_cyvilin);
        // getNextStartedActivity removes the intent it returns, so each assertion sees only the
        // start caused by the latest tap.
        assertEquals(AboutUsActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        click(setting, R.id.ll_address);
        assertEquals(AddressActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        click(setting, R.id.ll_yijian);
        // Building feedback from the recorded intent makes it a live activity that the exit button
        // must finish too.
        YiJianActivity yiJian = Robolectric.buildActivity(YiJianActivity.class,
                shadowOf(setting).getNextStartedActivity()).setup().get();
        click(yiJian, R.id.btn_submit);
        assertEquals("功能暂未开放,如需帮助,请拨打客服电话", ShadowToast.getTextOfLatestToast());
        click(setting, R.id.btn_outback);
        assertTrue(main.isFinishing() && setting.isFinishing() && yiJian.isFinishing());
    }

    @Test
    public void clearCacheDialogConfirmsThenCloses() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting, R.id.ll_clear);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The first yes does not close the dialog. It hides the prompt, shows the success icon and
        // shows a toast, and only a second yes closes it.
        dialog.findViewById(R.id.tv_yes).performClick();
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.tv_text).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.iv_success).getVisibility());
        assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.tv_yes).performClick();
        assertFalse(dialog.isShowing());
        // A fresh dialog is opened and read again from ShadowDialog, to check that no closes it
        // straight away.
        click(setting, R.id.ll_clear);
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_no).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aboutTextExpandsAndCollapses() {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // Idling lets layout finish, so the heights read below are measured ones.
        shadowOf(getMainLooper()).idle();
        int collapsed = about.tvText.getHeight();
        // Collapsed, the text is exactly three line heights tall.
        assertEquals(3 * about.tvText.getLineHeight(), collapsed);
        click(about, R.id.ll_we);
        // The expand is animated. One second of looper time lets it end before the height and
        // rotation are read.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Expanded means tall enough to hold every line, with the arrow turned 90 degrees.
        assertTrue(about.tvText.getHeight() >= about.tvText.getLineCount() * about.tvText.getLineHeight());
        assertEquals(90f, about.ivJian.getRotation(), 0);
        click(about, R.id.ll_we);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(collapsed, about.tvText.getHeight());
        assertEquals(0f, about.ivJian.getRotation(), 0);
    }
}
