/*
 * Signs a user in against the jxc_s_user table. initView restores the saved name, optional
 * password and server IP, and the setting dialog lets the user change the IP. login hashes the
 * typed password with MD5 and compares the result with the Password column returned for the login
 * name. On a match, saveNameAndPsw saves the form according to the checkbox, opens MainActivity
 * and finishes this screen; every other outcome leaves the user here with a toast.
 */
package cyvilin.com.yaomeanagernew.pandianji.activity;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import cyvilin.com.yaomeanagernew.R;
import cyvilin.com.yaomeanagernew.pandianji.jdbc.AdbUtils;
import cyvilin.com.yaomeanagernew.pandianji.jt.OnSelectDatasListener;
import cyvilin.com.yaomeanagernew.tool.MD5;
import cyvilin.com.yaomeanagernew.pandianji.utils.SPUtils;
import cyvilin.com.yaomeanagernew.pandianji.utils.StringUtils;
import cyvilin.com.yaomeanagernew.pandianji.utils.ToastUtils;
import cyvilin.com.yaomeanagernew.MyView.LoadingAlertDialog;

public class loagInActivity extends BaseActivity {
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_password)
    EditText etPassword;
    @Bind(R.id.cb_save_password)
    CheckBox cbSavePassword;
    @Bind(R.id.tv_setting)
    TextView tvSetting;
    @Bind(R.id.btn_login)
    Button btnLogin;
    private String userName;
    private String userPsw;
    private LoadingAlertDialog loadingDialog;
    /**
     * Server address held in memory. It is read from preferences at start and replaced by the
     * setting dialog, but written back to preferences only after a successful login with the
     * checkbox ticked.
     */
    private String contentIP;

    @Override
    public void initView() {
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        loadingDialog = new LoadingAlertDialog(thisActivity);
        // The saved password is restored only when the checkbox was ticked at the last successful
        // login. The name is restored in both cases, because an unticked login does not clear it.
        Boolean isshowpaw = SPUtils.readSPBoolean(StringUtils.ISSHOWPSW);
        etName.setText(SPUtils.readSPString(StringUtils.USERNAME));
        if (isshowpaw) {
            etPassword.setText(SPUtils.readSPString(StringUtils.USERPSW));
        }
        cbSavePassword.setChecked(isshowpaw);
        contentIP = SPUtils.readSPString(StringUtils.CONTENTIP);
    }

    @OnClick({R.id.btn_login, R.id.tv_setting})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                login();
                break;
            case R.id.tv_setting:
                final EditText etIP = new EditText(thisActivity);
                etIP.setText(contentIP);
                // Confirming copies the trimmed text into both contentIP and AdbUtils.connectIp,
                // and cancelling keeps the previous value. An empty entry is accepted here but
                // then stops login() at its empty-field check.
                new AlertDialog.Builder(thisActivity).setTitle("请配置连接的IP").setView(etIP).setNegativeButton("确定", (dialog, which) -> {
                  contentIP = etIP.getText().toString().trim();
                  AdbUtils.connectIp = contentIP;
                }).setPositiveButton("取消", null).show();
                break;
        }
    }

    private void login() {
        userName = etName.getText().toString().trim();
        userPsw = etPassword.getText().toString().trim();
        // All three values are required, including the IP, so with nothing saved the setting
        // dialog must be used before the first login.
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(userPsw) || TextUtils.isEmpty(contentIP)) {
            ToastUtils.show("请完善账号,密码,以及配置信息");
            return;
        } else {
            loadingDialog.show();
            final String currentPassword = MD5.hexdigest(userPsw);
            // single quotes are doubled so the name stays inside the SQL string literal
           String sql = "SELECT Password FROM jxc_s_user WHERE LoginName='" + userName.replace("'", "''") + "'";
            AdbUtils.selectDatas(sql, new OnSelectDatasListener() {
                @Override
                public void OnResponse(String json) {
                    loadingDialog.disMis();
                    try {
                        JSONArray jsonArray = new JSONArray(json);
                        JSONObject optJSONObject = jsonArray.optJSONObject(0);
                        // An unknown login name yields an array with no first object, so
                        // optJSONObject(0) returns null and an empty string goes into the same
                        // comparison instead of throwing.
                        String receiverPassword = optJSONObject == null ? "" : optJSONObject.optString("Password");
                        if (currentPassword.equals(receiverPassword)) {
                            saveNameAndPsw();
                        } else {
                            ToastUtils.show("登陆失败,请检查账号密码以及配置的ip是否正确");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtils.show("登陆失败,获取数据异常");
                    }
                }
                @Override
                public void onError(Exception e) {
                    e.printStackTrace();
                    ToastUtils.show("服务器异常请重新登录");
                    loadingDialog.disMis();
                }
            });
        }
    }

    private void saveNameAndPsw() {
        // The checkbox state is stored on every successful login. When the box is unticked only
        // the saved password is blanked, and the previously saved name and IP stay untouched.
        SPUtils.saveSPBoolean(StringUtils.ISSHOWPSW, cbSavePassword.isChecked());
        if (cbSavePassword.isChecked()) {
            SPUtils.saveSPString(StringUtils.USERNAME, userName);
            SPUtils.saveSPString(StringUtils.USERPSW, userPsw);
            SPUtils.saveSPString(StringUtils.CONTENTIP, contentIP);
        } else {
            SPUtils.saveSPString(StringUtils.USERPSW, "");
        }
        Intent intent = new Intent(thisActivity, MainActivity.class);
        startActivity(intent);
        finish();
    }
}
