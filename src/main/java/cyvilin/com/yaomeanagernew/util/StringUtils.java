/*
 * Holds preference keys, storage paths and a download address, and formats doubles and byte counts
 * as text. The path constants call SDcardTool when the class is first loaded, so later storage
 * changes do not update them. The double2String overloads all end in the primitive version. The
 * two size formatters share the same unit thresholds and differ only in whether a unit suffix is
 * appended.
 */
package cyvilin.com.yaomeanagernew.util;

import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class StringUtils {
    public static final String RegName="RegName";
    public static final String Regcode="Regcode";
    public static final String RegNameAndRegcode="RegNameAndRegcode";

    public static final String SPNAME="MeangerNew";


    public static final String username="username";
    public static final String userpsw="userpsw";
    public static final String isPassword="isPassword";


    public static final String DOWNLOADTHISAPPPATH=SDcardTool.getSdCar()+"/MeangerNew/";
    public static final String DOWNLOADAPPNAME="downLoadApp.apk";


    public static final String ALLADDRESS=SDcardTool.getSdCar()+File.separator+"MeangerNew";
    public static final String DOWNLOADAPPURL="http://wechat.example:8080/app/version/test.php";



    /**
     * 最多保留几位小数（大数字不会用科学计数法表示）, 如果末尾为0 则丢弃
     */
    public static String double2String(double d, int num) {
        // 使用NumberFormat保留小数位 有可能四舍五入
        final NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
        // Rounding follows NumberFormat's default HALF_EVEN mode, so double2String(1234.5678, 2)
        // gives 1234.57, and num 0 gives an integer with no dot.
        nf.setMaximumFractionDigits(num);
        nf.setGroupingUsed(false);
        String temp = nf.format(d);

        String s;
        if (temp.contains(".")) {
            s = temp.split("\\.")[0];
            String substring = temp.split("\\.")[1];
            int length = substring.length();
            // Scans the fraction from its end for the last nonzero digit and keeps everything up
            // to it, so for 3.140 it keeps 14 and returns 3.14. If every digit is 0, only the
            // integer part is returned.
            for (int i = length; i > 0; i--) {
                String substring1 = substring.substring(i - 1, i);
                if (!substring1.equals("0")) {
                    substring = substring.substring(0, i);
                    s = s + "." + substring;
                    break;
                }
            }

            // 有小数点的时候要循环来判断末尾是否为0
        } else {
            // 没有小数点直接 接收返回
            s = temp;
        }
        return s;
    }

    public static String double2String(Double d, int num, String def) {
        if (d != null) {
            def = double2String(d, num);
        }
        return def;
    }

    public static String double2String(String number, int num, String def) {

        if (number != null) {
            // A non-numeric string makes Double.valueOf throw NumberFormatException.
            Double s1 = Double.valueOf(number);
            def = double2String(s1, num);
        }
        return def;
    }

    public static String getDataSize(long size) {
        String resultSize;
        // 创建一个数值格式化对象
        // "####.00" 表示保留两位小数
        DecimalFormat formater = new DecimalFormat("####.00");
        // Each unit is 1024 of the one below, so 1536 becomes 1.50KB. The pattern forces two
        // decimals and uses no grouping. Negative sizes land in the bytes branch.
        if (size < 1024) {
            resultSize = size + "bytes";
        } else if (size < 1024 * 1024) {
            float kbsize = size / 1024f;
            resultSize = formater.format(kbsize) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            float mbsize = size / 1024f / 1024f;
            resultSize = formater.format(mbsize) + "MB";
        } else if (size < 1024L * 1024 * 1024 * 1024) {
            float gbsize = size / 1024f / 1024f / 1024f;
            resultSize = formater.format(gbsize) + "GB";
        } else {
            resultSize = "size: error";
        }
        return resultSize;
    }

    /**
     * Uses the same thresholds and rounding as getDataSize but appends no unit, so the caller must
     * work out the unit from the size.
     */
    public static String getDataSizeNo(long size) {
        String resultSize;
        // 创建一个数值格式化对象
        // "####.00" 表示保留两位小数
        DecimalFormat formater = new DecimalFormat("####.00");
        if (size < 1024) {
            resultSize =  ""+size;
        } else if (size < 1024 * 1024) {
            float kbsize = size / 1024f;
            resultSize = "" + formater.format(kbsize);
        } else if (size < 1024 * 1024 * 1024) {
            float mbsize = size / 1024f / 1024f;
            resultSize = "" + formater.format(mbsize);
        } else if (size < 1024L * 1024 * 1024 * 1024) {
            float gbsize = size / 1024f / 1024f / 1024f;
            resultSize = "" + formater.format(gbsize);
        } else {
            resultSize = "size: error";
        }
        return resultSize;
    }
}
