/*
 * Builds SQL text that selects sales and goods data, and sends SQL to a backend endpoint as POST
 * form fields. Every builder except SearchSousou reads the stored registration code through
 * MyTool.readSPString at call time and puts it in a RegCode filter, so the code must be saved
 * before queries are built. Caller-supplied strings pass through escapeSql before they are
 * concatenated. The OkHttpUtils methods then post the finished SQL together with the token, an
 * operation type and a state code, and the reply arrives through the given StringCallback.
 */
package cyvilin.com.yaomeanagernew.tool;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.net.URLEncoder;

import cyvilin.com.yaomeanagernew.util.StringUtils;

public class UrlUtils {

    public static final String BasrUrl = "http://api.service.example/Ashx/AndroidApi.ashx";
    public static final String BasrUrlNew = "http://app.service.example:8033/AndroidWS.asmx/";



    //联网获取类型
    public static final String RequestHead="result";
    /**
     * Computed once when the class loads, and sent as the token field with every request.
     */
    public static final String token=MD5.hexdigest("YOUR_TOKEN_SEED");
    public static final String TypeInsert="insert";
    public static final String TypeSelect="select";
    public static final String TypeUpdate="update";
    public static final String StateYCloud="1";//员工登入
    public static final String StateYCloud_KHJL="2"; //客户经理登入
    public static final String StateYCloud_YJL="3"; //药经理登入
    public static final String UserLogin ="UserLogin";//登陆
    public static final String PasswordChange ="passwordChange";

    // 转义单引号，避免拼接进SQL字符串时被截断
    private static String escapeSql(String value){
        // Doubling each quote keeps the value inside its '...' literal, e.g. O'Brien becomes
        // O''Brien; null stays null and is concatenated as the text null.
        return value == null ? null : value.replace("'", "''");
    }

    //首页SQL
    public static String HomeFragmentSQL(){
        // Selects today's rows whose order numbers start with XS or TR; TR quantities are negated,
        // so a TR row with quantity 2 and price 5 shows Quantity -2 and TotalAmt -10.
        String HomeFragmentSQL="SELECT  num, RegCode,[OrderTime],OrderNo,[GoodCode],[GoodName]\n" +
                ",[Factory],[ConvertRate],[BatchNo],[MftDate]\n" +
                ",[UsefulDate],[Unit],[Style],[ApvNo],case when OrderNo like 'XS%' then [Quantity] \n" +
                "when OrderNo like 'TR%' then -1*[Quantity] end as  [Quantity]  ,[Price]    ,sum((case when OrderNo like 'XS%' then [Quantity] \n" +
                "when OrderNo like 'TR%' then -1*[Quantity] end)*Price) as [TotalAmt]\n" +
                "FROM [OperaData] where RegCode='"+ MyTool.readSPString(StringUtils.Regcode)+"' " +
                "  and OrderTime=cast(getdate() as DATE) \n" +
                "and (OrderNo like 'XS%' or OrderNo like 'TR%')\n" +
                "group by num,[OrderTime],[GoodCode],[GoodName],[Factory],[ConvertRate],OrderNo,RegCode\n" +
                ",[BatchNo],[MftDate]  ,[UsefulDate] ,[Unit] ,[Style] ,[ApvNo],[Quantity],[Price]\n" +
                "order by OrderTime desc";

        return HomeFragmentSQL;
    }

    //SQL 近四天销售额SQL
    public static String sellTopDaySQL(){
        // Returns four single-value rows, for 3, 2, 1 and 0 days ago in that order, matching the
        // oldest-first order of getLatelyDate with DAY. The inner GROUP BY collapses rows that are
        // identical in num, Quantity, Price and OrderNo, so each such row counts once, and a day
        // with no rows yields NULL rather than 0.
        String sql="SELECT  sum([Quantity]*Price) as [TotalAmt]   from\n" +
                "(select num,case when OrderNo like 'XS%' then Quantity  when OrderNo like 'TR%' then -1*Quantity end AS Quantity,Price FROM\n" +
                " [OperaData]  where RegCode='"+ MyTool.readSPString(StringUtils.Regcode)+"'  and  DATEDIFF(day,OrderTime,GETDATE())=3\n" +
                " and (OrderNo like 'XS%' or OrderNo like 'TR%') group by num,[Quantity],Price,OrderNo) a\n" +
                " union all\n" +
                "SELECT  sum([Quantity]*Price) as [TotalAmt]   from\n" +
                "(select num,case when OrderNo like 'XS%' then Quantity  when OrderNo like 'TR%' then -1*Quantity end AS Quantity,Price FROM\n" +
                " [OperaData]  where RegCode='"+ MyTool.readSPString(StringUtils.Regcode)+"'  and  DATEDIFF(day,OrderTime,GETDATE())=2\n" +
                " and (OrderNo like 'XS%' or OrderNo like 'TR%') group by num,[Quantity],Price,OrderNo) a\n" +
                " union all\n" +
                "SELECT  sum([Quantity]*Price) as [TotalAmt]   from\n" +
                "(select num,case when OrderNo like 'XS%' then Quantity  when OrderNo like 'TR%' then -1*Quantity end AS Quantity,Price FROM\n" +
                " [OperaData]  where RegCode='"+ MyTool.readSPString(StringUtils.Regcode)+"'  and  DATEDIFF(day,OrderTime,GETDATE())=1\n" +
                " and (OrderNo like 'XS%' or OrderNo like 'TR%') group by num,[Quantity],Price,OrderNo) a\n" +
                " union all\n" +
                "SELECT  sum([Quantity]*Price) as [TotalAmt]   from\n" +
                "(select num,case when OrderNo like 'XS%' then Quantity  when OrderNo like 'TR%' then -1*Quantity end AS Quantity,Price FROM\n" +
                " [OperaData]  where RegCode='"+ MyTool.readSPString(StringUtils.Regcode)+"'  and  DATEDIFF(day,OrderTime,GETDATE())=0\n" +
                " and (OrderNo like 'XS%' or OrderNo like 'TR%') group by num,[Quantity],Price,OrderNo) a";

        return sql;

    }

