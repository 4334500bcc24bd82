package cyvilin.com.yaomeanagernew.ui.activity;

import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cyvilin.com.yaomeanagernew.R;
import cyvilin.com.yaomeanagernew.Wait;

import static cyvilin.com.yaomeanagernew.ui.activity.ListGestures.*;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class XXMXActivityTest {

    /**
     * Job 6: today's 24 sale lines (stubs/ws/seed.sql), newest first, 20 a page: the last order's first line is
     * 3 × 藿香正气水 at 9.80; scrolling to the end adds the last 4; a pull reloads the first page.
     */
    @Test
    public void pagesTodaysSalesAndRefreshes() {
        XXMXActivity screen = Robolectric.buildActivity(XXMXActivity.class).setup().get();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.xRecyclerView);
        Wait.until(() -> list.getAdapter().getItemCount() == 20);
        assertEquals("藿香正气水", row(list, 0, R.id.tv_name));
        assertEquals("数量: 3", row(list, 0, R.id.tv_number));
        assertEquals("价格: 9.8", row(list, 0, R.id.tv_price));
        assertEquals("总金额:29.4", row(list, 0, R.id.tv_sum));

        scrollToEnd(list);
        Wait.until(() -> list.getAdapter().getItemCount() == 24);
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());

        pullDown(list);
        Wait.until(() -> list.getAdapter().getItemCount() == 20);
        assertEquals("藿香正气水", row(list, 0, R.id.tv_name));
    }

    /** A failed pull or load-more ends its gesture, and the next load-more asks again for the rows that failed. */
    @Test
    public void loadsMoreAfterFailedRequests() {
        RecyclerView list = (RecyclerView) Robolectric.buildActivity(XXMXActivity.class).setup().get().findViewById(R.id.xRecyclerView);
        Wait.until(() -> list.getAdapter().getItemCount() == 20);
        failPullAndLoadMoreThenLoadMore(list);
        Wait.until(() -> list.getAdapter().getItemCount() == 24);
    }
}
