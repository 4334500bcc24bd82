/*
 * Binds the sales-detail screen's XRecyclerView onto the activity after the base binder's views,
 * and sets it back to null on unbind.
 */
package cyvilin.com.yaomeanagernew.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import cyvilin.com.yaomeanagernew.R;

public class XXMXActivity$$ViewBinder<T extends XXMXActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // A required lookup, so a layout without this id fails at bind time.
        view = finder.findRequiredView(source, R.id.xRecyclerView, "field 'xRecyclerView'");
        target.xRecyclerView = finder.castView(view, R.id.xRecyclerView, "field 'xRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.xRecyclerView = null;
    }
}
