package cyvilin.com.yaomeanagernew.ui.activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import cyvilin.com.yaomeanagernew.R;
import cyvilin.com.yaomeanagernew.Wait;

import static cyvilin.com.yaomeanagernew.ui.activity.ListGestures.click;
import static cyvilin.com.yaomeanagernew.ui.activity.ListGestures.loading;
import static cyvilin.com.yaomeanagernew.ui.activity.ListGestures.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
        LocalDate yesterday = LocalDate.now().minusDays(1);
        assertFalse(pick(activity, R.id.tv_start_date, yesterday));
        assertFalse(pick(activity, R.id.tv_end_date, yesterday));
        assertTrue(click(activity, R.id.btn_sousou));
        Wait.until(() -> activity.datas.size() == 5);
        assertEquals("布洛芬缓释胶囊", ListGestures.row(activity.xRecyclerView, 0, R.id.tv_GoodName));
        assertEquals("数量:10", ListGestures.row(activity.xRecyclerView, 0, R.id.tv_GoodCode));
        assertEquals("126", ListGestures.row(activity.xRecyclerView, 0, R.id.tv_TotalAmt));
    }

    @Test
    public void rangeOutOfOrderOrPastTodayIsRefused() {
        LocalDate today = LocalDate.now();
        pick(activity, R.id.tv_start_date, today.plusDays(1));
        assertFalse(click(activity, R.id.btn_sousou));   // start after end
        assertEquals("选择的日期不合法,请重新选择", ShadowToast.getTextOfLatestToast());
        pick(activity, R.id.tv_end_date, today.plusDays(2));
        assertFalse(click(activity, R.id.btn_sousou));   // end after today
        pick(activity, R.id.tv_start_date, today);
        pick(activity, R.id.tv_end_date, today);
        assertTrue(click(activity, R.id.btn_sousou));    // today alone
        Wait.until(() -> !loading());
    }

    /** A failed pull or load-more ends its gesture, and the next load-more asks again for the rows that failed. */
    @Test
    public void loadsMoreAfterFailedRequests() {
        ListGestures.failPullAndLoadMoreThenLoadMore(activity.xRecyclerView);
        Wait.until(() -> activity.datas.size() == 40);
    }
}
