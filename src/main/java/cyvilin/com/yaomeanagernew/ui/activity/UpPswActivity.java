/*
 * Password change screen: onViewClicked reads the three fields and checks them locally, both
 * against each other and against the password stored in shared preferences, before upLoadPassword
 * posts the new password with the stored registration code. On the server's success message, the
 * tracked activities are finished and the login screen opens, so the user must sign in again. The
 * loadPSW and newPSW fields carry the typed values from the click handler to the request.
 */
package cyvilin.com.yaomeanagernew.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import cyvilin.com.yaomeanagernew.R;
import cyvilin.com.yaomeanagernew.tool.MyTool;
import cyvilin.com.yaomeanagernew.util.MyLogUtils;
import cyvilin.com.yaomeanagernew.util.MyStringCallback;
import cyvilin.com.yaomeanagernew.util.StringUtils;

/**
 * 密码修改页面
 */
public class UpPswActivity extends BaseActivity {


    @Bind(R.id.et_load_psw)
    EditText etLoadPsw;
    @Bind(R.id.et_new_psw)
    EditText etNewPsw;
    @Bind(R.id.et_new_psw2)
    EditText etNewPsw2;
    @Bind(R.id.btn_upload)
    Button btnUpload;
    /**
     * Filled by onViewClicked; upLoadPassword sends only newPSW, never the old password.
     */
    private String loadPSW;
    private String newPSW;

    @Override
    public int getContentView() {
        return R.layout.activity_up_psw;
    }

    @Override
    protected void initSetting() {
        super.initSetting();
        ButterKnife.bind(this);
        setTitle("密码修改");
    }

    @OnClick(R.id.btn_upload)
    public void onViewClicked() {
        // Values are trimmed, so leading and trailing spaces are neither compared nor sent.
        loadPSW = etLoadPsw.getText().toString().trim();
        newPSW = etNewPsw.getText().toString().trim();
        String newPSW2 = etNewPsw2.getText().toString().trim();
        // If any field is empty, the request is not sent and the complete-the-form toast shows.
        if (!TextUtils.isEmpty(loadPSW) && !TextUtils.isEmpty(newPSW) && !TextUtils.isEmpty(newPSW2)) {
            // The checks run in order: mismatch, then same as old, then wrong old password. For
            // example, old "a", new "a", repeat "b" reports the mismatch, not the same-password
            // case.
            if (!newPSW.equals(newPSW2)) {
                MyTool.getTost("两次密码不一致");
                return;
            }
            if (loadPSW.equals(newPSW)) {
                MyTool.getTost("新密码与老密码一致,不允许修改");
                return;
            }
            // The old password is checked only against the value saved in preferences; the server
            // never sees it.
            if (loadPSW.equals(MyTool.readSPString(StringUtils.userpsw))) {
                upLoadPassword();
                return;
            }
            MyTool.getTost("密码不正确请重试");

        } else {
            MyTool.getTost("请完善信息");
        }


    }

    private void upLoadPassword() {
        OkHttpUtils.post().url("http://app.example:8033/AndroidWS.asmx/passwordChange")
                .addParams("RegCode", MyTool.readSPString(StringUtils.Regcode))
                .addParams("newPwd", newPSW)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void OnSuccess(String response) {
                        MyLogUtils.logI(response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String message = jsonObject.optString("message");
                            // Success needs this exact message text; any other value, including
                            // the empty string optString returns for a missing key, shows the
                            // failure toast.
                            if ("0 修改密码成功!".equals(message)) {
                                MyTool.getTost("修改成功");
                                // The loop count comes from a copy, so it is fixed at the number
                                // of tracked activities when success arrives.
                                ArrayList<Activity> openActivities = new ArrayList<>();
                                openActivities.addAll(BaseActivity.allActivity);
                                for (int i = 0; i < openActivities.size(); i++) {
                                    BaseActivity.allActivity.get(i).finish();
                                }
                                // The login screen is started before this activity finishes.
                                startActivity(new Intent(thisActivity, logInActivity.class));
                                finish();
                            } else {
                                MyTool.getTost("修改失败,请重试");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            MyTool.getTost("修改失败,请重试");
                        }

                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // Network or server errors only show a toast; the typed fields are kept
                        // for a retry.
                        e.printStackTrace();
                        MyTool.getTost("服务器异常,修改失败,请重试");
                    }
                });
    }
}
