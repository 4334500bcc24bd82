/*
 * Provides Android helpers used across the app: console logging behind a flag, toast display,
 * activity launch, string and boolean storage in the "YaoManager" SharedPreferences file, a
 * storage root path, rounding to one decimal, and Gson parsing. Most helpers use the Context
 * returned by BaseApp.getInstance() rather than one from the caller. The only mutable state is the
 * static toast that getTost reuses.
 */
package cyvilin.com.yaomeanagernew.tool;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.File;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import cyvilin.com.yaomeanagernew.ui.activity.BaseApp;

public class MyTool {

	/**
	 * sysText prints only while this flag is true.
	 */
	static boolean isSystem = true;
	/**
	 * Shared by every getTost call, so a new message replaces the text of the visible toast
	 * instead of queueing another one.
	 */
	static Toast toast;

	public static void sysText(String Str) {
		if (isSystem == true) {
			System.out.println(Str);

		}
	}

	/**
	 * 显示系统自带的Toast信息
	 *
	 * @param text
	 */
	public static void getTost(String text) {
		// Created once on the first call; later calls only change its text and show it again.
		if (toast == null) {
			toast = Toast.makeText(BaseApp.getInstance(), text,
					Toast.LENGTH_SHORT);
		} else {
			toast.setText(text);
		}
		toast.show();
	}

	public static void showToas(final String body, final Context context) {
		if (context instanceof Activity) {
			Activity act = (Activity) context;
			// Posting to the activity's UI thread lets callers on background threads show the
			// toast.
			act.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(context, body, Toast.LENGTH_SHORT).show();
				}
			});
		} else {
			// A non-Activity context shows the toast directly on the calling thread.
			Toast.makeText(context, body, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 启动Activity的跳转
	 *
	 * @param context
	 * @param cls
	 */
	public static void startActivity(Context context, @SuppressWarnings("rawtypes") Class cls) {
		// The Intent is built with the app-level context, but it is launched through the caller's
		// context.
		Intent intent = new Intent(BaseApp.getInstance(), cls);
		context.startActivity(intent);
	}

	/**
	 * 将数据保存到SharedPreferences中
	 *
	 * @param SpName
	 *            Sp名字
	 * @param SpValue
	 *            Sp的Value
	 */
	public static void saveSPString(String SpName, String SpValue) {
		SharedPreferences sp = BaseApp.getInstance().getSharedPreferences(
				"YaoManager", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(SpName, SpValue);
		// commit() writes synchronously and returns a success flag, which is ignored here.
		editor.commit();
	}

	/**
	 * 读取SP中的数据
	 *
	 * @param SpName
	 * @return
	 */
	public static String readSPString(String SpName) {
		SharedPreferences sp = BaseApp.getInstance().getSharedPreferences(
				"YaoManager", Context.MODE_PRIVATE);
		// Returns an empty string when the key was never saved.
		return sp.getString(SpName, "");
	}

	public static void saveSPBoolean(String SpName, Boolean SpValue) {
		SharedPreferences sp = BaseApp.getInstance().getSharedPreferences(
				"YaoManager", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		// putBoolean takes a primitive, so a null SpValue throws NullPointerException on unboxing.
		editor.putBoolean(SpName, SpValue);
		editor.commit();
	}

	public static Boolean readSPBoolean(String SpName) {
		SharedPreferences sp = BaseApp.getInstance().getSharedPreferences(
				"YaoManager", Context.MODE_PRIVATE);
		// Returns false when the key was never saved.
		return sp.getBoolean(SpName, false);
	}

	// 获取SD卡路径
	public static String getSdCar() {
		// 判断是否存在SD卡
		String path = "";
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
		if (sdCardExist) {
			File sdDir = Environment.getExternalStorageDirectory();// 获取根目录
			path = sdDir.getAbsolutePath();
		} else {
			// Used when external storage is not mounted.
			path = Environment.getDownloadCacheDirectory().getAbsolutePath();
		}
		return path;
	}

    /**
     * 保留一位小数
     * @param t
     * @return
     */
    public static Double simpDouble(String t){
        // US symbols force '.' as the decimal separator so that Double.valueOf can read the text
        // back, e.g. "2.46" becomes "2.5"; null or non-numeric input throws from parseDouble.
        DecimalFormat decimalFormat=new DecimalFormat("######0.0", DecimalFormatSymbols.getInstance(Locale.US));
        return Double.valueOf(decimalFormat.format(Double.parseDouble(t)));

    }

    /**
     * 保留一位小数
     * @param t
     * @return
     */
    public static Double simpDouble(double t){
        DecimalFormat decimalFormat=new DecimalFormat("######0.0", DecimalFormatSymbols.getInstance(Locale.US));
        // Same one-decimal rounding as the String overload, using DecimalFormat's default
        // half-even mode.
        return Double.valueOf(decimalFormat.format(t));

    }

    /**
     * 解析接口返回的json; 内容为空或无法解析时返回null
     */
    public static <T> T fromJson(String json, Type type) {
        try {
            // JsonSyntaxException is a subclass of JsonParseException, so malformed JSON also
            // yields null; other runtime exceptions still propagate.
            return new Gson().fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
