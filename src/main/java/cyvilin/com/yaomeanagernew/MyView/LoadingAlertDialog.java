package cyvilin.com.yaomeanagernew.MyView;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import cyvilin.com.yaomeanagernew.R;

/**
 * The "正在加载" dialog shown over a screen while a request runs (the manager's and the terminal's).
 */
public class LoadingAlertDialog extends Dialog {

    public LoadingAlertDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.loading_alert_dialog);
        setCanceledOnTouchOutside(false);
    }

    //关闭对话框
    public void disMis() {
        if (isShowing()) {
            dismiss();
        }
    }
}
