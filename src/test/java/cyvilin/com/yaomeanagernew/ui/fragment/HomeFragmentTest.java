/*
 * Tests the home tab of the main screen, which loads today's figures for the seeded store from the
 * stub web service. The first test compares the shown totals with the seed and with per-kind sums
 * queried from the payments table. It then taps each link and reads the intent it started. The
 * other two tests use BrokenNetwork to make the request fail or hang, checking the error view's
 * retry and that switching tabs dismisses the loading dialog.
 */
package cyvilin.com.yaomeanagernew.ui.fragment;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetAddress;
import java.net.ServerSocket;

import cyvilin.com.yaomeanagernew.BrokenNetwork;

import cyvilin.com.yaomeanagernew.Db;
import cyvilin.com.yaomeanagernew.R;
import cyvilin.com.yaomeanagernew.Wait;
import cyvilin.com.yaomeanagernew.ui.activity.DPFXActivity;
import cyvilin.com.yaomeanagernew.ui.activity.GJQKActivity;
import cyvilin.com.yaomeanagernew.ui.activity.MainActivity;
import cyvilin.com.yaomeanagernew.ui.activity.XXMXActivity;
import cyvilin.com.yaomeanagernew.ui.activity.XXPHActivity;
import cyvilin.com.yaomeanagernew.ui.activity.XXTJActivity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * Job 5: today's figures of store YQ00000382 (stubs/ws/seed.sql: 12 sale orders for 800.4, 2 returns for 24.5,
     * paid 775.9 in all; on duty 张敏; the split by kind is read from the database), and its five links.
     */
    @Test
    public void showsTodaysFiguresAndOpensTheFiveScreens() throws Exception {
        // Building the main screen shows the home tab first, and its figures load asynchronously.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waiting on the on-duty name marks the reply as shown before any figure is read.
        Wait.until(() -> text(main, R.id.tv_today_name).equals("张敏"));
        assertEquals("800.4", text(main, R.id.tv_subMoney));
        assertEquals("12", text(main, R.id.tv_succerNumber));
        assertEquals("24.5", text(main, R.id.tv_backMoney));
        assertEquals("2", text(main, R.id.tv_backNumber));
        assertEquals("775.9", text(main, R.id.tv_shell_monry));
        String[] kinds = {"RMB", "WX", "ZFB", "YB", "QT"};
        int[] views = {R.id.tv_xianjin, R.id.tv_weixin, R.id.tv_cash, R.id.tv_yibao, R.id.tv_other};
        for (int i = 0; i < kinds.length; i++) {
            // The inner TRIM strips trailing zeros and the outer one a bare dot, so 120.50 becomes
            // 120.5 and 300.00 becomes 300, the form the screen prints.
            String paid = Db.WEB_SERVICE.one("SELECT TRIM(TRAILING '.' FROM TRIM(TRAILING '0' FROM SUM(Amount))) FROM payments"
                    + " WHERE RegCode = 'YQ00000382' AND PayKind = ? AND DATE(PayTime) = CURDATE()", kinds[i]);
            // The kind code is the assertion message, so a failure names the payment kind that
            // disagreed.
            assertEquals(kinds[i], paid, text(main, views[i]));
        }

        // links and screens are parallel arrays: the tap on links[i] must start screens[i].
        int[] links = {R.id.tv_subMoney, R.id.ll_mothTop, R.id.ll_sale, R.id.ll_single, R.id.ll_buy};
        Class<?>[] screens = {XXMXActivity.class, XXPHActivity.class, XXTJActivity.class, DPFXActivity.class, GJQKActivity.class};
        for (int i = 0; i < links.length; i++) {
            main.findViewById(links[i]).performClick();
            shadowOf(getMainLooper()).idle();
            // Each tap queues one intent, and it is taken off here before the next tap so the
            // intents never mix.
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** A failed request shows the error view, not blank figures; a tap on it asks again and shows them. */
    @Test
    public void failedRequestShowsErrorViewWhoseTapAsksAgain() throws Exception {
        // Not a try-with-resources block: the network must come back before the retry tap below,
        // while the views stay in use after it.
        BrokenNetwork refused = new BrokenNetwork(1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The fragment's root children are taken by position, so a change to the layout order
        // breaks these lookups.
        ViewGroup home = (ViewGroup) main.getSupportFragmentManager().findFragmentById(R.id.framContent).getView();
        View error = home.getChildAt(0), figures = home.getChildAt(2);
        try {
            Wait.until(() -> error.getVisibility() == View.VISIBLE && figures.getVisibility() != View.VISIBLE);
        } finally {
            // Closed in finally, so a timed-out wait still gives the other tests a working
            // network.
            refused.close();
        }
        // The retry runs with the network restored, so this time the figures load.
        error.performClick();
        Wait.until(() -> text(main, R.id.tv_today_name).equals("张敏"));
        assertEquals(View.VISIBLE, figures.getVisibility());
        assertTrue(error.getVisibility() != View.VISIBLE);
    }

    /** Leaving the tab while its figures load closes the loading dialog with the tab. */
    @Test
    public void leavingTheTabWhileLoadingClosesItsLoadingDialog() throws Exception {
        // A bound loopback socket that the test never reads or answers. Resources close in reverse
        // order, so BrokenNetwork closes before the socket.
        try (ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
             BrokenNetwork hanging = new BrokenNetwork(silent.getLocalPort())) {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Checked while the request is still pending, so the loading dialog must be up.
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            ((BottomNavigationBar) main.findViewById(R.id.design_bottom_sheet)).selectTab(1);
            // Runs the tab switch's queued work before the dialog is checked again.
            shadowOf(getMainLooper()).idle();
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
