/*
 * Each test builds the launcher activity through Robolectric with native graphics. It advances the
 * main looper in step with real time so that background work can land, then draws the decor view
 * into a bitmap and writes it as a PNG.
 */
package cyvilin.com.yaomeanagernew;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start: plays the host's part for one program. It finds the program's launcher in the
 * manifest, starts it, lets it run a few seconds and saves a screenshot under target/.
 * Left out of the default test run; `mvn test -Dtest=StartProgram#manager` (or #terminal) runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartProgram {

    @Test
    public void manager() throws Exception {
        start(".ui.activity.SplashActivity", "manager");
    }

    @Test
    public void terminal() throws Exception {
        start(".pandianji.activity.loagInActivity", "terminal");
    }

    private void start(String launcher, String name) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // Every launcher activity in the package is checked, and the last whose name ends with the
        // suffix wins. If none matches, intent has no component and the next line throws
        // NullPointerException.
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(intent, 0)) {
            if (info.activityInfo.name.endsWith(launcher)) {
                intent.setClassName(context, info.activityInfo.name);
            }
        }
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Fifteen rounds of 100 ms real sleep plus 100 ms of idled looper time give about 1.5 s
        // both for threads and for posted main-thread work.
        for (int i = 0; i < 15; i++) {
            Thread.sleep(100);
            shadowOf(getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        View view = activity.getWindow().getDecorView();
        // At xhdpi (2 px per dp) the configured 360 x 640 dp screen gives about a 720 x 1280
        // bitmap; setup() has already laid the view out, so the size is not zero.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File png = new File("target/" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }
}
