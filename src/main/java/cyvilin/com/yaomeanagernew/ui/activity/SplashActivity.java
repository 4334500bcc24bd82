/*
 * Runs the launch screen. It shows the installed version name and asks the server for the latest
 * version. It then either offers an update or counts down from three before opening logInActivity.
 * Skipping, a failed check, a declined update or a failed download all lead to
 * gotoHomePageActivity. A finished download instead hands the APK to the system installer and
 * closes this screen. The countdown lives in mHandler, and both the skip button and onDestroy
 * clear its queue so that no pending tick opens the login screen after the activity is gone.
 */
package cyvilin.com.yaomeanagernew.ui.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.TextView;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import cyvilin.com.yaomeanagernew.R;
import cyvilin.com.yaomeanagernew.tool.MyTool;
import cyvilin.com.yaomeanagernew.util.CheckForUpdatesUtils;
import cyvilin.com.yaomeanagernew.util.MyLogUtils;
import cyvilin.com.yaomeanagernew.util.MyStringCallback;
import cyvilin.com.yaomeanagernew.util.StringUtils;

public class SplashActivity extends BaseActivity{
    private TextView tvVersion;
    private TextView tvJumpTime;
    /**
     * Stays 0 if the package lookup fails, and then any positive server version counts as newer.
     */
    private int versionCode;
    private String versionName;
    /**
     * Seconds left on the skip label, decremented once per handler tick.
     */
    int startTime=3;

    private ProgressDialog pd;//下载更新弹出的进度条

    @Override
    public void init() {
        super.init();
        setToolBarVisibility(false);//设置是否显示标题栏

    }

    @Override
    public int getContentView() {
        return R.layout.activity_splas;
    }

