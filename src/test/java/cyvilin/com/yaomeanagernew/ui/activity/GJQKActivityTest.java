package cyvilin.com.yaomeanagernew.ui.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import cyvilin.com.yaomeanagernew.MyView.LoadingAlertDialog;
import cyvilin.com.yaomeanagernew.R;
import cyvilin.com.yaomeanagernew.Wait;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 10: purchases (getGouJininfo) over a date range, 20 rows a page; a range that is not start <= end <= today is refused. */
@RunWith(RobolectricTestRunner.class)
public class GJQKActivityTest {

    private GJQKActivity activity;

    @Before
    public void open() {
        activity = Robolectric.buildActivity(GJQKActivity.class).setup().get();
        Wait.until(() -> !activity.datas.isEmpty());
    }

    @Test
    public void lastMonthsPurchasesInPagesOfTwenty() {
        // the seed has a purchase of 5 lines every third day from yesterday back: 10 or 11 in a month
        assertEquals(20, activity.datas.size());
        activity.onLoadMore();
        Wait.until(() -> activity.datas.size() > 20);
        assertEquals(40, activity.datas.size());
        activity.onLoadMore();
        Wait.until(() -> activity.datas.size() > 40);
        assertTrue(activity.datas.size() == 50 || activity.datas.size() == 55);
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        activity.onRefresh();
        Wait.until(() -> activity.datas.size() == 20);
    }

    @Test
    public void searchShowsThePurchasesOfTheChosenDays() {
        assertFalse(pick(R.id.tv_start_date, -1));
        assertFalse(pick(R.id.tv_end_date, -1));
        assertTrue(click(R.id.btn_sousou));
        Wait.until(() -> activity.datas.size() == 5);
        assertEquals("布洛芬缓释胶囊", ListGestures.row(activity.xRecyclerView, 0, R.id.tv_GoodName));
        assertEquals("数量:10", ListGestures.row(activity.xRecyclerView, 0, R.id.tv_GoodCode));
        assertEquals("126", ListGestures.row(activity.xRecyclerView, 0, R.id.tv_TotalAmt));
    }

    @Test
    public void rangeOutOfOrderOrPastTodayIsRefused() {
        pick(R.id.tv_start_date, 1);
        assertFalse(click(R.id.btn_sousou));   // start after end
        assertEquals("选择的日期不合法,请重新选择", ShadowToast.getTextOfLatestToast());
        pick(R.id.tv_end_date, 2);
        assertFalse(click(R.id.btn_sousou));   // end after today
        pick(R.id.tv_start_date, 0);
        pick(R.id.tv_end_date, 0);
        assertTrue(click(R.id.btn_sousou));    // today alone
        Wait.until(() -> !loading());
    }

    private boolean loading() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof LoadingAlertDialog && d.isShowing();
    }

    /** Taps a view (idling after it, so ButterKnife's debouncing lets the next tap through); true if it sent a request. */
    private boolean click(int id) {
        activity.findViewById(id).performClick();
        boolean requested = loading();
        shadowOf(getMainLooper()).idle();
        return requested;
    }

    /** Taps a date view and sets today + days in the picker it opens; true if that sent a request. */
    private boolean pick(int view, int days) {
        Wait.until(() -> !loading());
        click(view);
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        dialog.onClick(dialog, DialogInterface.BUTTON_POSITIVE); // what its OK button calls
        boolean requested = loading();
        shadowOf(getMainLooper()).idle();
        return requested;
    }
}
