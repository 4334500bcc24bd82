/*
 * Holds shared preference keys and request codes, builds the main menu list from resource arrays,
 * and assembles raw SQL text for product search, barcode update, stock-count posting, suspended
 * sales and open count lookup. Each builder passes its text values through escapeSql and
 * concatenates them into quoted literals, while numbers go in unquoted. Search builders match the
 * input as a substring against barcode, DoCode, goodcode and name, and page with a zero-based page
 * number times the page size. The methods only return strings; running them is up to the caller.
 */
package cyvilin.com.yaomeanagernew.pandianji.utils;

import android.content.res.TypedArray;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import cyvilin.com.yaomeanagernew.R;
import cyvilin.com.yaomeanagernew.pandianji.bean.MainItemBean;

public class StringUtils {
    /**
     * sp文件的名字
     */
    public static final String SPNAME = "panDian";
    /**
     * sp中的用户名
     */
    public static final String USERNAME = "userName";
    /**
     * sp中的用户密码
     */
    public static final String USERPSW = "userPsw";
    /**
     * sp中的服务器地址
     */
    public static final String CONTENTIP = "contentIp";
    /**
     * sp中的密码是否显示
     */
    public static final String ISSHOWPSW = "isShowPsw";
    /**
     * Scan Result Data
     * 扫描的结果
     */
    public static final String scanResultDate = "scanResultDate";
    /**
     * scan
     */
    public final static int scanRequest = 100;
    public final static int scanResult = 101;

    /**
     * 转义放入SQL单引号字符串中的值 (反斜杠和单引号)
     */
    private static String escapeSql(String value) {
        // A null value stays null, and Java concatenation then writes the text null inside the
        // quotes, so a null search becomes LIKE '%null%'.
        if (value == null) {
            return null;
        }
        // Backslashes are doubled for servers that treat them as escapes, and single quotes are
        // doubled so they stay inside the literal; for example it's\ becomes it''s\\.
        return value.replace("\\", "\\\\").replace("'", "''");
    }

