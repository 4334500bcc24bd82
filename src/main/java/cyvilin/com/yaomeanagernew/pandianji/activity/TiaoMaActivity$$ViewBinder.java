/*
 * Connects TiaoMaActivity's layout to the activity. bind looks up the input field, search button
 * and recycler by id and stores them in the activity's fields. It also sends clicks on the search
 * button and on ll_zx to the activity's single onClick. unbind clears the three fields.
 */
package cyvilin.com.yaomeanagernew.pandianji.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import cyvilin.com.yaomeanagernew.R;

public class TiaoMaActivity$$ViewBinder<T extends TiaoMaActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails on a missing id instead of returning null, so a layout without one of
    // these views stops binding here.
    view = finder.findRequiredView(source, R.id.et_input, "field 'etInput'");
    target.etInput = finder.castView(view, R.id.et_input, "field 'etInput'");
    view = finder.findRequiredView(source, R.id.btn_sousou, "field 'btnSousou' and method 'onClick'");
    target.btnSousou = finder.castView(view, R.id.btn_sousou, "field 'btnSousou'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mRecycler, "field 'mRecycler'");
    target.mRecycler = finder.castView(view, R.id.mRecycler, "field 'mRecycler'");
    // ll_zx gets only a click listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ll_zx, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.etInput = null;
    target.btnSousou = null;
    target.mRecycler = null;
  }
}
