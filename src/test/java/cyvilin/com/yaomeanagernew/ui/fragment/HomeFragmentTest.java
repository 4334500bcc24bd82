package cyvilin.com.yaomeanagernew.ui.fragment;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * Job 5: today's figures of store YQ00000382 (stubs/ws/seed.sql: 12 sale orders for 800.4, 2 returns for 24.5,
     * paid 775.9 in all; on duty 张敏; the split by kind is read from the database), and its five links.
     */
    @Test
    public void showsTodaysFiguresAndOpensTheFiveScreens() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Wait.until(() -> text(main, R.id.tv_today_name).equals("张敏"));
        assertEquals("800.4", text(main, R.id.tv_subMoney));
        assertEquals("12", text(main, R.id.tv_succerNumber));
        assertEquals("24.5", text(main, R.id.tv_backMoney));
        assertEquals("2", text(main, R.id.tv_backNumber));
        assertEquals("775.9", text(main, R.id.tv_shell_monry));
        String[] kinds = {"RMB", "WX", "ZFB", "YB", "QT"};
        int[] views = {R.id.tv_xianjin, R.id.tv_weixin, R.id.tv_cash, R.id.tv_yibao, R.id.tv_other};
        for (int i = 0; i < kinds.length; i++) {
            String paid = Db.WEB_SERVICE.one("SELECT TRIM(TRAILING '.' FROM TRIM(TRAILING '0' FROM SUM(Amount))) FROM payments"
                    + " WHERE RegCode = 'YQ00000382' AND PayKind = ? AND DATE(PayTime) = CURDATE()", kinds[i]);
            assertEquals(kinds[i], paid, text(main, views[i]));
        }

        int[] links = {R.id.tv_subMoney, R.id.ll_mothTop, R.id.ll_sale, R.id.ll_single, R.id.ll_buy};
        Class<?>[] screens = {XXMXActivity.class, XXPHActivity.class, XXTJActivity.class, DPFXActivity.class, GJQKActivity.class};
        for (int i = 0; i < links.length; i++) {
            main.findViewById(links[i]).performClick();
            shadowOf(getMainLooper()).idle();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
