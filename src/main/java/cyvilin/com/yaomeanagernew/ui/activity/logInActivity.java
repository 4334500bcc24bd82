/*
 * Runs the login screen. On start it asks for five runtime permissions through the
 * PermissionsDispatcher helper and refills the saved username, plus the password when "remember"
 * was on. A click with both fields filled posts the credentials. A reply without a "message" field
 * is parsed into shop entries, which are saved, and one entry is picked, by dialog if there are
 * several. Entries of type "0" are checked against a server clock on a background thread.
 * Unexpired or other entries are saved and lead to MainActivity. userName and userPsw are set on
 * click, and currentDataEntity is set before checkExpire reads it.
 */
package cyvilin.com.yaomeanagernew.ui.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;

import java.net.URL;
import java.net.URLConnection;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import cyvilin.com.yaomeanagernew.R;
import cyvilin.com.yaomeanagernew.bean.LogInBean;
import cyvilin.com.yaomeanagernew.tool.MyTool;
import cyvilin.com.yaomeanagernew.util.DateFormatDate;
import cyvilin.com.yaomeanagernew.util.MyStringCallback;
import cyvilin.com.yaomeanagernew.util.StringUtils;
import cyvilin.com.yaomeanagernew.util.ThreadUtils;

@RuntimePermissions
public class logInActivity extends BaseActivity {
    private static final String TAG = "pppppp";
    @Bind(R.id.et_userName)
    EditText etUserName;
    @Bind(R.id.et_userPsw)
    EditText etUserPsw;
    @Bind(R.id.btn_login)
    Button btnLogin;
    @Bind(R.id.textView2)
    TextView textView2;
    /**
     * Set only in onViewClicked. Read later by netLogin, and by loginAndSave for the password.
     */
    private String userName;
    private String userPsw;
    /**
     * The shop entry chosen in toLogin. checkExpire and loginAndSave both require it to be set
     * first.
     */
    private LogInBean.DataBean currentDataEntity;
    /**
     * Index picked in the multi-shop dialog. The confirm button reads it.
     */
    private int currentPosint;
    @Bind(R.id.cb_psw)
    CheckBox cbPsw;

    @Override
    public void init() {
        super.init();
        setToolBarVisibility(false);

    }

    @Override
    public int getContentView() {
        return R.layout.activity_log_in;
    }

    @Override
    protected void initSetting() {
        super.initSetting();
        ButterKnife.bind(this);
        // If all five permissions are already held, callPhone runs at once. Otherwise the system
        // prompt or the rationale dialog below is shown.
        logInActivityPermissionsDispatcher.callPhoneWithCheck(this);
        Boolean ispassword = MyTool.readSPBoolean(StringUtils.isPassword);
        // After a login, this key holds the server's user_id, not the typed text.
        etUserName.setText(MyTool.readSPString(StringUtils.username).trim());
        cbPsw.setChecked(ispassword);
        if (ispassword) {
            // The password is always saved by loginAndSave. The checkbox flag alone decides
            // whether it is refilled here.
            etUserPsw.setText(MyTool.readSPString(StringUtils.userpsw).trim());
        }
    }

    @Override
    @OnClick(R.id.btn_login)
    public void onViewClicked(View view) {
        userName = etUserName.getText().toString().trim();
        userPsw = etUserPsw.getText().toString().trim();
        // Both values are trimmed first, so input of only spaces counts as empty: it gives the
        // toast, and no request is sent.
        if ((!TextUtils.isEmpty(userName)) && (!TextUtils.isEmpty(userPsw))) {
            netLogin();
        } else {
            MyTool.getTost("账号密码不能为空");
        }


    }

