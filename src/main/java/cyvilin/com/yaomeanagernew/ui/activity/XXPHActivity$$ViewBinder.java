/*
 * Connects the XXPH sales ranking screen's views to its fields and click handler after the base
 * activity's own binding runs. bind looks up each required view by id, casts it into the target's
 * field, and sends clicks on the two date fields and the button to one shared onViewClicked.
 * unbind clears the same four fields so that the views are not held after unbinding.
 */
package cyvilin.com.yaomeanagernew.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cyvilin.com.yaomeanagernew.R;

public class XXPHActivity$$ViewBinder<T extends XXPHActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // If the id is missing, findRequiredView throws, and the description string appears in that
    // error.
    view = finder.findRequiredView(source, R.id.et_startDate, "field 'etStartDate' and method 'onViewClicked'");
    target.etStartDate = finder.castView(view, R.id.et_startDate, "field 'etStartDate'");
    // ButterKnife's DebouncingOnClickListener drops a second click that arrives right after the
    // first, so one tap opens one dialog or sends one query.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_end_Date, "field 'etEndDate' and method 'onViewClicked'");
    target.etEndDate = finder.castView(view, R.id.et_end_Date, "field 'etEndDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.button, "field 'button' and method 'onViewClicked'");
    target.button = finder.castView(view, R.id.button, "field 'button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.xRecyclerView, "field 'xRecyclerView'");
    target.xRecyclerView = finder.castView(view, R.id.xRecyclerView, "field 'xRecyclerView'");
  }

  /**
   * The base class unbinds first, then the fields this subclass set are cleared.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.etStartDate = null;
    target.etEndDate = null;
    target.button = null;
    target.xRecyclerView = null;
  }
}
