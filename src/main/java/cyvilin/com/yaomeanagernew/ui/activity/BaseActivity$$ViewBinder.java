package cyvilin.com.yaomeanagernew.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import cyvilin.com.yaomeanagernew.R;

/**
 * Binds BaseActivity's own views (toolbar, title, content area); the subclasses' binders call
 * this first. The views come from activity_base, so every screen has them.
 */
public class BaseActivity$$ViewBinder<T extends BaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.base_toolbar, "field 'baseToolbar'");
    target.baseToolbar = finder.castView(view, R.id.base_toolbar, "field 'baseToolbar'");
    view = finder.findRequiredView(source, R.id.tv_base_title, "field 'tvBaseTitle'");
    target.tvBaseTitle = finder.castView(view, R.id.tv_base_title, "field 'tvBaseTitle'");
    view = finder.findRequiredView(source, R.id.fl_base_content, "field 'flBaseContent'");
    target.flBaseContent = finder.castView(view, R.id.fl_base_content, "field 'flBaseContent'");
  }

  @Override public void unbind(T target) {
    target.baseToolbar = null;
    target.tvBaseTitle = null;
    target.flBaseContent = null;
  }
}
