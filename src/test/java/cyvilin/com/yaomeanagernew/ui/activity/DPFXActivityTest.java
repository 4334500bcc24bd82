package cyvilin.com.yaomeanagernew.ui.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.TextView;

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

/** Job 9: single-product analysis (getDanpinfenxiinfo), its empty-search refusal and its date checks. */
@RunWith(RobolectricTestRunner.class)
public class DPFXActivityTest {

    private DPFXActivity activity;

    @Before
    public void open() {
        activity = Robolectric.buildActivity(DPFXActivity.class).setup().get();
        Wait.until(() -> !activity.datas.isEmpty());
    }

    @Test
    public void listsGoodsBestSellerFirstTwentyAPage() {
        assertEquals(20, activity.datas.size());
        assertEquals("牛黄解毒片", ListGestures.row(activity.xRecyclerView, 0, R.id.tv_GoodName));
        assertEquals("100", ListGestures.row(activity.xRecyclerView, 0, R.id.tv_TotalAmt));
        activity.onLoadMore();
        Wait.until(() -> activity.datas.size() > 20);
        assertEquals(25, activity.datas.size());
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptySearchIsRefusedWithoutARequest() {
        assertFalse(click(R.id.tv_seach));
        assertEquals("请输入搜索的内容", ShadowToast.getTextOfLatestToast());
        ((TextView) activity.findViewById(R.id.et_search_text)).setText("感冒");
        assertTrue(click(R.id.tv_seach));
        Wait.until(() -> !loading());
    }

    @Test
    public void dateRangeMustEndByTodayAndStartBeforeItsEnd() {
        assertFalse(pick(R.id.tv_start_date, 1));   // start after end
        assertEquals("选择的日期不合法,请重新选择", ShadowToast.getTextOfLatestToast());
        assertFalse(pick(R.id.tv_end_date, 2));     // end after today
        assertFalse(pick(R.id.tv_end_date, 0));     // start still after end
        assertTrue(pick(R.id.tv_start_date, -1));   // yesterday to today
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
