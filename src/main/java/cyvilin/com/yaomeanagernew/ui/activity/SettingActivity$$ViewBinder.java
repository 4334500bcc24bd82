/*
 * Binds SettingActivity's five fields to views in its layout and sends every click on them to the
 * activity's single onViewClicked handler. bind must run before the fields are used, and unbind
 * clears them again. Each view is looked up, cast into its field and then given a click listener,
 * in the same order for all five.
 */
package cyvilin.com.yaomeanagernew.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cyvilin.com.yaomeanagernew.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Parent bindings run first, so the base activity's own fields are set before these five.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with an error that quotes this description if the id is absent from
    // the bound layout, so each of these ids must exist there.
    view = finder.findRequiredView(source, R.id.ll_clear, "field 'llClear' and method 'onViewClicked'");
    target.llClear = finder.castView(view, R.id.ll_clear, "field 'llClear'");
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_cyvilin, "field 'llCyvilin' and method 'onViewClicked'");
    target.llCyvilin = finder.castView(view, R.id.ll_cyvilin, "field 'llCyvilin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_yijian, "field 'llYijian' and method 'onViewClicked'");
    target.llYijian = finder.castView(view, R.id.ll_yijian, "field 'llYijian'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onViewClicked'");
    target.llAddress = finder.castView(view, R.id.ll_address, "field 'llAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_outback, "field 'btnOutback' and method 'onViewClicked'");
    target.btnOutback = finder.castView(view, R.id.btn_outback, "field 'btnOutback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    // After the parent's unbind, these fields are nulled so the activity stops referencing these
    // views.
    super.unbind(target);

    target.llClear = null;
    target.llCyvilin = null;
    target.llYijian = null;
    target.llAddress = null;
    target.btnOutback = null;
  }
}