    //近期前四周
    public static String sellTopWork(int timeWeek){
        // timeWeek is concatenated as an int and sets the bucket edges; with timeWeek 3 the four
        // rows cover 17-23, 10-16, 3-9 and 0-2 days ago, oldest first. Only XS rows are summed,
        // with no sign change and no duplicate collapsing, unlike the day and month queries.
        String sellTopWork="SELECT  sum([Quantity]*Price) as [TotalAmt] FROM\n" +
                " [OperaData] \n" +
                " where\n" +
                " RegCode='"+MyTool.readSPString(StringUtils.Regcode)+"'  and \n" +
                " DATEDIFF(day,OrderTime,GETDATE())>="+(timeWeek+14)+" and DATEDIFF(day,OrderTime,GETDATE())<"+(timeWeek+21)+"" +
                " and (OrderNo like 'XS%')\n" +
                " union all\n" +
                " SELECT  sum([Quantity]*Price) as [TotalAmt] FROM\n" +
                " [OperaData] \n" +
                " where\n" +
                " RegCode='"+MyTool.readSPString(StringUtils.Regcode)+"'  and \n" +
                " DATEDIFF(day,OrderTime,GETDATE())>="+(timeWeek+7)+" and DATEDIFF(day,OrderTime,GETDATE())<"+(timeWeek+14)+"" +
                " and (OrderNo like 'XS%')\n" +
                " union all\n" +
                " SELECT  sum([Quantity]*Price) as [TotalAmt] FROM\n" +
                " [OperaData] \n" +
                " where\n" +
                " RegCode='"+MyTool.readSPString(StringUtils.Regcode)+"'  and \n" +
                " DATEDIFF(day,OrderTime,GETDATE())>="+timeWeek+" and DATEDIFF(day,OrderTime,GETDATE())<"+(timeWeek+7)+"" +
                " and (OrderNo like 'XS%')\n" +
                " union all\n" +
                " SELECT  sum([Quantity]*Price) as [TotalAmt] FROM\n" +
                " [OperaData] \n" +
                " where\n" +
                " RegCode='"+MyTool.readSPString(StringUtils.Regcode)+"'  and \n" +
                " DATEDIFF(day,OrderTime,GETDATE())>=0 and DATEDIFF(day,OrderTime,GETDATE())<"+timeWeek+"" +
                " and (OrderNo like 'XS%')";

        return sellTopWork;
    }

