/*
 * Drives KuCunActivity against the test database. It waits for pages of ten rows, checks the first
 * row's fields, and scrolls until the short last page has loaded. It then pulls down to reload
 * from page one. It also checks that a blank search is refused, that a search with no hits empties
 * the list, and that a search result pages like the full list.
 */
package cyvilin.com.yaomeanagernew.pandianji.activity;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cyvilin.com.yaomeanagernew.R;
import cyvilin.com.yaomeanagernew.Wait;

import static cyvilin.com.yaomeanagernew.pandianji.Jxc.list;
import static cyvilin.com.yaomeanagernew.pandianji.Jxc.row;
import static cyvilin.com.yaomeanagernew.pandianji.Jxc.scrollToEnd;
import static cyvilin.com.yaomeanagernew.pandianji.Jxc.search;
import static cyvilin.com.yaomeanagernew.pandianji.Jxc.settle;
import static cyvilin.com.yaomeanagernew.pandianji.Jxc.start;
import static cyvilin.com.yaomeanagernew.pandianji.Jxc.text;
import static cyvilin.com.yaomeanagernew.pandianji.Jxc.waitRows;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class KuCunActivityTest {

    /**
     * Sends one touch event at x=100 and the given y. A DOWN at y=10 followed by an UP at y=400
     * makes a 390-pixel downward drag, which the test expects to start a reload.
     */
    private static void pull(RecyclerView rv, int action, float y) {
        long now = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 100, y, 0));
    }

    @Test
    public void listsTenBatchesAPageLoadsMoreToTheEndAndRefreshes() {
        KuCunActivity a = start(KuCunActivity.class);
        waitRows(a, 10); // 24 batches in all
        View first = row(list(a), 0);
        assertEquals("阿莫西林胶囊", text(first, R.id.GoodName));
        assertEquals("批号20230101", text(first, R.id.BatchNo));
        assertEquals("整数型10", text(first, R.id.StkQty));
        scrollToEnd(a);
        waitRows(a, 20);
        scrollToEnd(a);
        waitRows(a, 24);
        scrollToEnd(a); // past the short last page a further request adds nothing
        // Waiting until the latest dialog is no longer showing lets this extra request finish
        // before the count is read, so 24 is checked after the reply and not before it.
        Wait.until(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(24, list(a).getAdapter().getItemCount());
        // pull down at the top: the list starts again from the first page
        list(a).scrollToPosition(0);
        settle();
        pull(list(a), MotionEvent.ACTION_DOWN, 10);
        pull(list(a), MotionEvent.ACTION_UP, 400);
        waitRows(a, 10);
        // A second page of 20 after the refresh shows that paging restarted from the first page
        // and did not carry on from 24.
        scrollToEnd(a);
        waitRows(a, 20);
    }

    @Test
    public void searchRefusesEmptyTextShowsEmptyViewAndPagesAfterAShortSearch() {
        KuCunActivity a = start(KuCunActivity.class);
        waitRows(a, 10);
        // Two spaces count as empty, so the toast appears at once and the ten rows stay.
        search(a, "  ");
        assertEquals("搜索内容为空", ShadowToast.getTextOfLatestToast());
        assertEquals(10, list(a).getAdapter().getItemCount());
        search(a, "BLG"); // mnemonic code of 板蓝根颗粒
        waitRows(a, 2);
        assertEquals("板蓝根颗粒", text(row(list(a), 1), R.id.GoodName));
        search(a, "没有这个药");
        // With no hits, the list empties and succerView goes GONE. Waiting on the visibility marks
        // that the reply has been handled before the zero count is read.
        Wait.until(() -> a.succerView.getVisibility() == View.GONE);
        assertEquals(0, list(a).getAdapter().getItemCount());
        search(a, "YP00"); // YP001..YP009: 18 batches, after two short searches
        waitRows(a, 10);
        scrollToEnd(a);
        waitRows(a, 18);
    }
}
