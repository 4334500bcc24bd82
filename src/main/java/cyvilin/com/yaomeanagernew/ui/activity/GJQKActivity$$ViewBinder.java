/*
 * Connects four views of the purchase screen layout to fields of GJQKActivity, after the
 * superclass has bound its own views. Clicks on the start date label, the end date label and the
 * search button all go to the same onViewClicked method, which tells them apart by view id.
 * findRequiredView fails with the given description when the id is absent from the layout. unbind
 * first runs the superclass unbind and then clears the same four fields, so the activity holds no
 * views afterwards.
 */
package cyvilin.com.yaomeanagernew.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import cyvilin.com.yaomeanagernew.R;

public class GJQKActivity$$ViewBinder<T extends GJQKActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.tv_start_date, "field 'tvStartDate' and method 'onViewClicked'");
    target.tvStartDate = finder.castView(view, R.id.tv_start_date, "field 'tvStartDate'");
    // DebouncingOnClickListener ignores a click that comes too soon after the previous one, so a
    // fast double tap cannot open two date pickers or send two searches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_end_date, "field 'tvEndDate' and method 'onViewClicked'");
    target.tvEndDate = finder.castView(view, R.id.tv_end_date, "field 'tvEndDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_sousou, "field 'btnSousou' and method 'onViewClicked'");
    target.btnSousou = finder.castView(view, R.id.btn_sousou, "field 'btnSousou'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list gets only a field and no click listener; its refresh and load-more callbacks are
    // set up in the activity itself.
    view = finder.findRequiredView(source, R.id.xRecyclerView, "field 'xRecyclerView'");
    target.xRecyclerView = finder.castView(view, R.id.xRecyclerView, "field 'xRecyclerView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.tvStartDate = null;
    target.tvEndDate = null;
    target.btnSousou = null;
    target.xRecyclerView = null;
  }
}
