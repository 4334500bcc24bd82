/*
 * Shows the tab's three rows, each opening a screen. The fragment itself is the click listener for
 * all of them, and since it fetches nothing, initDatas goes straight to the content view.
 */
package cyvilin.com.yaomeanagernew.ui.fragment;

import android.content.Intent;
import android.view.View;

import cyvilin.com.yaomeanagernew.R;
import cyvilin.com.yaomeanagernew.ui.activity.QRCodeActivity;
import cyvilin.com.yaomeanagernew.ui.activity.SettingActivity;
import cyvilin.com.yaomeanagernew.ui.activity.UpPswActivity;

/**
 * "我的" tab: the ways into the settings, change-password and QR code screens.
 */
public class MeFragment extends BaseFragment implements View.OnClickListener {

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.fragment_me, null);
        view.findViewById(R.id.tv_me_setting).setOnClickListener(this);
        view.findViewById(R.id.tv_me_up_psw).setOnClickListener(this);
        view.findViewById(R.id.tv_me_qrcode).setOnClickListener(this);
        return view;
    }

    @Override
    public void initDatas() {
        super.initDatas();
        showSuccerItem();
    }

    @Override
    public void onClick(View v) {
        // Ids not listed do nothing, so a new row needs both a listener in initView and a case
        // here.
        switch (v.getId()) {
            case R.id.tv_me_setting://个人设置
                startActivity(new Intent(mContext, SettingActivity.class));
                break;
            case R.id.tv_me_up_psw://修改密码
                startActivity(new Intent(mContext, UpPswActivity.class));
                break;
            case R.id.tv_me_qrcode://二维码
                startActivity(new Intent(mContext, QRCodeActivity.class));
                break;
        }
    }
}
