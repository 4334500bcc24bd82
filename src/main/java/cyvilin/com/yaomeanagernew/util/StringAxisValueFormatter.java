/*
 * Turns a chart axis position into a label by using it as an index into the given list.
 */
package cyvilin.com.yaomeanagernew.util;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

public class StringAxisValueFormatter implements IAxisValueFormatter {

    private List<String> mStrs;

    public StringAxisValueFormatter(List<String> strs) {
        this.mStrs = strs;
    }

    @Override
    public String getFormattedValue(float v, AxisBase axisBase) {
        // The cast truncates, so 2.7 reads index 2; a value outside the list range throws
        // IndexOutOfBoundsException.
        return mStrs.get((int) v);
    }
}
