/*
 * Checks the PanDianActivity list of check lines. It must show only lines on open lists from the
 * last two days, ten to a page. A long press sets the counted quantity, which the database and the
 * row then show. The edited line is reset in a finally block, so a failed assertion still leaves
 * the data as it was.
 */
package cyvilin.com.yaomeanagernew.pandianji.activity;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cyvilin.com.yaomeanagernew.R;
import cyvilin.com.yaomeanagernew.Wait;

import static cyvilin.com.yaomeanagernew.Db.JXC;
import static cyvilin.com.yaomeanagernew.pandianji.Jxc.click;
import static cyvilin.com.yaomeanagernew.pandianji.Jxc.dialog;
import static cyvilin.com.yaomeanagernew.pandianji.Jxc.find;
import static cyvilin.com.yaomeanagernew.pandianji.Jxc.list;
import static cyvilin.com.yaomeanagernew.pandianji.Jxc.row;
import static cyvilin.com.yaomeanagernew.pandianji.Jxc.scrollToEnd;
import static cyvilin.com.yaomeanagernew.pandianji.Jxc.search;
import static cyvilin.com.yaomeanagernew.pandianji.Jxc.start;
import static cyvilin.com.yaomeanagernew.pandianji.Jxc.text;
import static cyvilin.com.yaomeanagernew.pandianji.Jxc.waitRows;
import static cyvilin.com.yaomeanagernew.pandianji.Jxc.waitToast;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PanDianActivityTest {

    @Test
    public void listsOnlyOpenCheckListsOfTheLastTwoDays() {
        PanDianActivity a = start(PanDianActivity.class);
        waitRows(a, 10); // today's open list has 11 lines
        scrollToEnd(a);
        // The 11th row arrives only after the scroll, so the first page holds ten.
        waitRows(a, 11);
        // YP012 is counted only on a list opened 5 days ago and on today's closed list
        search(a, "YP012");
        // succerView going GONE shows the empty reply has been handled before the zero count is
        // read.
        Wait.until(() -> a.succerView.getVisibility() == View.GONE);
        assertEquals(0, list(a).getAdapter().getItemCount());
    }

    @Test
    public void longPressSetsTheCountedQuantity() {
        PanDianActivity a = start(PanDianActivity.class);
        waitRows(a, 10);
        search(a, "YP008"); // 藿香正气水, batch 20230701, system quantity 40
        waitRows(a, 1);
        try {
            row(list(a), 0).performLongClick();
            find(dialog(), EditText.class).setText("37");
            // On this dialog the confirm label is on BUTTON_POSITIVE.
            click(dialog().getButton(DialogInterface.BUTTON_POSITIVE)); // "确定"
            waitToast("修改成功");
            assertEquals("37", JXC.one("SELECT ActualQty FROM jxc_trd_chklist WHERE GoodCode='YP008' AND BatchNo='20230701'"));
            // DiffQty is ActualQty minus SysQty: 37 - 40 = -3.
            assertEquals("-3", JXC.one("SELECT DiffQty FROM jxc_trd_chklist WHERE GoodCode='YP008' AND BatchNo='20230701'"));
            assertEquals("盘点数量: 37", text(row(list(a), 0), R.id.ActualQty));
        } finally {
            // Sets the counted figure back to the system quantity with no difference, so other
            // tests see the line unchanged.
            JXC.update("UPDATE jxc_trd_chklist SET ActualQty=SysQty, DiffQty=0 WHERE GoodCode='YP008' AND BatchNo='20230701'");
        }
    }
}
