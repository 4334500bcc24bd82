/*
 * Tests the single-product analysis screen against its seeded data: paging by twenty, refusing an
 * empty search, checking date ranges, and recovering after failed requests. Each test starts from
 * an activity whose first page has already arrived. ListGestures does the taps, date picks and row
 * reads. A tap or pick returns true only when it raised the loading dialog, that is, when it sent
 * a request.
 */
package cyvilin.com.yaomeanagernew.ui.activity;

import android.widget.TextView;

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

/** Job 9: single-product analysis (getDanpinfenxiinfo), its empty-search refusal and its date checks. */
@RunWith(RobolectricTestRunner.class)
public class DPFXActivityTest {

    private DPFXActivity activity;

    @Before
    public void open() {
        activity = Robolectric.buildActivity(DPFXActivity.class).setup().get();
        // The first request runs off the main thread, so every test waits for rows before
        // asserting anything.
        Wait.until(() -> !activity.datas.isEmpty());
    }

    @Test
    public void listsGoodsBestSellerFirstTwentyAPage() {
        assertEquals(20, activity.datas.size());
        assertEquals("牛黄解毒片", ListGestures.row(activity.xRecyclerView, 0, R.id.tv_GoodName));
        assertEquals("100", ListGestures.row(activity.xRecyclerView, 0, R.id.tv_TotalAmt));
        activity.onLoadMore();
        Wait.until(() -> activity.datas.size() > 20);
        // 25 goods in all means the second page brings 5, so the screen reports that there is no
        // more data.
        assertEquals(25, activity.datas.size());
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptySearchIsRefusedWithoutARequest() {
        // false means no loading dialog appeared, so an empty search text sent no request.
        assertFalse(click(activity, R.id.tv_seach));
        assertEquals("请输入搜索的内容", ShadowToast.getTextOfLatestToast());
        ((TextView) activity.findViewById(R.id.et_search_text)).setText("感冒");
        assertTrue(click(activity, R.id.tv_seach));
        Wait.until(() -> !loading());
    }

    @Test
    public void dateRangeMustEndByTodayAndStartBeforeItsEnd() {
        LocalDate today = LocalDate.now();
        assertFalse(pick(activity, R.id.tv_start_date, today.plusDays(1)));  // start after end
        assertEquals("选择的日期不合法,请重新选择", ShadowToast.getTextOfLatestToast());
        assertFalse(pick(activity, R.id.tv_end_date, today.plusDays(2)));    // end after today
        assertFalse(pick(activity, R.id.tv_end_date, today));                // start still after end
        assertTrue(pick(activity, R.id.tv_start_date, today.minusDays(1)));  // yesterday to today
        // A valid range sends a request. Waiting for its loading dialog to close lets the request
        // end before the test does.
        Wait.until(() -> !loading());
    }

    /** A failed pull or load-more ends its gesture, and the next load-more asks again for the rows that failed. */
    @Test
    public void loadsMoreAfterFailedRequests() {
        // Both failed requests leave the first 20 rows. Reaching 25 shows the last load-more asked
        // for the rows after 20, not after a page that never arrived.
        ListGestures.failPullAndLoadMoreThenLoadMore(activity.xRecyclerView);
        Wait.until(() -> activity.datas.size() == 25);
    }
}
