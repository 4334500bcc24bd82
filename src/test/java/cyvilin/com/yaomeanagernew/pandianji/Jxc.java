package cyvilin.com.yaomeanagernew.pandianji;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;

import java.time.Duration;

import cyvilin.com.yaomeanagernew.R;
import cyvilin.com.yaomeanagernew.Wait;
import cyvilin.com.yaomeanagernew.pandianji.jdbc.AdbUtils;
import cyvilin.com.yaomeanagernew.ui.activity.BaseApp;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** Helpers for the terminal's tests: the jxc database over JDBC, screens opened as after login, lists, dialogs, toasts. */
public final class Jxc {

    private Jxc() {
    }

    /** Opens a terminal screen with the database IP set, as the login's IP dialog leaves it. */
    public static <T extends Activity> T start(Class<T> type) {
        AdbUtils.connectIp = "127.0.0.1";
        return build(type, null);
    }

    public static <T extends Activity> T build(Class<T> type, Intent intent) {
        // each test is a fresh start of the app: BaseApp keeps the first Application it sees, so hand it this test's one
        BaseApp.appContext = (BaseApp) RuntimeEnvironment.getApplication();
        // ButterKnife's click debounce is a static flag turned back on by a View.post, which dies with an earlier test's screen
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Clicks and lets the frame run (which also re-enables ButterKnife's debounced clicks). */
    public static void click(View v) {
        v.performClick();
        settle();
    }

    public static RecyclerView list(Activity a) {
        return (RecyclerView) a.findViewById(R.id.mRecycler);
    }

    public static void waitRows(Activity a, int n) {
        Wait.until(() -> list(a).getAdapter().getItemCount() == n);
        settle();
    }

    public static void search(Activity a, String text) {
        ((EditText) a.findViewById(R.id.et_input)).setText(text);
        click(a.findViewById(R.id.btn_sousou));
    }

    /** Scrolls to the end of the list, which asks for the next page. */
    public static void scrollToEnd(Activity a) {
        list(a).scrollBy(0, 100000);
        settle();
    }

    public static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        settle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    public static void settle() {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    public static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** The first view of the given type in the dialog (e.g. the EditText it asks for). */
    public static <V extends View> V find(AlertDialog d, Class<V> type) {
        return find(d.getWindow().getDecorView(), type);
    }

    private static <V extends View> V find(View v, Class<V> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            V found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static void waitToast(String text) {
        Wait.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
