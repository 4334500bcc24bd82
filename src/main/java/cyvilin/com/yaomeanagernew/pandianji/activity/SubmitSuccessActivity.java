/*
 * Shows a transaction result screen built from intent extras. initDatame reads the amount and the
 * operator name and writes them into the bound text views, and the back button closes the screen.
 */
package cyvilin.com.yaomeanagernew.pandianji.activity;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cyvilin.com.yaomeanagernew.R;
import cyvilin.com.yaomeanagernew.util.StringUtils;

public class SubmitSuccessActivity extends BaseTopActivity {


    @Bind(R.id.tv_fruit)
    TextView tvFruit;
    @Bind(R.id.tv_admin)
    TextView tvAdmin;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.btn_back)
    Button btnBack;

    @Override
    public int geContentView() {
        return R.layout.activity_submit_success;
    }

    @Override
    public void initDatame() {
        super.initData();
        ButterKnife.bind(this);
        setTitle("交易结果");
        addDatasViewItem(false);
        Intent intent = getIntent();
        // A missing money extra gives 0, which is still shown with the currency sign.
        double money = intent.getDoubleExtra("money", 0);
        String name = intent.getStringExtra("name");
        tvAdmin.setText("交易员"+name);
        // The amount is formatted by StringUtils.double2String with 2 as its second argument.
        tvMoney.setText("￥" + StringUtils.double2String(money, 2));
    }

    @Override
    public void getSaoMiaoDataOver(String saoResult) {

    }

    @OnClick(R.id.btn_back)
    public void onClick() {
        finish();
    }
}
