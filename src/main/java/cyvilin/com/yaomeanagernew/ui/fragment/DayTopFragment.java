/*
 * Fragment that draws a line chart of four fixed sales values for four days. initView inflates the
 * layout and binds the chart. Because BaseFragment calls it before initDatas, the chart is already
 * set when initDatas fills it.
 */
package cyvilin.com.yaomeanagernew.ui.fragment;

import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;

import java.util.ArrayList;
import java.util.List;

import cyvilin.com.yaomeanagernew.R;
import cyvilin.com.yaomeanagernew.util.MPChartHelper;

public class DayTopFragment extends BaseFragment {

    @Bind(R.id.day_lineChart)
    LineChart dayLineChart;

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.fragment_day_top, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initDatas() {
        super.initDatas();
        // Labels and values pair by index, so both lists must keep the same length. For example,
        // the third label goes with 200.00f.
        List<String> xAisValue = new ArrayList<>();
        xAisValue.add("大前天");
        xAisValue.add("前天");
        xAisValue.add("昨天");
        xAisValue.add("今天");
        List<Float> yAisValue = new ArrayList<>();
        yAisValue.add(100.02f);
        yAisValue.add(256.30f);
        yAisValue.add(200.00f);
        yAisValue.add(300.50f);

        // Set before the data is handed over, so the text applies whenever the chart has no data.
        dayLineChart.setNoDataText("没有数据哦,请重新获取吧");

        MPChartHelper.setLineChart(dayLineChart, xAisValue, yAisValue, "天销售趋势");

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
