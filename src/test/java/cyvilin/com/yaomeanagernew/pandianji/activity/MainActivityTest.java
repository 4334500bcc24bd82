/*
 * Checks the main grid against the two string arrays. There must be one tile per title, each tile
 * must show its title and an icon, and a click must start the activity named at the same index of
 * MainItemClass.
 */
package cyvilin.com.yaomeanagernew.pandianji.activity;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cyvilin.com.yaomeanagernew.R;

import static cyvilin.com.yaomeanagernew.pandianji.Jxc.row;
import static cyvilin.com.yaomeanagernew.pandianji.Jxc.start;
import static cyvilin.com.yaomeanagernew.pandianji.Jxc.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    // The "功能暂未开放" branch needs an entry of MainItemClass that is empty; the arrays have none, so it is not reachable.
    @Test
    public void oneTilePerArrayEntryAndEachOpensItsClass() {
        MainActivity main = start(MainActivity.class);
        Resources res = main.getResources();
        String[] titles = res.getStringArray(R.array.MainItemTitle);
        String[] classes = res.getStringArray(R.array.MainItemClass);
        RecyclerView grid = (RecyclerView) main.findViewById(R.id.mrecycler);
        // Only the titles array sets the expected count; classes is read by the same index.
        assertEquals(titles.length, grid.getAdapter().getItemCount());
        for (int i = 0; i < titles.length; i++) {
            View tile = row(grid, i);
            assertEquals(titles[i], text(tile, R.id.tv_title));
            assertNotNull(((ImageView) tile.findViewById(R.id.iv_icon)).getDrawable());
            // getNextStartedActivity takes the intent off the queue, so the next tile's check sees
            // only its own click.
            tile.performClick();
            assertEquals(classes[i], shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