    private void netLogin() {
        showLoadingItem();
        // Posts the credentials as form fields "username" and "pwd". The loading item is dismissed
        // on both the success and the error path.
        OkHttpUtils.post()
                .url("http://app.vendor.example:8033/AndroidWS.asmx/UserLogin")
                .addParams("username", userName)
                .addParams("pwd", userPsw)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void OnSuccess(String response) {
                        dismistLoadingItem();
                        Log.i(TAG, "onResponse:登陆请求数据 " + response);
                        String message = null;
                        // A reply of {"message":"x"} yields "x", so it ends in the failure toast.
                        // A reply with no such key yields "". A reply that isn't JSON leaves
                        // message null. The last two both fall through to the Gson parse.
                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            message = jsonObject.optString("message");

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (TextUtils.isEmpty(message)) {
                            LogInBean logInBean = new Gson().fromJson(response, new TypeToken<LogInBean>() {
                            }.getType());
                            final List<LogInBean.DataBean> datas = logInBean.getData();

                            // The whole shop list is saved before a shop is chosen, so it stays
                            // stored even if the dialog is cancelled.
                            saveInformation(datas);
                            toLogin(datas);
                        } else {
                            MyTool.getTost("登录失败请重试");
                        }

                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        Log.i(TAG, "OnSuccess:请求到的新的登陆数据出错 ");
                        dismistLoadingItem();
                        MyTool.getTost("登录失败请重试");
                    }
                });
    }

    private void toLogin(final List<LogInBean.DataBean> datas) {
        // Two or more shops show a chooser; exactly one goes straight on. An empty list makes
        // datas.get(0) throw.
        if (datas.size() > 1) {
            // 对话框默认选中第一项,选中位置需与之一致
            currentPosint = 0;
            AlertDialog.Builder builder = new AlertDialog.Builder(thisActivity);
            builder.setTitle("请选择您要登录的店铺");
            final String[] shopNames = new String[datas.size()];
            for (int i = 0; i < datas.size(); i++) {
                shopNames[i] = datas.get(i).getRegName();
            }

            // Tapping a row only records the index. Nothing happens until the confirm button is
            // pressed.
            builder.setSingleChoiceItems(shopNames, 0, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    currentPosint = which;
                }
            });

            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    currentDataEntity = datas.get(currentPosint);
                    checkExpire();
                }
            });
            // Cancelling closes the dialog with no login, so the user stays on this screen.
            builder.setNegativeButton("取消", null);
            builder.show();
        } else {
            currentDataEntity = datas.get(0);
            checkExpire();
        }
    }

    /**
     * Only entries whose type is "0" have their expiry checked. Any other type skips the clock
     * lookup and logs in directly.
     */
    public void checkExpire() {
        showLoadingItem();
        if (currentDataEntity.getType().equals("0")) {
            String isExpire = currentDataEntity.getIsExpire();
            long expireDate = DateFormatDate.stringToLong(isExpire, "yyyy-MM-dd hh:mm:ss");

            getNetTime(expireDate, isExpire);
        } else {
            dismistLoadingItem();
            loginAndSave();
        }
    }

    /**
     * The connection runs on a background thread because Android blocks network calls on the main
     * thread. Every UI change is posted back with runOnUiThread.
     */
    private void getNetTime(final long expireDate, final String expiretime) {
        showLoadingItem();
        ThreadUtils.runOnBackThread(new Runnable() {

            @Override
            public void run() {
                try {
                    URL url = new URL("http://www.baidu.com");
                    URLConnection uc = url.openConnection();//生成连接对象
                    uc.connect(); //发出连接
                    // URLConnection.getDate returns the reply's Date header in milliseconds since
                    // the epoch, or 0 if the header is absent.
                    final long currentNetTime = uc.getDate(); //取得网站日期时间
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismistLoadingItem();
                            // For example, an expiry of 5000 with a server time of 6000 counts as
                            // expired, and 7000 against 6000 logs in. An expiry of 0 always counts
                            // as expired.
                            if (expireDate == 0 || expireDate <= currentNetTime) {
                                // Both buttons only dismiss the dialog, and it can't be cancelled
                                // any other way, so an expired user stays on the login screen.
                                new AlertDialog.Builder(thisActivity)
                                        .setTitle("提示")
                                        .setMessage("您的软件已到期\n到期时间为:" + expiretime + "\n请尽快联系供应商")
                                        .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .setCancelable(false)
                                        .show();
                            } else {
                                loginAndSave();
                            }
                        }
                    });
                } catch (Exception e) {//此处必须处理异常
                    e.printStackTrace();
                    ThreadUtils.runOnUiThread(() -> {
                        dismistLoadingItem();
                        MyTool.getTost("网络连接失败");
                    });
                }

            }
        });
    }

    /**
     * Saves the chosen shop's code and name, the user id, the password and the remember flag. Then
     * it opens MainActivity and finishes this activity, so Back won't return to login.
     */
    public void loginAndSave() {
        MyTool.saveSPString(StringUtils.Regcode, currentDataEntity.getRegCode());
        MyTool.saveSPString(StringUtils.RegName, currentDataEntity.getRegName());
        MyTool.saveSPString(StringUtils.username, currentDataEntity.getUser_id());
        MyTool.saveSPString(StringUtils.userpsw, userPsw);
        if (cbPsw.isChecked()) {
            MyTool.saveSPBoolean(StringUtils.isPassword, cbPsw.isChecked());
        } else {
            MyTool.saveSPBoolean(StringUtils.isPassword, cbPsw.isChecked());
        }

        MyTool.startActivity(thisActivity, MainActivity.class);
        finish();

    }

    /**
     * 将所有店铺的名称和编码以 JSON 数组形式保存到 SP 中
     */
    private void saveInformation(List<LogInBean.DataBean> datas) {
        // The stored value has the form [{"RegName":...,"RegCode":...}, ...], with one object per
        // shop in list order.
        JSONArray array = new JSONArray();
        for (int i = 0; i < datas.size(); i++) {
            JSONObject shop = new JSONObject();
            try {
                shop.put("RegName", datas.get(i).getRegName());
                shop.put("RegCode", datas.get(i).getRegCode());
                array.put(shop);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Overwrites any list saved by an earlier login.
        MyTool.saveSPString(StringUtils.RegNameAndRegcode, array.toString());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher routes the result to callPhone, onCameraDenied or onCameraNeverAskAgain,
        // depending on what was granted.
        logInActivityPermissionsDispatcher.onRequestPermissionsResult(logInActivity.this, requestCode, grantResults);
    }

    /**
     * This only logs. The five permissions listed here must match the sets on the three callbacks
     * below so that the dispatcher can pair them.
     */
    @NeedsPermission({
            Manifest.permission.READ_CONTACTS, Manifest
            .permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE
            , Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void callPhone() {
        Log.i(TAG, "callPhone: 权限申请成功,进行下一步操作");
    }

    @OnShowRationale({
            Manifest.permission.READ_CONTACTS, Manifest
            .permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE
            , Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showRationaleForCamera(final PermissionRequest request) {
        showRationaleDialog("使用此功能需要打开以下的权限", request);
    }


    @OnPermissionDenied({
            Manifest.permission.READ_CONTACTS, Manifest
            .permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onCameraDenied() {
        Toast.makeText(this, "你拒绝了权限，该功能不可用", Toast.LENGTH_SHORT).show();
        showPermissionDenied();
    }

    /**
     * The dialog can't be dismissed. "Exit" finishes the activity. "Grant" reruns the permission
     * check, which can lead back here, so the loop ends only on grant or exit.
     */
    public void showPermissionDenied() {

        new AlertDialog.Builder(this)
                .setTitle("权限说明")
                .setCancelable(false)
                .setMessage("本应用需要部分必要的权限，如果不授予可能会影响正常使用！")
                .setNegativeButton("退出应用", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setPositiveButton("赋予权限", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        logInActivityPermissionsDispatcher.callPhoneWithCheck(logInActivity.this);
                    }
                })
                .create()
                .show();
    }

    @OnNeverAskAgain({
            Manifest.permission.READ_CONTACTS, Manifest
            .permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE
            , Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onCameraNeverAskAgain() {
        // After "never ask again" the system prompt no longer appears, so the user is sent toward
        // the app settings instead.
        Toast.makeText(this, "不再询问授权权限！", Toast.LENGTH_SHORT).show();
        AskForPermission();
    }

    private void showRationaleDialog(String message, final PermissionRequest request) {

        new android.app.AlertDialog.Builder(this)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(@NonNull DialogInterface dialog, int which) {
                        // proceed() shows the system prompt. cancel() makes the dispatcher call
                        // onCameraDenied.
                        request.proceed();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(@NonNull DialogInterface dialog, int which) {
                        request.cancel();
                    }
                })
                .setCancelable(false)
                .setMessage(message)
                .show();
    }


    /**
     * The cancel button retitles the same builder and shows it again, so the dialog keeps coming
     * back. Because it is cancelable, Back or a tap outside can close it without going through the
     * cancel button.
     */
    private void AskForPermission() {
        final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle("当前应用缺少主要权限,请去设置界面打开\n打开之后按两次返回键可回到该应用哦");
        builder.setCancelable(true);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                builder.setTitle("亲,给人家给权限嘛");
                builder.show();
            }
        });
        builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {


            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Opens this app's system details page, where the user can enable the permissions
                // by hand.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.parse("package:" + getPackageName());
                intent.setData(uri);
                startActivity(intent);

            }
        });
        builder.create().show();
    }
}
