/*
 * Formats the current moment with a caller-given SimpleDateFormat pattern, building a new
 * formatter each call in the default locale and time zone.
 */
package cyvilin.com.yaomeanagernew.pandianji.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MyTimeUtils {
    public static String getCurrentTime(String pattern){
        SimpleDateFormat formatter = new SimpleDateFormat (pattern);
        String currentTime = formatter.format(new Date ());
        return currentTime;
    }
}