    //历史四月销售额SQL
    public static String sellTopMonthSQL(){
        // DATEDIFF(month, ...) counts month boundaries crossed, so 0 is the current calendar month
        // and 3 is three months back. The rows come out oldest first and use the same XS/TR sign
        // rule and duplicate collapsing as sellTopDaySQL.
        String sql="SELECT  sum([Quantity]*Price) as [TotalAmt]   from\n" +
                "(select num,case when OrderNo like 'XS%' then Quantity  when OrderNo like 'TR%' then -1*Quantity end AS Quantity,Price FROM\n" +
                " [OperaData]  where RegCode='"+ MyTool.readSPString(StringUtils.Regcode)+"'  and  DATEDIFF(month,OrderTime,GETDATE())=3\n" +
                " and (OrderNo like 'XS%' or OrderNo like 'TR%') group by num,[Quantity],Price,OrderNo) a\n" +
                " union all\n" +
                "SELECT  sum([Quantity]*Price) as [TotalAmt]   from\n" +
                "(select num,case when OrderNo like 'XS%' then Quantity  when OrderNo like 'TR%' then -1*Quantity end AS Quantity,Price FROM\n" +
                " [OperaData]  where RegCode='"+ MyTool.readSPString(StringUtils.Regcode)+"'  and  DATEDIFF(month,OrderTime,GETDATE())=2\n" +
                " and (OrderNo like 'XS%' or OrderNo like 'TR%') group by num,[Quantity],Price,OrderNo) a\n" +
                " union all\n" +
                "SELECT  sum([Quantity]*Price) as [TotalAmt]   from\n" +
                "(select num,case when OrderNo like 'XS%' then Quantity  when OrderNo like 'TR%' then -1*Quantity end AS Quantity,Price FROM\n" +
                " [OperaData]  where RegCode='"+ MyTool.readSPString(StringUtils.Regcode)+"'  and  DATEDIFF(month,OrderTime,GETDATE())=1\n" +
                " and (OrderNo like 'XS%' or OrderNo like 'TR%') group by num,[Quantity],Price,OrderNo) a\n" +
                " union all\n" +
                "SELECT  sum([Quantity]*Price) as [TotalAmt]   from\n" +
                "(select num,case when OrderNo like 'XS%' then Quantity  when OrderNo like 'TR%' then -1*Quantity end AS Quantity,Price FROM\n" +
                " [OperaData]  where RegCode='"+ MyTool.readSPString(StringUtils.Regcode)+"'  and  DATEDIFF(month,OrderTime,GETDATE())=0\n" +
                " and (OrderNo like 'XS%' or OrderNo like 'TR%') group by num,[Quantity],Price,OrderNo) a\n";

        return sql;
    }

    public static String SearchSousou(String Key){
        // An empty key gives '%%', which matches any non-null value in the searched columns.
        Key = escapeSql(Key);
        // Returns at most 20 rows, with the key matched as a substring in seven columns; the three
        // tables are joined through the WHERE clause, and no registration-code filter is applied.
        String sou="SELECT TOP 20 a.Pid,[URI],a.leibie,[种类],a.spmch,a.通用名备注,a.zjm\n" +
                "                      ,a.shpgg,a.jixing,a.dw,a.pizhwh,a.药品种类,a.shengccj,a.sptm\n" +
                "                      ,a.主治疾病,a.shpchd,a.说明书,a.补充说明,a.图片,a.批准日期,a.药品本位码\n" +
                "                      ,a.药品本位码备注,a.jlgg,a.cunchtj,a.SpecialDrgType,c.zdshj\n" +
                "                  FROM L_mx a ,L_KSOA2SVR b,NYGB.ksoa.dbo.spkfk c where \n" +
                "(a.leibie like '%" + Key + "%'  OR a.种类 like '%" + Key + "%'\n" +
                " or a.zjm like '%" + Key + "%' OR a.shpgg like '%" + Key + "%' OR a.Pid LIKE '%" + Key + "%' OR a.shengccj like '%" + Key + "%' OR a.主治疾病 like '%" + Key + "%' )\n" +
                "               AND a.Pid=b.pid and b.ksoa_name=1 and b.ksoa_id=c.spid";
        return sou;
    }

    //单品分析SQL
    public static String DPFXURLLABOR(String good){
        good = escapeSql(good);
        // Returns every XS row for one goods code with a per-row total; no date range or row limit
        // is applied.
        String sql="SELECT OrderTime,  \n" +
                "       [BatchNo],  \n" +
                "       [Quantity], \n" +
                "       [Price],    \n" +
                "       Quantity*Price as totalamt  \n" +
                "       FROM [OperaData] \n" +
                "  where regcode='"+ MyTool.readSPString(StringUtils.Regcode)+"' and GoodCode='"+good+"' and OrderNo like 'XS%'";
        return sql;

    }

    //单品分析SQL
    public static String DPFXURL(int top,String startTime,String endTime){
        startTime = escapeSql(startTime);
        endTime = escapeSql(endTime);
        // Sums the quantity of XS rows per goods within the inclusive time range and keeps the top
        // N by that sum. The inner JOIN drops OperaData rows that have no matching spkfk row for
        // the same RegCode.
        String sql="SELECT top "+top+" a.[GoodName],sum(a.Quantity) as Quantity,b.Style,b.Factory,b.Unit,b.GoodCode\n" +
                "       FROM [OperaData] a\n" +
                "  JOIN [spkfk] b on a.Goodcode=b.Goodcode and a.RegCode=b.RegCode\n" +
                "  where a.regcode='"+ MyTool.readSPString(StringUtils.Regcode)+"'  " +
                " and a.OrderNo like 'XS%' \n" +
                " and OrderTime>='"+startTime+"' and OrderTime<='"+endTime+"' \n" +
                "  group by a.[GoodName],b.Style,b.Factory,b.Unit,b.GoodCode\n" +
                "  order by sum(a.Quantity) desc";
        return sql;

    }

