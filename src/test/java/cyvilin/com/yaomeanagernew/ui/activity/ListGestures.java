package cyvilin.com.yaomeanagernew.ui.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

import cyvilin.com.yaomeanagernew.BrokenNetwork;
import cyvilin.com.yaomeanagernew.MyView.LoadingAlertDialog;
import cyvilin.com.yaomeanagernew.Wait;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** What a finger does to the screens: their lists (XRecyclerView) and what a row shows, taps, and the date pickers taps open. */
final class ListGestures {

    private ListGestures() {
    }

    /** Scrolls down to the last row (the list loads more there). */
    static void scrollToEnd(RecyclerView list) {
        shadowOf(getMainLooper()).idle();
        list.scrollBy(0, 100_000);
        shadowOf(getMainLooper()).idle();
    }

    /** Back at the top, pulls down 300 px (the list refreshes). */
    static void pullDown(RecyclerView list) {
        list.scrollToPosition(0);
        shadowOf(getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 160, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, 310, 0));
        shadowOf(getMainLooper()).idle();
    }

    /** A pull, then a load-more, whose requests fail; then a load-more that must ask for the rows after the first page. */
    static void failPullAndLoadMoreThenLoadMore(RecyclerView list) {
        try (BrokenNetwork refused = new BrokenNetwork(1)) {
            pullDown(list);
            Wait.until(() -> !loading());
            scrollToEnd(list);
            Wait.until(() -> !loading());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        list.scrollToPosition(0);
        scrollToEnd(list);
    }

    /** The text of a view of the row at a position (scrolled into view). */
    static String row(RecyclerView list, int position, int id) {
        list.scrollToPosition(position);
        shadowOf(getMainLooper()).idle();
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** True while a request's loading dialog shows. */
    static boolean loading() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof LoadingAlertDialog && d.isShowing();
    }

    /** Taps a view (idling after it, so ButterKnife's debouncing lets the next tap through); true if it sent a request. */
    static boolean click(View view) {
        view.performClick();
        boolean requested = loading();
        shadowOf(getMainLooper()).idle();
        return requested;
    }

    static boolean click(Activity screen, int id) {
        return click(screen.findViewById(id));
    }

    /** Once any earlier request has ended, taps a date view and sets the date in the picker it opens; true if that sent a request. */
    static boolean pick(Activity screen, int dateView, LocalDate date) {
        Wait.until(() -> !loading());
        click(screen, dateView);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        picker.onClick(picker, DialogInterface.BUTTON_POSITIVE); // what its OK button calls, before it dismisses the picker
        boolean requested = loading();
        picker.dismiss();
        shadowOf(getMainLooper()).idle();
        return requested;
    }
}
