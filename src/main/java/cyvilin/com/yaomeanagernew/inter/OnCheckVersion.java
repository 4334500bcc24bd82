/*
 * Callback for a version check: one method receives the version code, APK URL and version name,
 * the other receives the failure.
 */
package cyvilin.com.yaomeanagernew.inter;

public interface OnCheckVersion {

    void onRecriver(int versionCode, String apkUrl, String versionName);

    void onError(Exception e);
}
