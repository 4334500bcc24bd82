/*
 * Moves work between threads: background tasks go to the executor from ThreadPoolManager, and
 * main-thread tasks are posted to a Handler on the main looper.
 */
package cyvilin.com.yaomeanagernew.util;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {
    private static Handler sHandler = new Handler(Looper.getMainLooper());



    public static void runOnBackThread(Runnable runnable) {
        ThreadPoolManager.getInstance().create().execute(runnable);
    }

    public static void runOnUiThread(Runnable runnable) {
        // Always queues the task, even when called on the main thread, so it runs after the
        // current message finishes.
        sHandler.post(runnable);
    }
}
