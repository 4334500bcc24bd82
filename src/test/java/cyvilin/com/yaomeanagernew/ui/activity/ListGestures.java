package cyvilin.com.yaomeanagernew.ui.activity;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.TextView;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** What a finger does to the screens' lists (XRecyclerView), and what a row shows. */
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

    /** The text of a view of the row at a position (scrolled into view). */
    static String row(RecyclerView list, int position, int id) {
        list.scrollToPosition(position);
        shadowOf(getMainLooper()).idle();
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }
}
