/*
 * Checks the sale flow from XiaoShouActivity through XiaoShouMXActivity to SubmitSuccessActivity.
 * submit searches a good, builds the chosen batch's detail screen from the intent the row click
 * started, types a quantity and presses submit. One test confirms an order, then checks the rows
 * written to the suspend tables and the success screen. The other reads the dialog that each kind
 * of good raises, ending with a bean built by hand whose special drug type is empty.
 */
package cyvilin.com.yaomeanagernew.pandianji.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.sql.Timestamp;

import cyvilin.com.yaomeanagernew.R;
import cyvilin.com.yaomeanagernew.pandianji.bean.XiaoShouBean;

import static cyvilin.com.yaomeanagernew.Db.JXC;
import static cyvilin.com.yaomeanagernew.pandianji.Jxc.build;
import static cyvilin.com.yaomeanagernew.pandianji.Jxc.click;
import static cyvilin.com.yaomeanagernew.pandianji.Jxc.dialog;
import static cyvilin.com.yaomeanagernew.pandianji.Jxc.list;
import static cyvilin.com.yaomeanagernew.pandianji.Jxc.row;
import static cyvilin.com.yaomeanagernew.pandianji.Jxc.search;
import static cyvilin.com.yaomeanagernew.pandianji.Jxc.start;
import static cyvilin.com.yaomeanagernew.pandianji.Jxc.text;
import static cyvilin.com.yaomeanagernew.pandianji.Jxc.waitRows;
import static cyvilin.com.yaomeanagernew.pandianji.Jxc.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class XiaoShouActivityTest {

    /** Searches the sale list and opens the detail of the good's batch, as a tap on its row does; then submits the quantity. */
    private static XiaoShouMXActivity submit(String code, int batches, String batch, String quantity) {
        // Each call starts a fresh list screen, so dialog() then reads the dialog raised by this
        // call's submit.
        XiaoShouActivity list = start(XiaoShouActivity.class);
        waitRows(list, 10);
        search(list, code);
        waitRows(list, batches);
        // The two batches come back in no order the test relies on, so the index is picked by the
        // batch label. With two rows, a miss on row 0 means row 1.
        int i = text(row(list(list), 0), R.id.BatchNo).equals("批号:" + batch) ? 0 : 1;
        row(list(list), i).performClick();
        // The click only records an intent under Robolectric, so the detail screen is built from
        // that intent by hand.
        Intent detail = shadowOf(list).getNextStartedActivity();
        XiaoShouMXActivity mx = build(XiaoShouMXActivity.class, detail);
        ((EditText) mx.findViewById(R.id.et_shopping_number)).setText(quantity);
        click(mx.findViewById(R.id.submit));
        return mx;
    }

    /**
     * Reads a text view in the latest dialog by id, such as the title at R.id.alertTitle or the
     * message at android.R.id.message.
     */
    private static String dialogText(int id) {
        return ((TextView) dialog().findViewById(id)).getText().toString();
    }

    @Test
    public void saleInsertsSuspendedOrderAndShowsResult() {
        // Two seconds of slack before the test starts, so every row it writes matches TrdTime>=?
        // bound to this value.
        Timestamp since = new Timestamp(System.currentTimeMillis() - 2000);
        // Shared tail of the queries on YP004 sale lines from this test, used with SELECT or
        // DELETE.
        String sale = " FROM JXC_Trd_SuspendList WHERE GoodCode='YP004' AND TrdTime>=?";
        try {
            XiaoShouMXActivity mx = submit("BLG", 2, "20230301", "3"); // 板蓝根颗粒: 15.80, ordinary, no prescription; 3 x 15.8 is 47.400000000000006 as a double
            assertEquals("确定提交订单", dialogText(R.id.alertTitle));
            click(dialog().getButton(DialogInterface.BUTTON_NEGATIVE)); // "确定"
            waitToast("成功");
            // The columns keep four decimals, so Payment holds 47.4000 and none of the double's
            // tail.
            assertEquals("3 15.8000 47.4000 20230301", JXC.one("SELECT CONCAT_WS(' ', Quantity, Price, Payment, BatchNo)" + sale, since));
            // The header is found through the line's SpdSeqNo. With a single line, GoodQty 3 and
            // TotalAmt 47.4000 equal that line's figures.
            assertEquals("3 47.4000", JXC.one("SELECT CONCAT_WS(' ', GoodQty, TotalAmt) FROM JXC_Trd_SuspendMain"
                    + " WHERE SpdSeqNo=(SELECT SpdSeqNo" + sale + ")", since));
            Intent result = shadowOf(mx).getNextStartedActivity();
            SubmitSuccessActivity done = build(SubmitSuccessActivity.class, result);
            // The success screen shows the amount as ￥47.4, without the 47.400000000000006 tail.
            assertEquals("￥47.4", ((TextView) done.findViewById(R.id.tv_money)).getText().toString());
            assertEquals("交易员销售1号", ((TextView) done.findViewById(R.id.tv_admin)).getText().toString());
        } finally {
            // Headers are deleted first, since their numbers are found through the lines deleted
            // next.
            JXC.update("DELETE FROM JXC_Trd_SuspendMain WHERE SpdSeqNo IN (SELECT SpdSeqNo" + sale + ")", since);
            JXC.update("DELETE" + sale, since);
        }
    }

    @Test
    public void checksWarnOfSpecialDrugNegativeStockPrescriptionAndZeroPrice() {
        submit("FFGC", 2, "20230115", "1"); // 复方甘草片, special drug: refused outright
        assertEquals("该类药品为特殊药品,请到前台购买", dialogText(R.id.alertTitle));

        submit("AMXL", 2, "20230601", "6"); // 阿莫西林胶囊, prescription, 5 in stock
        assertEquals("改商品比较特殊,是否继续", dialogText(R.id.alertTitle));
        // Each reason is one line starting with "* " and ending in a newline. Here, 6 wanted
        // against 5 in stock gives the stock line, and the prescription gives the second.
        assertEquals("* 是否允许负库存\n* 处方药\n", dialogText(android.R.id.message));
        click(dialog().getButton(DialogInterface.BUTTON_NEGATIVE)); // "确定": goes on to the order
        assertEquals("确定提交订单", dialogText(R.id.alertTitle));
        click(dialog().getButton(DialogInterface.BUTTON_POSITIVE)); // "取消"
        // After the cancel, no sale line for YP001 exists.
        assertNull(JXC.one("SELECT ID FROM JXC_Trd_SuspendList WHERE GoodCode='YP001'"));

        submit("WSSC", 2, "20230201", "1"); // 维生素C片, price 0
        assertEquals("* 零售价为0,建议取消交易\n", dialogText(android.R.id.message));

        submit("BLF", 2, "20231101", ""); // 布洛芬缓释胶囊, a batch out of stock; no quantity means 1
        assertEquals("* 是否允许负库存\n", dialogText(android.R.id.message));

        submit("BLG", 2, "20231001", "0"); // SpecialDrgType NULL is ordinary; 0 counts as 1 of 15 in stock
        assertEquals("确定提交订单", dialogText(R.id.alertTitle));

        XiaoShouBean blank = new XiaoShouBean(); // an empty special drug type, shown as ordinary, is sold as ordinary
        blank.setDrugType("0");
        blank.setSalePrice("15.80");
        blank.setStkQty("15");
        blank.setSpecialDrgType("");
        // Built straight from an Intent carrying the bean under the extra key bean, without the
        // list.
        XiaoShouMXActivity mx = build(XiaoShouMXActivity.class, new Intent().putExtra("bean", blank));
        assertEquals("普通类药品", ((TextView) mx.findViewById(R.id.SpecialDrgType)).getText().toString());
        // The quantity is left empty, and with stock 15 and price 15.80 no warning is raised, so
        // the order dialog comes up directly.
        click(mx.findViewById(R.id.submit));
        assertEquals("确定提交订单", dialogText(R.id.alertTitle));
    }
}
