/*
 * Connects SubmitSuccessActivity to its layout. bind finds the three text views and the back
 * button by id and stores each in the target's field. It sends clicks on the button to the
 * target's no-argument onClick, and unbind sets all four fields back to null.
 */
package cyvilin.com.yaomeanagernew.pandianji.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cyvilin.com.yaomeanagernew.R;

public class SubmitSuccessActivity$$ViewBinder<T extends SubmitSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with its description if the layout lacks that id.
    view = finder.findRequiredView(source, R.id.tv_fruit, "field 'tvFruit'");
    target.tvFruit = finder.castView(view, R.id.tv_fruit, "field 'tvFruit'");
    view = finder.findRequiredView(source, R.id.tv_admin, "field 'tvAdmin'");
    target.tvAdmin = finder.castView(view, R.id.tv_admin, "field 'tvAdmin'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    // The clicked view is dropped because the target's onClick takes no arguments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvFruit = null;
    target.tvAdmin = null;
    target.tvMoney = null;
    target.btnBack = null;
  }
}
