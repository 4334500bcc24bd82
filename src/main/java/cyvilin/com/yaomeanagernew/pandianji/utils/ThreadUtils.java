/*
 * Runs Runnables on a pool taken from ThreadPoolManager or on the main thread through one Handler
 * bound to the main Looper.
 */
package cyvilin.com.yaomeanagernew.pandianji.utils;

import android.os.Handler;
import android.os.Looper;

import cyvilin.com.yaomeanagernew.util.ThreadPoolManager;

public class ThreadUtils {

    private static Handler sHandler = new Handler(Looper.getMainLooper());

    public static void runOnBackThread(Runnable runnable) {
        ThreadPoolManager.getInstance().create().execute(runnable);
    }

    public static void runOnUiThread(Runnable runnable) {
        // The runnable is queued, not run inline, even when called from the main thread.
        sHandler.post(runnable);
    }
}
