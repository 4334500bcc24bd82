/*
 * Connects the content frame and the bottom navigation bar of MainActivity's layout to its fields,
 * after the superclass has bound its own views. unbind runs the superclass unbind first and then
 * clears both fields. No click listener is attached here; tab changes are handled in the activity
 * itself.
 */
package cyvilin.com.yaomeanagernew.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;

import cyvilin.com.yaomeanagernew.R;

public class MainActivity$$ViewBinder<T extends MainActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.framContent, "field 'framContent'");
    target.framContent = finder.castView(view, R.id.framContent, "field 'framContent'");
    view = finder.findRequiredView(source, R.id.design_bottom_sheet, "field 'designBottomSheet'");
    target.designBottomSheet = finder.castView(view, R.id.design_bottom_sheet, "field 'designBottomSheet'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.framContent = null;
    target.designBottomSheet = null;
  }
}
