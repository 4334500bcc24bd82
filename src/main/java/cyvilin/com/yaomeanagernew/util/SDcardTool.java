/*
 * Returns the external storage root path when it is mounted, otherwise the download cache
 * directory path.
 */
package cyvilin.com.yaomeanagernew.util;

import android.os.Environment;

public class SDcardTool {
    /**
     * 获取内置SD卡路径
     *
     * @return
     */
    public static String getSdCar() {
        String state = Environment.getExternalStorageState();
        // Only the read-write mounted state counts; read-only media fall through to the cache
        // directory.
        if (state.equals(Environment.MEDIA_MOUNTED)) {// 判断SD卡是否挂载
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        } else {
            return Environment.getDownloadCacheDirectory().getAbsolutePath();
        }
    }
}
