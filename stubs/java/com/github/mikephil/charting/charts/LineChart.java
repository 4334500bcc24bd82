// Small working replacement for MPAndroidChart's LineChart: a plain renderer drawing the values as a line, the x labels from the axis formatter, the title, or the no-data text.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;

import java.util.List;

public class LineChart extends View {

    private final AxisBase xAxis = new AxisBase();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dp = getResources().getDisplayMetrics().density;
    private String noDataText = "No chart data";
    private String title;
    private float[] values;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(12 * dp);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setNoDataText(String text) {
        noDataText = text;
        invalidate();
    }

    /** Removes the data: the chart shows the no-data text. */
    public void clear() {
        values = null;
        invalidate();
    }

    /** Its formatter labels the x positions 0..n-1. */
    public AxisBase getXAxis() {
        return xAxis;
    }

    /** The points to draw, at x = 0..n-1, under the given title. */
    public void setData(List<Float> data, String title) {
        values = new float[data.size()];
        for (int i = 0; i < values.length; i++) values[i] = data.get(i);
        this.title = title;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), pad = 32 * dp;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.DKGRAY);
        if (values == null || values.length == 0) {
            canvas.drawText(noDataText, w / 2, h / 2, paint);
            return;
        }
        canvas.drawText(title, w / 2, pad / 2 + 6 * dp, paint);
        canvas.drawLine(pad, h - pad, w - pad, h - pad, paint);
        float min = 0, max = 0;
        for (float v : values) {
            min = Math.min(min, v);
            max = Math.max(max, v);
        }
        if (max == min) max = min + 1;
        float step = values.length > 1 ? (w - 2 * pad) / (values.length - 1) : 0;
        int labelEvery = (int) Math.ceil(values.length * 56 * dp / (w - pad)); // keeps labels from overlapping
        Path line = new Path();
        for (int i = 0; i < values.length; i++) {
            float x = values.length > 1 ? pad + i * step : w / 2;
            float y = h - pad - (values[i] - min) / (max - min) * (h - 2.5f * pad);
            if (i == 0) line.moveTo(x, y);
            else line.lineTo(x, y);
            canvas.drawCircle(x, y, 3 * dp, paint);
            if (i % Math.max(1, labelEvery) == 0) {
                canvas.drawText(xAxis.getValueFormatter().getFormattedValue(i, xAxis), x, h - pad / 3, paint);
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * dp);
        paint.setColor(Color.rgb(88, 122, 246));
        canvas.drawPath(line, paint);
    }
}
