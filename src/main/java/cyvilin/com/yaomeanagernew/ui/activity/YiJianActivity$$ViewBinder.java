/*
 * Binds the feedback screen's two text fields and submit button onto a YiJianActivity, wires the
 * button to its click handler, and clears those references again on unbind. The base binder always
 * runs first in both directions.
 */
package cyvilin.com.yaomeanagernew.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cyvilin.com.yaomeanagernew.R;

public class YiJianActivity$$ViewBinder<T extends YiJianActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * Each findRequiredView fails with its description string if the id is missing from the inflated
   * layout. The debounced listener ignores further clicks until a reset posted to the main thread
   * has run.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.et_yijian_text, "field 'etYijianText'");
    target.etYijianText = finder.castView(view, R.id.et_yijian_text, "field 'etYijianText'");
    view = finder.findRequiredView(source, R.id.et_phont, "field 'etPhont'");
    target.etPhont = finder.castView(view, R.id.et_phont, "field 'etPhont'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    view.setOnClickListener(new  DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Nulling the fields lets the activity drop its view references.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.etYijianText = null;
    target.etPhont = null;
    target.btnSubmit = null;
  }
}
