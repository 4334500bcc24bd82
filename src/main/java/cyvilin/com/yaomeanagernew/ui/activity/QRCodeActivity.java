/*
 * Shows the activity_qrcode layout under the title 二维码; beyond the base activity's setup, it only
 * sets the layout and the title.
 */
package cyvilin.com.yaomeanagernew.ui.activity;

import cyvilin.com.yaomeanagernew.R;

public class QRCodeActivity extends BaseActivity {
    @Override
    public int getContentView() {
        return R.layout.activity_qrcode;
    }

    @Override
    protected void initSetting() {
        super.initSetting();
        setTitle("二维码");
    }
}
