/*
 * Butter Knife binder that finds the day_lineChart view in the inflated layout and puts it in
 * DayTopFragment's dayLineChart field. unbind clears that field.
 */
package cyvilin.com.yaomeanagernew.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;

import cyvilin.com.yaomeanagernew.R;

// Generated code from Butter Knife. Do not modify!
public class DayTopFragment$$ViewBinder<T extends DayTopFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from the layout, so a layout without
    // day_lineChart stops binding here.
    view = (View) finder.findRequiredView(source, R.id.day_lineChart, "field 'dayLineChart'");
    target.dayLineChart = (LineChart) finder.castView(view, R.id.day_lineChart, "field 'dayLineChart'");
  }

  @Override public void unbind(T target) {
    target.dayLineChart = null;
  }
}
