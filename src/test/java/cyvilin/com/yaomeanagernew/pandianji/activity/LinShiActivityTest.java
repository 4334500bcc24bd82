/*
 * Checks LinShiActivity's long-press edit of one batch's stock. setStock opens the screen,
 * searches YNBY, picks the 20240401 batch row, types a figure into the dialog and confirms. One
 * test checks the new batch and good stock, the check-list line and its header. The other first
 * takes every check number the screen could generate in the next minute, so that the screen's save
 * fails, and then checks that nothing changed. restore runs after each test and undoes both.
 */
package cyvilin.com.yaomeanagernew.pandianji.activity;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

import cyvilin.com.yaomeanagernew.R;

import static cyvilin.com.yaomeanagernew.Db.JXC;
import static cyvilin.com.yaomeanagernew.pandianji.Jxc.click;
import static cyvilin.com.yaomeanagernew.pandianji.Jxc.dialog;
import static cyvilin.com.yaomeanagernew.pandianji.Jxc.find;
import static cyvilin.com.yaomeanagernew.pandianji.Jxc.list;
import static cyvilin.com.yaomeanagernew.pandianji.Jxc.row;
import static cyvilin.com.yaomeanagernew.pandianji.Jxc.search;
import static cyvilin.com.yaomeanagernew.pandianji.Jxc.start;
import static cyvilin.com.yaomeanagernew.pandianji.Jxc.text;
import static cyvilin.com.yaomeanagernew.pandianji.Jxc.waitRows;
import static cyvilin.com.yaomeanagernew.pandianji.Jxc.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Works on 云南白药气雾剂 (YP010), batch 20240401: stock 2 of the good's 7. */
@RunWith(RobolectricTestRunner.class)
public class LinShiActivityTest {

    private static final String BATCH_STOCK = "SELECT StkQty FROM jxc_good_batch WHERE GoodCode='YP010' AND BatchNo='20240401'";
    private static final String GOOD_STOCK = "SELECT StkQty FROM jxc_good_baseinfo WHERE GoodCode='YP010'";
    /**
     * Shared tail of the queries on check-list lines for YP010 whose number starts with PD03.
     * Callers prefix it with SELECT columns or with DELETE.
     */
    private static final String LINE = " FROM jxc_trd_chklist WHERE GoodCode='YP010' AND ChkNo LIKE 'PD03%'";

    private View setStock(String figure) {
        LinShiActivity a = start(LinShiActivity.class);
        waitRows(a, 20); // 20 batches a page
        search(a, "YNBY");
        waitRows(a, 2);
        // The search gives two rows in no order the test relies on, so the index is chosen by the
        // batch label. A miss on row 0 means row 1.
        int i = text(row(list(a), 0), R.id.BatchNo).equals("批号20240401") ? 0 : 1;
        row(list(a), i).performLongClick();
        find(dialog(), EditText.class).setText(figure);
        // On this dialog the confirm label sits on BUTTON_NEGATIVE.
        click(dialog().getButton(DialogInterface.BUTTON_NEGATIVE)); // "确定"
        // The row is looked up again, so callers read it as shown after the edit.
        return row(list(a), i);
    }

    @After
    public void restore() {
        JXC.update("UPDATE jxc_good_batch SET StkQty=2 WHERE GoodCode='YP010' AND BatchNo='20240401'");
        JXC.update("UPDATE jxc_good_baseinfo SET StkQty=7 WHERE GoodCode='YP010'");
        // The headers go first because their numbers are found through the lines that the next
        // statement deletes. The test-blocker rows go in the same statement.
        JXC.update("DELETE FROM jxc_trd_chkmain WHERE ChkNo IN (SELECT ChkNo" + LINE + ") OR ChkStaffName='test-blocker'");
        JXC.update("DELETE" + LINE);
    }

    @Test
    public void longPressSetsNewStockWithTheFourStatements() {
        View row = setStock("5");
        waitToast("修改成功");
        assertEquals("5", JXC.one(BATCH_STOCK));
        // Good stock goes from 7 to 10, because the batch rose by 3 (from 2 to 5) and the good's
        // total rises by the same amount.
        assertEquals("10", JXC.one(GOOD_STOCK));
        // SysQty 2, counted 5, difference 5 - 2 = 3.
        assertEquals("2 5 3", JXC.one("SELECT CONCAT_WS(' ', SysQty, ActualQty, DiffQty)" + LINE));
        // The header is found through the check number on the line, so it is the header written
        // with this edit.
        assertEquals("1 108.0000", JXC.one("SELECT CONCAT_WS(' ', ChkState, DiffTotalAmt) FROM jxc_trd_chkmain WHERE ChkNo=(SELECT ChkNo" + LINE + ")"));
        assertEquals("整数型:5", text(row, R.id.StkQty));
    }

    @Test
    public void aFailingStatementUndoesTheWholeBatch() {
        // the check list number is "PD03" + the time to the second: take the numbers of the next minute first
        StringBuilder values = new StringBuilder();
        // hh is the 12-hour and HH the 24-hour hour. With 60 seconds each, that is up to 120
        // numbers. In hours where both give the same digits, INSERT IGNORE skips the repeats.
        for (String pattern : new String[]{"yyyyMMddhhmmss", "yyyyMMddHHmmss"}) {
            for (int s = 0; s < 60; s++) {
                values.append(values.length() == 0 ? "" : ",").append("('PD03")
                        .append(new SimpleDateFormat(pattern).format(new Date(System.currentTimeMillis() + s * 1000L)))
                        .append("',NOW(),1,'test-blocker')");
            }
        }
        // With these numbers taken, the header insert the screen makes is expected to fail. The
        // stock updates made in the same batch must then be undone.
        JXC.update("INSERT IGNORE INTO jxc_trd_chkmain (ChkNo, ChkTime, ChkState, ChkStaffName) VALUES " + values);
        setStock("5");
        waitToast("服务器异常,修改失败");
        assertEquals("2", JXC.one(BATCH_STOCK));
        assertEquals("7", JXC.one(GOOD_STOCK));
        // No line for YP010 remains, so the line insert was undone too.
        assertNull(JXC.one("SELECT ID" + LINE));
    }
}
