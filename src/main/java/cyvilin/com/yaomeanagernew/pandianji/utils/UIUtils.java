/*
 * Resource, inflation, size-format and navigation helpers that resolve every Context through the
 * application-wide BaseApp instance instead of a caller's Context.
 */
package cyvilin.com.yaomeanagernew.pandianji.utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.format.Formatter;
import android.view.View;

import cyvilin.com.yaomeanagernew.pandianji.activity.BaseActivity;
import cyvilin.com.yaomeanagernew.ui.activity.BaseApp;

public class UIUtils {

    public static String[] getStringArray(int id) {
        return getResources().getStringArray(id);
    }

    public static TypedArray getObtDrawable(int id) {
        return getResources().obtainTypedArray(id);
    }

    public static Resources getResources() {
        return getContext().getResources();
    }

    public static Context getContext() {
        return BaseApp.getInstance();
    }

    public static View inflate(int id) {
        // With a null parent, layout parameters in the root element are not applied.
        return View.inflate(getContext(), id, null);
    }

    public static String formatFileSize(long size) {
        return Formatter.formatFileSize(getContext(), size);
    }

    public static int getDimensionPixelOffset(int id) {
        return getResources().getDimensionPixelOffset(id);
    }

    /**
     * Prefers the current BaseActivity.thisActivity so the new screen joins its task.
     */
    public static void startActivity(Intent intent) {
        if (BaseActivity.thisActivity != null) {
            BaseActivity.thisActivity.startActivity(intent);
        } else {
            // Starting from the application context requires FLAG_ACTIVITY_NEW_TASK, or Android
            // throws an exception.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        }
    }
}
