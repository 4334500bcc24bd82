/*
 * Checks TiaoMaActivity's barcode edit. After a search, a long press opens a dialog, and a scanner
 * broadcast then fills the dialog's field instead of the search box. Confirming stores the code in
 * the good's base info and shows it on the row. The finally block sets YP009's barcode back to
 * 6901000000097 whatever the outcome.
 */
package cyvilin.com.yaomeanagernew.pandianji.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cyvilin.com.yaomeanagernew.R;

import static cyvilin.com.yaomeanagernew.Db.JXC;
import static cyvilin.com.yaomeanagernew.pandianji.Jxc.click;
import static cyvilin.com.yaomeanagernew.pandianji.Jxc.dialog;
import static cyvilin.com.yaomeanagernew.pandianji.Jxc.find;
import static cyvilin.com.yaomeanagernew.pandianji.Jxc.list;
import static cyvilin.com.yaomeanagernew.pandianji.Jxc.row;
import static cyvilin.com.yaomeanagernew.pandianji.Jxc.search;
import static cyvilin.com.yaomeanagernew.pandianji.Jxc.settle;
import static cyvilin.com.yaomeanagernew.pandianji.Jxc.start;
import static cyvilin.com.yaomeanagernew.pandianji.Jxc.text;
import static cyvilin.com.yaomeanagernew.pandianji.Jxc.waitRows;
import static cyvilin.com.yaomeanagernew.pandianji.Jxc.waitToast;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TiaoMaActivityTest {

    @Test
    public void longPressSetsTheBarcodeThatTheScannerTypesIntoTheDialog() {
        TiaoMaActivity a = start(TiaoMaActivity.class);
        waitRows(a, 10);
        search(a, "JWXS"); // 健胃消食片, YP009
        waitRows(a, 1);
        try {
            row(list(a), 0).performLongClick();
            // with the dialog open, the scanner gun fills the dialog instead of searching
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BaseTopActivity.SCN_CUST_ACTION_SCODE)
                    .putExtra(BaseTopActivity.SCN_CUST_EX_SCODE, "6909999000017"));
            // Runs the main looper so the broadcast is delivered before the field is read.
            settle();
            assertEquals("6909999000017", find(dialog(), EditText.class).getText().toString());
            // The search box still holds JWXS, so the scan did not start a new search.
            assertEquals("JWXS", ((EditText) a.findViewById(R.id.et_input)).getText().toString());
            click(dialog().getButton(DialogInterface.BUTTON_POSITIVE)); // "确定"
            waitToast("条码修改成功");
            assertEquals("6909999000017", JXC.one("SELECT GoodBarCode FROM jxc_good_baseinfo WHERE GoodCode='YP009'"));
            // The row shows the new code, so the list was updated as well as the database.
            assertEquals("条码: 6909999000017", text(row(list(a), 0), R.id.GoodBarCode));
        } finally {
            JXC.update("UPDATE jxc_good_baseinfo SET GoodBarCode='6901000000097' WHERE GoodCode='YP009'");
        }
    }
}
