package cyvilin.com.yaomeanagernew.util;

import com.github.mikephil.charting.charts.LineChart;

import java.util.List;

/**
 * Puts labels and values (same order) on a line chart under a title.
 */
public class MPChartHelper {

    public static void setLineChart(LineChart lineChart, List<String> xAxisValue, List<Float> yAxisValue, String title) {
        lineChart.getXAxis().setValueFormatter(new StringAxisValueFormatter(xAxisValue));
        lineChart.setData(yAxisValue, title);
    }
}
