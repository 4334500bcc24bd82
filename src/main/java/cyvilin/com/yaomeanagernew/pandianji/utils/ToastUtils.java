/*
 * Shows the text as a short toast on UIUtils' context.
 */
package cyvilin.com.yaomeanagernew.pandianji.utils;

import android.widget.Toast;

public class ToastUtils {

    public static void show(String message) {
        Toast.makeText(UIUtils.getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
