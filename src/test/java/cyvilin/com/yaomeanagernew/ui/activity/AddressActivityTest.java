/*
 * Drives the address screens through adding, editing and deleting, and checks both the list rows
 * and the JSON array kept in shared preferences. The list starts the editor by intent. edit builds
 * the editor from that captured intent and saves it while the list is paused and stopped. The test
 * then restarts and resumes the list and idles the main looper so the list reloads from storage.
 * Rows are read through the RecyclerView's view holders, so a row must be laid out before it is
 * read.
 */
package cyvilin.com.yaomeanagernew.ui.activity;

import android.view.View;
import android.widget.TextView;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import cyvilin.com.yaomeanagernew.R;
import cyvilin.com.yaomeanagernew.tool.MyTool;
import cyvilin.com.yaomeanagernew.util.StringUtils;

import static android.os.Looper.getMainLooper;
import static cyvilin.com.yaomeanagernew.ui.activity.ListGestures.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 13: addresses listed, added, edited and deleted, kept as one JSON array under StringUtils.ALLADDRESS. */
@RunWith(RobolectricTestRunner.class)
public class AddressActivityTest {

    /**
     * Kept as a field because row and edit both work on the same list controller.
     */
    private ActivityController<AddressActivity> list;

    /**
     * Goes through the row's view holder, which exists only for a laid-out row. That is why
     * callers idle the main looper first.
     */
    private View row(int position) {
        return list.get().xRecyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Fills and saves the editor that the list started; back on the list, it reloads. */
    private NewAddressActivity edit(String name, String phone, String diqu, String dizhi) {
        // getNextStartedActivity removes the intent it returns, so each edit needs a new tap on
        // the list.
        NewAddressActivity editor = Robolectric.buildActivity(NewAddressActivity.class,
                shadowOf(list.get()).getNextStartedActivity()).setup().get();
        // Pausing and stopping the list sends it to the background. Restarting and resuming it
        // later is what makes it reload.
        list.pause().stop();
        ((TextView) editor.findViewById(R.id.et_address_name)).setText(name);
        ((TextView) editor.findViewById(R.id.et_address_phone)).setText(phone);
        ((TextView) editor.findViewById(R.id.et_address_diqu)).setText(diqu);
        ((TextView) editor.findViewById(R.id.et_address_dizhi)).setText(dizhi);
        click(editor.findViewById(R.id.btn_address_save));
        return editor;
    }

    private JSONArray stored() throws Exception {
        return new JSONArray(MyTool.readSPString(StringUtils.ALLADDRESS));
    }

    @Test
    public void addEditAndDeleteAddresses() throws Exception {
        // Storage is seeded before the list is built, so the first row comes from storage, shown
        // as region followed by street.
        MyTool.saveSPString(StringUtils.ALLADDRESS,
                "[{\"name\":\"王芳\",\"phont\":\"13800000001\",\"diqu\":\"上海市\",\"dizhi\":\"南京路1号\"}]");
        list = Robolectric.buildActivity(AddressActivity.class).setup();
        shadowOf(getMainLooper()).idle();
        assertEquals("上海市南京路1号", text(row(0), R.id.tv_address));

        click(list.get().findViewById(R.id.ll_add));
        // isFinishing shows that the editor closed itself after saving.
        assertTrue(edit("李强", "13900000002", "北京市", "长安街2号").isFinishing());
        list.restart().resume();
        shadowOf(getMainLooper()).idle();
        assertEquals("李强", text(row(1), R.id.tv_name));
        assertEquals(2, stored().length());

        click(row(0).findViewById(R.id.tv_edit));
        // The edit intent carries position 0, so saving replaces entry 0. The count of 1 after a
        // single delete confirms that no entry was appended.
        assertEquals(0, shadowOf(list.get()).peekNextStartedActivity().getIntExtra("position", -1));
        edit("王芳芳", "13800000001", "上海市", "南京路1号");
        list.restart().resume();
        shadowOf(getMainLooper()).idle();
        assertEquals("王芳芳", text(row(0), R.id.tv_name));
        assertEquals("王芳芳", stored().getJSONObject(0).getString("name"));

        // The delete takes effect at once, with no reload, in both the adapter and the stored
        // array.
        click(row(0).findViewById(R.id.tv_delete));
        assertEquals(1, list.get().xRecyclerView.getAdapter().getItemCount());
        assertEquals(1, stored().length());
        assertEquals("李强", stored().getJSONObject(0).getString("name"));
    }
}