    /**
     * Pairs the title, class-name and icon resource arrays by index into menu entries.
     */
    public static List<MainItemBean> initItems() {
        String[] mainItemClass = UIUtils.getStringArray(R.array.MainItemClass);
        String[] mainItemTitle = UIUtils.getStringArray(R.array.MainItemTitle);
        TypedArray mainItemIcon = UIUtils.getObtDrawable(R.array.MainItemIcon);

        ArrayList<MainItemBean> allItems = new ArrayList<>();
        // The icon array sets the count, so the title and class arrays must be at least as long or
        // the lookup throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < mainItemIcon.length(); i++) {
            // An icon slot that is not a resource reference yields 0.
            MainItemBean bean = new MainItemBean(mainItemTitle[i], mainItemClass[i], mainItemIcon.getResourceId(i, 0));
            allItems.add(bean);
        }
        // The TypedArray must be recycled only after every resource id has been read.
        mainItemIcon.recycle();
        return allItems;
    }

    /**
     * Stock search joined to batches, so each product appears once per batch; page 2 gives OFFSET
     * 20.
     */
    public static String kuCunSql(String input, int currentPager) {
        input = escapeSql(input);
        String sql = "SELECT a.goodcode," + "                a.GoodName," + "                a.Unit," + "                a.Style,"
                + "                a.Factory," + "                a.DoesType," + "                b.BatchNo,"
                + "                b.StkQty," + "                b.RetailsStkQty" + "                FROM jxc_good_baseinfo a join jxc_good_batch b on a.GoodCode=b.GoodCode "
                + "WHERE  a.GoodBarCode " + "                LIKE '%" + input + "%' OR a.DoCode LIKE '%" + input
                + "%' OR a.GoodCode LIKE '%" + input + "%' OR a.GoodName LIKE '%" + input
                + "%' LIMIT 10 OFFSET " + currentPager * 10;
        return sql;
    }

    /**
     * Barcode lookup on the product table alone, one row per product; each embedded -- comment
     * relies on its trailing newline, or it would swallow the rest of the query.
     */
    public static String TiaoMaSql(String input, int currentPager) {
        input = escapeSql(input);
        String sql = "select a.goodcode, -- 商品编码\n" + "a.GoodName,        -- 商品名称\n" + "a.Unit,            -- 单位\n"
                + "a.Style,           -- 规格\n" + "a.Factory,         -- 生产厂商\n" + "a.DoesType,        -- 剂型\n"
                + "a.GoodBarCode      -- 条码\n" + "from  jxc_good_baseinfo a\n" + "where   (a.GoodBarCode like '%"
                + input + "%' or a.DoCode like '%" + input + "%'  \n" + "or a.GoodCode like '%" + input
                + "%' or a.GoodName like '%" + input + "%') LIMIT 10 OFFSET " + currentPager * 10;
        return sql;
    }

    /**
     * Sets the barcode of the product whose goodcode matches; both values are escaped here rather
     * than by the caller.
     */
    public static String TiaoMaUpSql(String barCode, String Goodcode) {
        String sql = "UPDATE jxc_good_baseinfo " + " SET GoodBarCode='" + escapeSql(barCode) + "' WHERE goodcode='"
                + escapeSql(Goodcode) + "'";
        return sql;
    }

    /**
     * Pages by 20 using the offset,count form of LIMIT; page 3 gives LIMIT 60,20.
     */
    public static String LinShiSql(String inputText, int currentNumber) {
        inputText = escapeSql(inputText);
        int offset = currentNumber * 20;
        // LIMIT 起始行,每页行数
        String sql = "  SELECT a.goodcode,\n" + "        a.GoodName,\n" + "         a.Unit,\n" + "         a.Style,\n"
                + "         a.Factory,\n" + "         a.DoesType,\n" + "         a.SalePrice,\n" + "         b.BatchNo,\n"
                + "         b.StkQty,\n" + "         b.RetailsStkQty,\n" + "         b.MftDate,\n" + "         b.UsefulDate\n"
                + "         FROM jxc_good_baseinfo a\n"
                + "join jxc_good_batch b on a.GoodCode=b.GoodCode \n" + "WHERE a.GoodBarCode LIKE '%" + inputText
                + "%' \n" + "        or a.DoCode LIKE '%" + inputText + "%' \n" + "        OR a.GoodCode LIKE '%" + inputText
                + "%' \n" + "        OR a.GoodName LIKE '%" + inputText + "%' \n" + "              LIMIT " + offset + ","
                + 20;
        return sql;
    }

    /**
     * Returns four statements in order: set the batch stock to the counted quantity, shift the
     * product total by DiffQty, insert the count header, then insert the count line under a new
     * random UUID. DiffQty is taken as given and not checked against ActualQty minus SysQty; for
     * example SysQty 10, ActualQty 8 and DiffQty -2 give StkQty=8 on the batch and
     * StkQty=(StkQty+-2) on the product.
     */
    public static String[] PiHaoChmainSQL(String ChkNo, String ChkTime, double DiffTotalAmt, String GoodCode,
                                          String BatchNo, String MftDate, String UsefulDate, int SysQty, int ActualQty, int DiffQty,
                                          String SysRetailQty, String Price, String Factory, String GoodName, String Style) {
        ChkNo = escapeSql(ChkNo);
        ChkTime = escapeSql(ChkTime);
        GoodCode = escapeSql(GoodCode);
        BatchNo = escapeSql(BatchNo);
        MftDate = escapeSql(MftDate);
        UsefulDate = escapeSql(UsefulDate);
        SysRetailQty = escapeSql(SysRetailQty);
        Price = escapeSql(Price);
        Factory = escapeSql(Factory);
        GoodName = escapeSql(GoodName);
        Style = escapeSql(Style);
        String batchSQL = "UPDATE jxc_good_batch SET StkQty=" + ActualQty + " WHERE goodcode ='" + GoodCode
                + "' and BatchNo='" + BatchNo + "'";
        String baseinfo = "UPDATE jxc_good_baseinfo SET StkQty=(StkQty+" + DiffQty + ") " + "WHERE GoodCode = '"
                + GoodCode + "'";
        // Apart from ChkNo, ChkTime and DiffTotalAmt, the header values are fixed literals.
        String ChmainSQL = "INSERT INTO jxc_trd_chkmain (ChkNo," + "-- 单号\n" + "ChkTime, -- 盘点时间\n"
                + "ChkType, -- 盘点方式\n" + "ChkStaffID, -- 盘点人id\n" + "ChkStaffName,-- 盘点人\n" + "PriceType,\t-- 价格类型\n"
                + "State, -- 状态\n" + "ChkState, -- 生效状态\n" + "MakeTime,-- 录入时间\n" + "AuditorID, -- 审核人id\n"
                + "AuditorName,-- 审核人\n" + "DiffTotalAmt-- 差异总金额\n" + ") VALUES (\n" + "'" + ChkNo + "','" + ChkTime
                + "',2,1,'admin',0,1,1,'" + ChkTime + "',1,'android'," + DiffTotalAmt + ")";
        // Price fills both the Price and SalePrice columns, and DiffTotalAmt is written as a
        // quoted value twice here although it is unquoted in the header.
        String chklisSQL = "INSERT INTO jxc_trd_chklist (\n" + "ID,\n" + "ChkNo,  -- 盘点单号\n"
                + "ChkTime, -- 盘点时间\n" + "GoodCode, -- 商品编码\n" + "GoodStdCode, -- 商品标准码\n"
                + "BatchNo,-- 批号\n" + "MftDate,-- 生产日期\n" + "UsefulDate, -- 有效日期\n" + "SysQty, -- 系统整包装数量\n"
                + "ActualQty,-- 实盘整包装数量\n" + "DiffQty, -- 差异整包装数量\n" + "Price,-- 价格\n"
                + "NewPurcPrice,-- 最新进价\n" + "SalePrice,-- 零售价\n" + "SysRetailQty,-- 系统拆零数量\n"
                + "TotalAmt,-- 差异总价格\n" + "FirstChkTime,-- 首次审批时间\n" + "AdjSubmitTime,-- 调整提交时间\n"
                + "Factory,-- 生产厂家\n" + "GoodName,-- 商品名称\n" + "DiffTotalAmt,-- 差异合计金额\n"
                + "ChkState,-- 生效状态\n" + "IsNewBatch,-- 是否新增批次 0\n" + "IsSelectBatch,-- |是否盘点单所选批次\n"
                + "Style,-- 包装规格\n" + "ChkSqo-- 顺序号\n" + "   ) VALUES ('" + UUID.randomUUID().toString() + "','"
                + ChkNo + "','" + ChkTime + "','" + GoodCode + "','37063','" + BatchNo + "','" + MftDate + "','"
                + UsefulDate + "'," + SysQty + "," + ActualQty + "," + DiffQty + ",'" + Price + "','16.6','" + Price
                + "',\n" + "   '" + SysRetailQty + "','" + DiffTotalAmt + "','" + ChkTime + "','" + ChkTime + "','"
                + Factory + "','" + GoodName + "','" + DiffTotalAmt + "',1,0,1,'" + Style + "',1)";
        String[] sqls = {batchSQL, baseinfo, ChmainSQL, chklisSQL};
        return sqls;
    }

    /**
     * Sales search like the stock search, adding sale price, drug type and special-drug type;
     * those three columns are unqualified, so the database resolves each to whichever joined table
     * holds it.
     */
    public static String XiaoShouSQL(String input, int currentPager) {
        input = escapeSql(input);
        //商品名称，规格，生产厂家，单询
        String sql = "SELECT a.goodcode, \n" + "a.GoodName,       \n" + "a.Unit,            \n" + "a.Style,           \n"
                + "a.Factory,         \n" + "a.DoesType,        \n" + "b.BatchNo,         \n" + "b.StkQty,         \n"
                + "b.RetailsStkQty ,\n" + "SalePrice  ,   -- 零售价\n"
                + "DrugType,      -- 1是处方药前台\n"
                + "SpecialDrgType  -- SpecialDrgType -1 or NULL 特殊药品\n"
                + "FROM jxc_good_baseinfo a join jxc_good_batch b on a.GoodCode=b.GoodCode " + "WHERE \n"
                + "  a.GoodBarCode LIKE '%" + input + "%' OR a.DoCode LIKE '%" + input + "%'  \n" + "OR a.GoodCode LIKE '%"
                + input + "%' OR a.GoodName LIKE '%" + input + "%' LIMIT 10 OFFSET " + currentPager * 10;
        return sql;
    }

    /**
     * The header row uses nextNumber, time, number and money; number and money go in as quoted
     * text, and the removal time is a fixed placeholder.
     */
    public static String getSQLSubmitSuspendMain(String nextNumber, String time, int number, double money, String uuid,
                                                 double price, String goodcode, String goodname, String Style, String batchno, Double jf, String unit) {
        nextNumber = escapeSql(nextNumber);
        time = escapeSql(time);
        String sql = "INSERT INTO JXC_Trd_SuspendMain\n"
                + "(SpdSeqNo,RmvSpdSaleNo,SellerID,MemberID,SpdOperID,RmvSpdOperID,\n"
                + "HandUpTime,GoodQty,TotalAmt,RmvSpdTime,\n" + "State,SpdCashNo,SpdRsn,OSaleNo) \n" + "VALUES\n" + "('"
                + nextNumber + "',null,null,null,null,null,\n" + "'" + time + "','" + number + "','" + money
                + "','0001-01-01 00:00:00',\n" + "FALSE,null,null,null)";
        return sql;
    }

    /**
     * The line row takes its ID from uuid and its sequence number from nextNumber, linking it to
     * the header built with the same nextNumber.
     */
    public static String getSQLSubmitSuspendList(String nextNumber, String time, int number, double money, String uuid,
                                                 double price, String goodcode, String goodname, String Style, String batchno, Double jf, String unit) {
        nextNumber = escapeSql(nextNumber);
        time = escapeSql(time);
        uuid = escapeSql(uuid);
        goodcode = escapeSql(goodcode);
        goodname = escapeSql(goodname);
        Style = escapeSql(Style);
        batchno = escapeSql(batchno);
        unit = escapeSql(unit);
        // jf is concatenated unquoted, so a null jf becomes SQL NULL in the Integral column, while
        // number, price and money go in as quoted text.
        String sql = "INSERT INTO JXC_Trd_SuspendList\n"
                + "(ID,Quantity,Price,Payment,SellerID,MemberID,SaleType,GiftGoodCode,\n"
                + "OperTime,OperID,SpdSeqNo,TrdTime,GoodCode,GoodName,Style,BatchNo,\n"
                + "IsRetail,RetailRate,LmtQty,Integral,CommAmt,Unit,MonCode,IsYBDrug,\n" + "SpecialDrgType,ProjectCode) \n"
                + "VALUES \n" + "('" + uuid + "','" + number + "','" + price + "','" + money + "',null,null,'1D',null,\n"
                + "'" + time + "','0','" + nextNumber + "','" + time + "','" + goodcode + "','" + goodname + "','"
                + Style + "','" + batchno + "',\n"
                + "FALSE,0,0," + jf + ",0.0000,'" + unit + "',FALSE,FALSE,\n" + "-1,'btyd')";
        return sql;
    }

    /**
     * Finds count lines whose header has ChkState 0 and a ChkTime no more than two days before
     * today by DATEDIFF; the tables are joined in the WHERE clause.
     */
    public static String PanDianSql(String input, int currentPager) {
        input = escapeSql(input);
        // The search ORs are wrapped in parentheses so a match cannot skip the join and state
        // conditions; pages are 10 rows.
        String sql = "SELECT a.ID,\n"
                + "                a.goodcode,"
                + "                                  a.GoodName,"
                + "                            a.Style ,"
                + "                              a.Factory,"
                + "                             b.Unit ,"
                + "                               a.BatchNo,"
                + "                             a.MftDate,"
                + "                             a.UsefulDate,"
                + "                          b.ApvNo,"
                + "                               a.SysQty,"
                + "                              a.ActualQty"
                + "                        FROM jxc_trd_chklist a,jxc_good_baseinfo b ,jxc_trd_chkmain c"
                + "                 WHERE a.GoodCode=b.GoodCode  and DATEDIFF(date(now()),c.ChkTime)<=2"
                + "                 AND (b.GoodBarCode LIKE '%" + input + "%' OR b.DoCode LIKE '%" + input + "%'"
                + "                 OR b.GoodCode LIKE '%" + input + "%' OR b.GoodName LIKE '%" + input + "%')"
                + "                 AND a.ChkNo=c.ChkNo"
                + "                AND c.ChkState=0 LIMIT 10 OFFSET " + currentPager * 10;
        return sql;
    }
}
