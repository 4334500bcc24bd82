/*
 * Binds loagInActivity's name, password, save-password and setting views by id. Clicks on the
 * setting text and the login button go to the activity's onClick, and unbind sets the same five
 * fields back to null.
 */
package cyvilin.com.yaomeanagernew.pandianji.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cyvilin.com.yaomeanagernew.R;

public class loagInActivity$$ViewBinder<T extends loagInActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.cb_save_password, "field 'cbSavePassword'");
    target.cbSavePassword = finder.castView(view, R.id.cb_save_password, "field 'cbSavePassword'");
    // Both clickable views share the activity's onClick, which switches on the view id. The
    // debouncing wrapper makes a fast repeated tap on login count once.
    view = finder.findRequiredView(source, R.id.tv_setting, "field 'tvSetting' and method 'onClick'");
    target.tvSetting = finder.castView(view, R.id.tv_setting, "field 'tvSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * After this runs, any access to these fields from the activity hits null, so it must follow the
   * last use of the views.
   */
  @Override public void unbind(T target) {
    target.etName = null;
    target.etPassword = null;
    target.cbSavePassword = null;
    target.tvSetting = null;
    target.btnLogin = null;
  }
}
