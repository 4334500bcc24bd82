/*
 * Helpers for app updates: reading the installed package info and fetching a JSON version
 * description with HttpURLConnection on a background thread. It also issues POST and download
 * requests through OkHttpUtils. The results of checkUpdate are delivered to the OnCheckVersion
 * callback on the main thread.
 */
package cyvilin.com.yaomeanagernew.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.SystemClock;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

import cyvilin.com.yaomeanagernew.inter.OnCheckVersion;

public class CheckForUpdatesUtils {


    static String baseUrl = "http://app.example:8033/AndroidWS.asmx/";


    /**
     * 返回当前程序版本信息*
     */
    public static PackageInfo getVersionInfo(Context context) throws PackageManager.NameNotFoundException {
        // Flags 0 requests only the basic package fields; it throws if the app's own package name
        // is not found.
        PackageManager pm = context.getPackageManager();
        PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
        return packageInfo;
    }


    /**
     * Waits two seconds on the worker thread before connecting. Only status 200 is parsed; any
     * other status reports a plain Exception to onError. Only IOException and JSONException are
     * caught, so other runtime exceptions are not passed to onError.
     */
    public static void checkUpdate(final String urlPath,
                                   final OnCheckVersion onCheckVersion) {
        ThreadUtils.runOnBackThread(() -> {
            try {
                SystemClock.sleep(2000);
                URL url = new URL(urlPath);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("GET");
                conn.setConnectTimeout(2000);
                int code = conn.getResponseCode();
                if (code == 200) {
                    InputStream is = conn.getInputStream();
                    String stringFromStream = StreamTools.getStringFromStream(is);
                    JSONObject jsnObj = new JSONObject(stringFromStream);
                    // Missing keys give 0 or an empty string instead of failing.
                    int newVersionCode = jsnObj.optInt("version");
                    String info = jsnObj.optString("versionName");
                    // Removes every backslash, turning an escaped value such as a\/b.apk into
                    // a/b.apk.
                    String apkUrl = jsnObj.optString("newapkUrl").replace("\\", "");
                    ThreadUtils.runOnUiThread(() -> onCheckVersion.onRecriver(newVersionCode, apkUrl, info));
                } else {
                    ThreadUtils.runOnUiThread(() -> onCheckVersion.onError(new Exception()));
                }
            } catch (IOException e) {
                e.printStackTrace();
                ThreadUtils.runOnUiThread(() -> onCheckVersion.onError(e));
            } catch (JSONException e) {
                e.printStackTrace();
                ThreadUtils.runOnUiThread(() -> onCheckVersion.onError(e));
            }
        });
    }


    /**
     * 最新版本检测
     *
     * @param method
     * @param callback
     */
    static public void chakeUpDataVersion(String method, Callback callback) {
        // Posts with no parameters to the fixed base address plus the method name; the callback
        // receives the outcome.
        OkHttpUtils
                .post()
                .url(baseUrl + method)
                .build()
                .execute(callback);
    }


    /**
     * 下载文件
     *
     * @param apkUrl
     * @param fileCallBack
     */
    static public void downloadApk(String apkUrl, FileCallBack fileCallBack) {
        OkHttpUtils
                .get()
                .url(apkUrl)
                .build()
                .execute(fileCallBack);
    }
}
