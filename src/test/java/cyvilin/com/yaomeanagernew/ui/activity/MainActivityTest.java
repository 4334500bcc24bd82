/*
 * Checks the main screen's bottom navigation and its double-back exit. The first test selects tabs
 * on the BottomNavigationBar and reads which fragment sits in framContent once the main looper
 * idles. The second installs a SecurityManager that turns System.exit into a SecurityException, so
 * the exit can be observed without ending the test JVM. It restores the previous manager
 * afterwards.
 */
package cyvilin.com.yaomeanagernew.ui.activity;

import android.view.KeyEvent;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

import cyvilin.com.yaomeanagernew.R;
import cyvilin.com.yaomeanagernew.ui.fragment.HomeFragment;
import cyvilin.com.yaomeanagernew.ui.fragment.MeFragment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Job 4: home shown first; the bottom bar's 我的 and 首页 switch the fragment. */
    @Test
    public void bottomBarSwitchesHomeAndMe() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        assertTrue(shown(main) instanceof HomeFragment);
        BottomNavigationBar bar = (BottomNavigationBar) main.findViewById(R.id.design_bottom_sheet);
        bar.selectTab(1);
        // Fragment transactions are posted to the main looper, so it must idle before the frame is
        // read.
        shadowOf(getMainLooper()).idle();
        assertTrue(shown(main) instanceof MeFragment);
        bar.selectTab(0);
        shadowOf(getMainLooper()).idle();
        assertTrue(shown(main) instanceof HomeFragment);
    }

    /** Back shows a hint; a second back more than 2 s later only hints again; one within 2 s exits. */
    @Test
    public void backTwiceWithinTwoSecondsExits() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SecurityManager previous = System.getSecurityManager();
        // Java 17 lets a test install one: it turns System.exit into an exception instead of ending the JVM
        System.setSecurityManager(new SecurityManager() {
            // Every other permission is allowed, so only exit is affected while the manager is
            // installed.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                // The status goes into the message, so the test can assert that the exit code is
                // 0.
                throw new SecurityException("exit " + status);
            }
        });
        try {
            back(main);
            assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
            Thread.sleep(2100); // the rule reads System.currentTimeMillis, which Robolectric's clock does not move
            back(main);
            // A second toast and an activity that is not finishing show that the late press only
            // hinted again.
            assertEquals(2, ShadowToast.shownToastCount());
            assertFalse(main.isFinishing());
            try {
                back(main);
                fail("a second press within 2 s did not exit");
            } catch (SecurityException e) {
                assertEquals("exit 0", e.getMessage());
            }
        } finally {
            // Restored in finally, so a failed assertion cannot leave System.exit turned into an
            // exception for later tests.
            System.setSecurityManager(previous);
        }
        // The activity was already finishing when exit threw, so finish runs before System.exit.
        // The toast count shows the third press added no hint.
        assertTrue(main.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());
    }

    private static void back(MainActivity main) {
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /**
     * Returns whatever fragment is currently attached to framContent.
     */
    private static Object shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.framContent);
    }
}