    @Override
    public void initDatas() {
        super.initDatas();
        tvVersion = (TextView) findViewById(R.id.tv_version);
        tvJumpTime= (TextView) findViewById(R.id.tv_jump_time);

        //展示版本号
        getVersionInfo();

        // Runs after getVersionInfo so that versionName is filled. versionCode must also be set
        // before checkUpdate compares against it.
        tvVersion.setText(versionName);

        //检测更新
        checkUpdate();

        //点击跳过倒计时按钮进入下一程序
        tvJumpTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the queued ticks first stops the countdown from calling
                // gotoHomePageActivity a second time.
                mHandler.removeCallbacksAndMessages(null);
                gotoHomePageActivity();
            }
        });
    }

    /**
     * 检测更新
     */
    private void checkUpdate() {
        CheckForUpdatesUtils.chakeUpDataVersion("appVersionSelect", new MyStringCallback() {

            @Override
            public void OnSuccess(String response) {
                // After a skip or a back press the activity is finishing, so a late response must
                // neither start the countdown nor show a dialog.
                if (isFinishing()) {//已跳过或已退出,不再倒计时或弹窗
                    return;
                }
                MyLogUtils.logI("请求到的更新的接口数据为:" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    // Only the first element of data is read. A missing or empty array throws
                    // JSONException. A missing or non-numeric appVersion makes Integer.valueOf
                    // throw NumberFormatException. Both end in the catch below, which opens the
                    // login screen.
                    JSONObject jsonObjectContext = jsonObject.getJSONArray("data").getJSONObject(0);
                    String newVersion = jsonObjectContext.optString("appVersion");
                    String updateLink = jsonObjectContext.optString("updateLink");
                    String message = jsonObjectContext.optString("message");
                    // The versions are compared as integers. For example, server 12 against
                    // installed 11 shows the dialog, while 11 or lower starts the countdown.
                    if (Integer.valueOf(newVersion) > versionCode) {//有新版本需要更新
                        showUpdateDialog(message, updateLink);
                    } else {
                        // The first tick is sent at once, so the label reads 3 straight away.
                        mHandler.sendEmptyMessage(timeType);
                    }
                } catch (JSONException | NumberFormatException e) {
                    e.printStackTrace();
                    gotoHomePageActivity();//如果出错就进入主页面
                }

            }

            @Override
            public void onError(Call call, Exception e) {
                e.printStackTrace();
                if (!isFinishing()) {
                    gotoHomePageActivity();
                }
            }
        });
    }

    /**
     * 弹出新版本更新对话框
     */

    private void showUpdateDialog(final String info, final String apkUrl) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("更新提示");
        builder.setMessage(info);
        // Every way out of the dialog leads somewhere. Cancel and the back key go to the login
        // screen, while confirm starts the download, whose callbacks then decide where to go.
        builder.setNegativeButton("取消", (dialog, which) -> {
            gotoHomePageActivity();//取消,进主页面
        });
        builder.setPositiveButton("确定", (dialog, which) -> {
            //开始下载,这里我们就不校验是否是wifi状态了,如果是流量的话后果自负

            downloadApk(apkUrl);
        });
        builder.setOnCancelListener(dialog -> gotoHomePageActivity());//返回健不下载默认进入主页面
        builder.show();
    }

    /**
     * 开始下载最新APK
     */
    private void downloadApk(String apkUrl) {
        //1,弹出进度条,提示开始下载
        pd = new ProgressDialog(this);
        pd.setMessage("正在下载....");
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // The dialog is not cancelable, so it cannot be hidden while the download runs. The
        // callbacks below dismiss it on both success and failure.
        pd.setCancelable(false);
        pd.show();
        //2,开始下载
        OkHttpUtils.get().url(apkUrl).build().execute(new FileCallBack(StringUtils.DOWNLOADTHISAPPPATH, "downLoadApp.apk") {//保存下载的APK到本地
            @Override
            public void inProgress(float progress, long total) {//下载中
                if (pd != null) {
                    pd.setMax((int) total);
                    // progress is used as a fraction of total. With total 4000000 and progress
                    // 0.25, the bar gets max 4000000 and position 1000000, and the label shows
                    // both sizes as formatted by getDataSize.
                    float currentSize = progress * total;
                    pd.setProgress((int) (total * progress));
                    String dataSize = StringUtils.getDataSize(total);
                    String current =StringUtils.getDataSize((long) currentSize);
                    pd.setProgressNumberFormat(current+" / "+dataSize);
                }

            }

            @Override
            public void onError(Call call, Exception e) {//下载失败
                MyTool.getTost( "下载失败,请检查网络");
                e.printStackTrace();
                if (pd != null) {
                    pd.dismiss();
                }
                gotoHomePageActivity();
            }

            @Override
            public void onResponse(File response) {//下载完成
                MyTool.getTost("下载成功");
                if (pd != null) {
                    pd.dismiss();
                }
                // Finishing right after starting the installer means the login screen is never
                // opened on this path.
                startInstallApp(response);
                finish();
            }
        });
    }

    /**
     * 安装APK
     * @param file APK文件
     */
    public void startInstallApp(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // From API 24 a file URI cannot be handed to another app. The APK is therefore exposed
        // through a FileProvider content URI, and the installer is granted read permission on it.
        // The authority must match a provider configured for this package, or getUriForFile
        // throws.
        if (Build.VERSION.SDK_INT >= 24) {//android 7.0系统的适配
            Uri contentUri = FileProvider.getUriForFile(this, "cyvilin.com.yaomeanagernew.fileProvider", file);//包名.fileProvider
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }

    /**
     * 进入主页面
     */
    private void gotoHomePageActivity() {
        Intent intent = new Intent(SplashActivity.this, logInActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     *获取版本信息
     */
    private void getVersionInfo() {
        try {
            // On NameNotFoundException both fields keep their defaults and the error is only
            // printed.
            PackageInfo packageInfo = CheckForUpdatesUtils.getVersionInfo(thisActivity);
            versionCode = packageInfo.versionCode;
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();

        }
    }

    /**
     * Each timeType message shows the current count. At 0 it opens the login screen, and otherwise
     * it queues the next tick one second later. Starting from 3, the label reads 3, 2, 1 and 0, so
     * navigation comes about three seconds after the first tick.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case timeType:
                    //设置已跳过时间
                    tvJumpTime.setText("跳过("+startTime+")");
                    //发送延时消息
                    if (startTime <= 0) {
                        gotoHomePageActivity();
                    } else {
                        mHandler.sendEmptyMessageDelayed(timeType, 1000);
                    }

                    // The decrement comes after the check, so the tick that displays 0 is the one
                    // that navigates.
                    startTime--;

                    break;
            }
        }
    };
    /**
     * This must stay a final field with a constant initialiser, because the handler's case label
     * needs a constant expression.
     */
    private final int timeType=100;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, a tick queued before a back press would still open the login screen after
        // this activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);//返回键退出后不再倒计时进入登录页
    }

}