    //单品分析SQL
    public static String DPFXURLSOUSOU(int top,String good){
        good = escapeSql(good);
        // Searches goods by substring in DoCode, GoodName or Factory, or by an exact GoodCode
        // match, and returns at most top rows.
        String sql="SELECT top "+top+" GoodCode,GoodName,Style,Factory,SalePrice,Unit FROM [spkfk] where RegCode = '"+ MyTool.readSPString(StringUtils.Regcode)+"' " +
                "\nAND (DoCode LIKE '%"+good+"%' or GoodName like '%"+good+"%' or GoodCode='"+good+"' or Factory like '%"+good+"%')";
        return sql;

    }


    //采购SQL
    public static String BUYURL(int top,String startTime,String endTime){
        startTime = escapeSql(startTime);
        endTime = escapeSql(endTime);
        // Same ranking as DPFXURL, except that the LEFT JOIN keeps goods with no spkfk match, and
        // those rows carry null Style, Factory, Unit and GoodCode.
        String sql="SELECT top "+top+" a.[GoodName],sum(a.Quantity) as Quantity,b.Style,b.Factory,b.Unit,b.GoodCode\n" +
                "       FROM [OperaData] a LEFT JOIN [spkfk] b on a.Goodcode=b.Goodcode and a.RegCode=b.RegCode\n" +
                "  where a.regcode='"+ MyTool.readSPString(StringUtils.Regcode)+"'   and a.OrderNo like 'XS%' \n" +
                " and OrderTime>='"+startTime+"' and OrderTime<='"+endTime+"' \n" +
                "  group by a.[GoodName],b.Style,b.Factory,b.Unit,b.GoodCode\n" +
                "  order by sum(a.Quantity) desc";
        return sql;

    }


    //前十商品SQL
    public static String top10SQL(String startTime,String endTime){
        startTime = escapeSql(startTime);
        endTime = escapeSql(endTime);
        // Groups both XS and TR rows per goods within the inclusive range and returns the ten with
        // the highest summed Quantity*Price.
        String top10SQL="SELECT top 10 RegCode,[GoodCode],[GoodName],Unit,Style,sum([Quantity]*Price) as [TotalAmt]FROM [OperaData] where RegCode='"+ MyTool.readSPString(StringUtils.Regcode)+"' " +
                " and OrderTime>='"+startTime+"' and OrderTime<='"+endTime+"' and (OrderNo like 'XS%' or OrderNo like 'TR%') "+
                "group by RegCode,[GoodCode],[GoodName],Unit,Style order by sum([Quantity]*Price) desc ";
        return top10SQL;

    }



//------------------------------------------------------------------------------------------------

    public static void OkHttpUtilsSelect(String sql,String Static, StringCallback stringCallback){
        // The SQL is URL-encoded once here before it is added as the sql form field; state is
        // passed through as given.
        OkHttpUtils.post().url(BasrUrl).addParams("token",token)
                .addParams("type",TypeSelect)
                .addParams("state",Static)
                .addParams("sql", URLEncoder.encode(sql)).build().execute(stringCallback);
    }

    public static void OkHttpUtilsInsert(String sql, StringCallback stringCallback){
        // Unlike select and update, the state field is fixed to "2" for inserts.
        OkHttpUtils.post().url(BasrUrl).addParams("token",token)
                .addParams("type",TypeInsert)
                .addParams("state","2")
                .addParams("sql", URLEncoder.encode(sql)).build().execute(stringCallback);
    }


    public static void OkHttpUtilsUpdata(String sql,String state, StringCallback stringCallback){
        // Same request shape as OkHttpUtilsSelect, with the type set to update and a caller-chosen
        // state.
        OkHttpUtils.post().url(BasrUrl).addParams("token",token)
                .addParams("type",TypeUpdate)
                .addParams("state",state)
                .addParams("sql", URLEncoder.encode(sql)).build().execute(stringCallback);
    }


    public static final String homefragmenturl="getAppmaintabinfo_proc";
    public static final String dpfxurl="getDanpinfenxiinfo";
    public static final String goujinurl="getGouJininfo";
    public static final String xstjurl="getSaleTongjiinfo";
    public static final String xsphurl="getSalepaihanginfo";
    public static final String xsmxurl="getSaledetailinfo";


    /**
     * 升级版本
     */
    public static final String upLoadTest = "http://update.service.example:8080/version/test.php";//测试用的地址
    public static final String upLoadAppUrl = "http://update.service.example:8080/version/yaoguanli.apk";//升级线上地址
}
