/*
 * Puts the RecyclerView of MainActivity's layout into its mrecycler field, failing if the view is
 * not there. unbind sets the field back to null.
 */
package cyvilin.com.yaomeanagernew.pandianji.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cyvilin.com.yaomeanagernew.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mrecycler, "field 'mrecycler'");
    target.mrecycler = finder.castView(view, R.id.mrecycler, "field 'mrecycler'");
  }

  @Override public void unbind(T target) {
    target.mrecycler = null;
  }
}
