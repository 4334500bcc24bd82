/*
 * Wires the about-us screen's views into the activity's fields. bind runs the parent binder first,
 * then looks up each required view by id, casts it to the field's type and stores it; unbind
 * clears the same fields. Only the ll_we row gets a click listener.
 */
package cyvilin.com.yaomeanagernew.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cyvilin.com.yaomeanagernew.R;

public class AboutUsActivity$$ViewBinder<T extends AboutUsActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'");
    target.tvVersion = finder.castView(view, R.id.tv_version, "field 'tvVersion'");
    // findRequiredView fails with this description if the layout has no view with this id, so the
    // text names both uses of ll_we: the field and the click method.
    view = finder.findRequiredView(source, R.id.ll_we, "field 'llWe' and method 'onViewClicked'");
    target.llWe = finder.castView(view, R.id.ll_we, "field 'llWe'");
    // The debouncing listener drops clicks that arrive in quick succession and forwards the rest
    // to onViewClicked, which starts the expand or collapse animation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_text, "field 'tvText'");
    target.tvText = finder.castView(view, R.id.tv_text, "field 'tvText'");
    view = finder.findRequiredView(source, R.id.tv_current_version, "field 'tvCurrentVersion'");
    target.tvCurrentVersion = finder.castView(view, R.id.tv_current_version, "field 'tvCurrentVersion'");
    view = finder.findRequiredView(source, R.id.ll_check_version, "field 'llCheckVersion'");
    target.llCheckVersion = finder.castView(view, R.id.ll_check_version, "field 'llCheckVersion'");
    view = finder.findRequiredView(source, R.id.iv_jian, "field 'ivJian'");
    target.ivJian = finder.castView(view, R.id.iv_jian, "field 'ivJian'");
  }

  @Override public void unbind(T target) {
    // Parent fields are cleared first, then this screen's own, in the same set that bind filled.
    super.unbind(target);

    target.tvVersion = null;
    target.llWe = null;
    target.tvText = null;
    target.tvCurrentVersion = null;
    target.llCheckVersion = null;
    target.ivJian = null;
  }
}
