/*
 * Drives the personal settings screen. initSetting binds the views. Each of the five clicks is
 * then dispatched by view id to a new screen, to a cache-clearing confirmation dialog or to
 * exitApp.
 */
package cyvilin.com.yaomeanagernew.ui.activity;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cyvilin.com.yaomeanagernew.R;
import cyvilin.com.yaomeanagernew.tool.MyTool;

public class SettingActivity extends BaseActivity {


    @Bind(R.id.ll_clear)
    LinearLayout llClear;
    @Bind(R.id.ll_cyvilin)
    LinearLayout llCyvilin;
    @Bind(R.id.ll_yijian)
    LinearLayout llYijian;
    @Bind(R.id.ll_address)
    LinearLayout llAddress;
    @Bind(R.id.btn_outback)
    Button btnOutback;

    @Override
    public int getContentView() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initSetting() {
        super.initSetting();
        // Binding looks up every @Bind id in the views of the layout from getContentView, and any
        // id missing there makes it fail.
        ButterKnife.bind(this);
        setTitle("个人设置");
    }
    @OnClick({R.id.ll_clear, R.id.ll_cyvilin, R.id.ll_yijian, R.id.ll_address, R.id.btn_outback})
    public void onViewClicked(View view) {
        // An id with no case falls through the switch and does nothing. A new clickable view needs
        // its id both in @OnClick and in a case here.
        switch (view.getId()) {
            case R.id.ll_clear:
                showClearDialog();
                break;
            case R.id.ll_cyvilin:
                startActivity(new Intent(thisActivity,AboutUsActivity.class));
                break;
            case R.id.ll_yijian:
                startActivity(new Intent(thisActivity,YiJianActivity.class));
                break;
            case R.id.ll_address:
                startActivity(new Intent(thisActivity,AddressActivity.class));
                break;
            case R.id.btn_outback:
                exitApp();
                break;
        }
    }

    /**
     * The dialog works in two stages. The first yes tap, while the prompt text shows and the
     * success icon is hidden, swaps the text for the icon and shows a toast but keeps the dialog
     * open. Any later yes tap finds that state and dismisses the dialog. The no button always
     * dismisses it.
     */
    private  void showClearDialog() {
        View dialogView=View.inflate(thisActivity, R.layout.clear_dialog_item,null);
        TextView tvYes=(TextView) dialogView.findViewById(R.id.tv_yes);
        TextView tvNo=(TextView) dialogView.findViewById(R.id.tv_no);
        TextView tvText=(TextView) dialogView.findViewById(R.id.tv_text);
        ImageView ivSuccess=(ImageView) dialogView.findViewById(R.id.iv_success);
        // The dialog is shown before the listeners are attached. The lambdas reach it and the
        // inflated views through effectively final locals.
        final AlertDialog dialog=new android.support.v7.app.AlertDialog.Builder(thisActivity).create();
        dialog.setTitle("清除缓存");
        dialog.setView(dialogView);
        dialog.show();
        tvYes.setOnClickListener(v -> {
            if (tvText.getVisibility()== View.VISIBLE&&ivSuccess.getVisibility()!=View.VISIBLE){
                tvText.setVisibility(View.INVISIBLE);
                ivSuccess.setVisibility(View.VISIBLE);
                MyTool.getTost("缓存已清除");
            }else {
                dialog.dismiss();
            }
        });
        tvNo.setOnClickListener(v -> dialog.dismiss());
    }
}
