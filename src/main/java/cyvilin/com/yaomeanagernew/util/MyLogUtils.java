/*
 * Writes info-level log lines prefixed with logI:, under a fixed default tag or a tag the caller
 * passes.
 */
package cyvilin.com.yaomeanagernew.util;

import android.util.Log;

public class MyLogUtils {

    static String TAG="pppppp";

    public static void  logI(String s){
        Log.i(TAG, "logI: "+s);
    }

    public static void  logI(String TAG,String s){
        Log.i(TAG, "logI: "+s);
    }
}
