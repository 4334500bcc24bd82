/*
 * Shows the feedback form under its own title. Pressing submit only shows a fixed toast pointing
 * users to the customer-service phone line. The entered text is never read.
 */
package cyvilin.com.yaomeanagernew.ui.activity;

import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cyvilin.com.yaomeanagernew.R;
import cyvilin.com.yaomeanagernew.tool.MyTool;

public class YiJianActivity extends BaseActivity {


    @Bind(R.id.et_yijian_text)
    EditText etYijianText;
    @Bind(R.id.et_phont)
    EditText etPhont;
    @Bind(R.id.btn_submit)
    Button btnSubmit;

    @Override
    public int getContentView() {
        return R.layout.activity_yi_jian;
    }

    @Override
    protected void initSetting() {
        super.initSetting();
        // The annotated fields stay null, and the click handler stays unwired, until this call
        // runs.
        ButterKnife.bind(this);
        setTitle("意见反馈");
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        MyTool.getTost("功能暂未开放,如需帮助,请拨打客服电话");
    }
}
