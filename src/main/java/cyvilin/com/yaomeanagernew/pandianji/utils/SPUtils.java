/*
 * Reads and writes string, boolean and int settings in one private SharedPreferences file named by
 * StringUtils.SPNAME, always through the BaseApp application instance, so it works without a
 * caller Context but needs BaseApp to be set up first.
 */
package cyvilin.com.yaomeanagernew.pandianji.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cyvilin.com.yaomeanagernew.ui.activity.BaseApp;

public class SPUtils {
    public static void saveSPString(String key , String value){
        SharedPreferences sharedPreferences = BaseApp.getInstance().getSharedPreferences(StringUtils.SPNAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        // commit writes synchronously on the calling thread, so the value is on disk when this
        // returns.
        edit.putString(key , value).commit();
    }
    public static String readSPString(String key){
        String value = BaseApp.getInstance().getSharedPreferences(StringUtils.SPNAME, Context.MODE_PRIVATE)
                .getString(key , "");
        return value;
    }
    /**
     * A null value throws NullPointerException when putBoolean unboxes it.
     */
    public static void saveSPBoolean(String key , Boolean value){
        SharedPreferences sharedPreferences = BaseApp.getInstance().getSharedPreferences(StringUtils.SPNAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean(key , value).commit();
    }
    public static Boolean readSPBoolean(String key){
        SharedPreferences sharedPreferences = BaseApp.getInstance().getSharedPreferences(StringUtils.SPNAME, Context.MODE_PRIVATE);
        // The primitive default is boxed, so this never returns null and a missing key reads as
        // false.
        Boolean value = sharedPreferences.getBoolean(key, false);
        return value;
    }
    public static void saveSPInt(String key , int value){
        SharedPreferences sharedPreferences = BaseApp.getInstance().getSharedPreferences(StringUtils.SPNAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putInt(key , value).commit();
    }
    public static int readSPInt(String key){
        int value = BaseApp.getInstance().getSharedPreferences(StringUtils.SPNAME, Context.MODE_PRIVATE)
                .getInt(key , -1);
        return value;
    }
}
