/*
 * Parses date text into epoch milliseconds using a caller-given pattern.
 */
package cyvilin.com.yaomeanagernew.util;

import java.text.SimpleDateFormat;

public class DateFormatDate {

    /**
     * 把日期文字按格式转换为毫秒值,不能解析时返回0
     */
    public static long stringToLong(String strTime, String formatType) {
        try {
            // Any failure returns 0, including null text or a null or bad pattern, and callers
            // cannot tell that from the epoch itself.
            return new SimpleDateFormat(formatType).parse(strTime).getTime();
        } catch (Exception e) {
            return 0;
        }
    }
}
