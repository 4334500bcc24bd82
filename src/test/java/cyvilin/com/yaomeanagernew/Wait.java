/*
 * Polls a condition for tests. Before each check it drains the main looper's queued tasks, and
 * between checks it sleeps 20 ms. The test fails if the condition is still false after 15 seconds.
 */
package cyvilin.com.yaomeanagernew;

import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Replies come on other threads (web service, database): runs the main looper until they have arrived. */
public final class Wait {

    private Wait() {
    }

    public static void until(BooleanSupplier condition) {
        long end = System.nanoTime() + 15_000_000_000L;
        while (true) {
            // Idling first lets callbacks posted from worker threads run before the condition is
            // read.
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.nanoTime() > end) {
                fail("timed out waiting for the reply");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
