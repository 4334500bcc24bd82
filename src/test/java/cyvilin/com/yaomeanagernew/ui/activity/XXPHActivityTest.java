package cyvilin.com.yaomeanagernew.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import cyvilin.com.yaomeanagernew.R;
import cyvilin.com.yaomeanagernew.Wait;

import static cyvilin.com.yaomeanagernew.ui.activity.ListGestures.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class XXPHActivityTest {

    /** Job 7: last month's ranking (1st of last month to 1st of this), 20 a page, most sold first; the end adds the rest of the 25 goods. */
    @Test
    public void ranksLastMonthAndLoadsMore() {
        XXPHActivity screen = Robolectric.buildActivity(XXPHActivity.class).setup().get();
        LocalDate first = LocalDate.now().withDayOfMonth(1);
        assertEquals(first.minusMonths(1).toString(), text(screen, R.id.et_startDate));
        assertEquals(first.toString(), text(screen, R.id.et_end_Date));
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.xRecyclerView);
        Wait.until(() -> list.getAdapter().getItemCount() == 20);
        scrollToEnd(list);
        Wait.until(() -> list.getAdapter().getItemCount() == 25);
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        assertTrue(row(list, 0, R.id.tv_GoodCode).matches("编号SP00\\d\\d"));
        assertTrue(Double.parseDouble(row(list, 0, R.id.tv_TotalAmt)) >= Double.parseDouble(row(list, 24, R.id.tv_TotalAmt)));
    }

    /** 查询 refuses a start after the end and an end after today, without a request; an end of today is allowed. */
    @Test
    public void refusesAnInvalidRange() {
        XXPHActivity screen = Robolectric.buildActivity(XXPHActivity.class).setup().get();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.xRecyclerView);
        Wait.until(() -> list.getAdapter().getItemCount() == 20);
        scrollToEnd(list);
        Wait.until(() -> list.getAdapter().getItemCount() == 25);
        LocalDate today = LocalDate.now();

        pick(screen, R.id.et_startDate, today.withDayOfMonth(2)); // after the end, the 1st
        assertEquals(today.withDayOfMonth(2).toString(), text(screen, R.id.et_startDate));
        assertRefused(screen);
        pick(screen, R.id.et_end_Date, today.plusDays(1));
        assertEquals(today.plusDays(1).toString(), text(screen, R.id.et_end_Date));
        assertRefused(screen);

        pick(screen, R.id.et_startDate, today.withDayOfMonth(1));
        assertEquals(today.withDayOfMonth(1).toString(), text(screen, R.id.et_startDate));
        pick(screen, R.id.et_end_Date, today);
        assertEquals(today.toString(), text(screen, R.id.et_end_Date));
        click(screen, R.id.button);
        Wait.until(() -> list.getAdapter().getItemCount() == 20); // reloaded from the first page
    }

    /** A failed pull or load-more ends its gesture, and the next load-more asks again for the rows that failed. */
    @Test
    public void loadsMoreAfterFailedRequests() {
        RecyclerView list = (RecyclerView) Robolectric.buildActivity(XXPHActivity.class).setup().get().findViewById(R.id.xRecyclerView);
        Wait.until(() -> list.getAdapter().getItemCount() == 20);
        failPullAndLoadMoreThenLoadMore(list);
        Wait.until(() -> list.getAdapter().getItemCount() == 25);
    }

    private static void assertRefused(XXPHActivity screen) {
        ShadowToast.reset();
        click(screen, R.id.button);
        assertEquals("选择的日期不合法,请重新选择", ShadowToast.getTextOfLatestToast());
        assertFalse("no request (its loading dialog) may start", ShadowDialog.getLatestDialog().isShowing());
        assertEquals(25, ((RecyclerView) screen.findViewById(R.id.xRecyclerView)).getAdapter().getItemCount());
    }

    private static String text(XXPHActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
