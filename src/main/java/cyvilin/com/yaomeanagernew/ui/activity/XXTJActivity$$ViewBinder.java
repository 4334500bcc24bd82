/*
 * Connects the XXTJ sales statistics screen's views to its fields after the base activity's own
 * binding runs. bind looks up each required view by id and casts it into the matching field. No
 * click listeners are set here, because the activity handles radio changes itself through the
 * group's checked-change listener. unbind clears each of the nine fields after the base unbind, so
 * the activity does not hold on to its views.
 */
package cyvilin.com.yaomeanagernew.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import cyvilin.com.yaomeanagernew.R;

public class XXTJActivity$$ViewBinder<T extends XXTJActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // A missing id makes findRequiredView throw, and the description string names the field in
    // that error.
    view = finder.findRequiredView(source, R.id.rab_day, "field 'rabDay'");
    target.rabDay = finder.castView(view, R.id.rab_day, "field 'rabDay'");
    view = finder.findRequiredView(source, R.id.rab_week, "field 'rabWeek'");
    target.rabWeek = finder.castView(view, R.id.rab_week, "field 'rabWeek'");
    view = finder.findRequiredView(source, R.id.rab_moth, "field 'rabMoth'");
    target.rabMoth = finder.castView(view, R.id.rab_moth, "field 'rabMoth'");
    view = finder.findRequiredView(source, R.id.rg_content, "field 'rgContent'");
    target.rgContent = finder.castView(view, R.id.rg_content, "field 'rgContent'");
    view = finder.findRequiredView(source, R.id.framContent, "field 'framContent'");
    target.framContent = finder.castView(view, R.id.framContent, "field 'framContent'");
    view = finder.findRequiredView(source, R.id.lineChart, "field 'lineChart'");
    target.lineChart = finder.castView(view, R.id.lineChart, "field 'lineChart'");
    view = finder.findRequiredView(source, R.id.tv_ri, "field 'tvRi'");
    target.tvRi = finder.castView(view, R.id.tv_ri, "field 'tvRi'");
    view = finder.findRequiredView(source, R.id.tv_nianyue, "field 'tvNianyue'");
    target.tvNianyue = finder.castView(view, R.id.tv_nianyue, "field 'tvNianyue'");
    view = finder.findRequiredView(source, R.id.xxtj_toolbar, "field 'xxtjToolbar'");
    target.xxtjToolbar = finder.castView(view, R.id.xxtj_toolbar, "field 'xxtjToolbar'");
  }

  /**
   * Base fields are released first, then every field that bind set is set back to null.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.rabDay = null;
    target.rabWeek = null;
    target.rabMoth = null;
    target.rgContent = null;
    target.framContent = null;
    target.lineChart = null;
    target.tvRi = null;
    target.tvNianyue = null;
    target.xxtjToolbar = null;
  }
}
