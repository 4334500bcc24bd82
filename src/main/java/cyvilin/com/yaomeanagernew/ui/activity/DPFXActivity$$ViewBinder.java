/*
 * Wires DPFXActivity's views after the base binder. Each field is looked up by its view id in the
 * source, cast to the declared widget type and assigned. The search view and the two date views
 * get click listeners that all call the single onViewClicked handler, which tells them apart by
 * id. unbind clears every field that bind set, after the base class clears its own.
 */
package cyvilin.com.yaomeanagernew.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import cyvilin.com.yaomeanagernew.R;

public class DPFXActivity$$ViewBinder<T extends DPFXActivity> extends BaseActivity$$ViewBinder<T>{
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Base fields are bound first, and unbind likewise starts with the base class before
        // clearing this class's fields.
        super.bind(finder, target, source);
        View view;
        // findRequiredView throws when the id is missing from the source, and castView throws when
        // the view is not the field's type, so a layout mismatch fails at bind time instead of
        // leaving a null field.
        view = (View) finder.findRequiredView(source, R.id.et_search_text, "field 'etSearchText'");
        target.etSearchText = (EditText) finder.castView(view, R.id.et_search_text, "field 'etSearchText'");
        view = (View) finder.findRequiredView(source, R.id.tv_seach, "field 'tvSeach' and method 'onViewClicked'");
        target.tvSeach = (TextView) finder.castView(view, R.id.tv_seach, "field 'tvSeach'");
        // The debouncing listener drops clicks that come right after one it has already passed on,
        // so a double tap starts only one search or date dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rb_changxiao, "field 'rbChangxiao'");
        target.rbChangxiao = (RadioButton) finder.castView(view, R.id.rb_changxiao, "field 'rbChangxiao'");
        view = (View) finder.findRequiredView(source, R.id.rb_zhixiao, "field 'rbZhixiao'");
        target.rbZhixiao = (RadioButton) finder.castView(view, R.id.rb_zhixiao, "field 'rbZhixiao'");
        view = (View) finder.findRequiredView(source, R.id.rg_content, "field 'rgContent'");
        target.rgContent = (RadioGroup) finder.castView(view, R.id.rg_content, "field 'rgContent'");
        view = (View) finder.findRequiredView(source, R.id.tv_start_date, "field 'tvStartDate' and method 'onViewClicked'");
        target.tvStartDate = (TextView) finder.castView(view, R.id.tv_start_date, "field 'tvStartDate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_end_date, "field 'tvEndDate' and method 'onViewClicked'");
        target.tvEndDate = (TextView) finder.castView(view, R.id.tv_end_date, "field 'tvEndDate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.xRecyclerView, "field 'xRecyclerView'");
        target.xRecyclerView = (XRecyclerView) finder.castView(view, R.id.xRecyclerView, "field 'xRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        // After unbind the views can be collected once the activity is torn down, and any later
        // use of these fields sees null.
        super.unbind(target);
        target.etSearchText = null;
        target.tvSeach = null;
        target.rbChangxiao = null;
        target.rbZhixiao = null;
        target.rgContent = null;
        target.tvStartDate = null;
        target.tvEndDate = null;
        target.xRecyclerView = null;
    }
}
