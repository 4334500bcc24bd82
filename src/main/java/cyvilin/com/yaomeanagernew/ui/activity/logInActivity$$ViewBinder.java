/*
 * Binds the login screen's fields onto a logInActivity: the two input fields, the login button, a
 * text view and the remember-password checkbox. It routes login clicks to onViewClicked(View) and
 * nulls the same fields on unbind. The base binder's bind and unbind run before this class's own
 * work.
 */
package cyvilin.com.yaomeanagernew.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cyvilin.com.yaomeanagernew.R;

public class logInActivity$$ViewBinder<T extends logInActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * The button is looked up with a description naming both field and method, so a missing view
   * reports both. The debounced listener passes the clicked view through and drops repeat clicks
   * until its posted reset runs.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.et_userName, "field 'etUserName'");
    target.etUserName = finder.castView(view, R.id.et_userName, "field 'etUserName'");
    view = finder.findRequiredView(source, R.id.et_userPsw, "field 'etUserPsw'");
    target.etUserPsw = finder.castView(view, R.id.et_userPsw, "field 'etUserPsw'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    view.setOnClickListener(new  DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.textView2, "field 'textView2'");
    target.textView2 = finder.castView(view, R.id.textView2, "field 'textView2'");
    view = finder.findRequiredView(source, R.id.cb_psw, "field 'cbPsw'");
    target.cbPsw = finder.castView(view, R.id.cb_psw, "field 'cbPsw'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.etUserName = null;
    target.etUserPsw = null;
    target.btnLogin = null;
    target.textView2 = null;
    target.cbPsw = null;
  }
}
