/*
 * Checks the sales-trend screen by painting its line chart onto a bitmap-backed canvas and reading
 * back what was drawn. draw() settles the main looper, repaints the chart and returns the canvas
 * shadow, and texts() lists every string painted. Point heights are compared with daily totals
 * queried from the payments table, so the test holds for whatever amounts the seed contains. Each
 * radio-button switch is awaited by polling until the new period's title appears.
 */
package cyvilin.com.yaomeanagernew.ui.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import cyvilin.com.yaomeanagernew.Db;
import cyvilin.com.yaomeanagernew.R;
import cyvilin.com.yaomeanagernew.Wait;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Reads the chart as drawn: LEGACY graphics keep a record of the texts and points drawn on a canvas. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class XXTJActivityTest {

    /**
     * Job 8: the day chart (opened first) plots the last 7 days' takings, oldest first, under its title; week and
     * month plot 4 points each under theirs.
     */
    @Test
    public void chartsDayWeekAndMonth() throws Exception {
        XXTJActivity screen = Robolectric.buildActivity(XXTJActivity.class).setup().get();
        View chart = screen.findViewById(R.id.lineChart);
        LocalDate today = LocalDate.now();
        // The header shows the day of the month as two digits (day 5 is shown as 05) and, below
        // it, the ISO yyyy-MM prefix with the dash turned into a slash.
        assertEquals(String.format("%02d", today.getDayOfMonth()), text(screen, R.id.tv_ri));
        assertEquals(today.toString().substring(0, 7).replace('-', '/'), text(screen, R.id.tv_nianyue));

        // Polls by redrawing, because the data arrives asynchronously and an early paint has no
        // points.
        Wait.until(() -> draw(chart).getCirclePaintHistoryCount() == 7);
        ShadowLegacyCanvas day = draw(chart);
        assertTrue(texts(day).contains("天销售趋势(元)"));
        // substring(5) keeps the MM-dd part of the ISO date, and finding the label from six days
        // back shows that the window spans seven days.
        assertTrue(texts(day).contains(today.minusDays(6).toString().substring(5)));
        double[] paid = new double[7];
        for (int i = 0; i < 7; i++) {
            // Index 0 asks for six days ago and index 6 for today, which matches the oldest-first
            // order of the drawn points. COALESCE turns a day with no payments into 0.
            paid[i] = Double.parseDouble(Db.WEB_SERVICE.one("SELECT COALESCE(SUM(Amount), 0) FROM payments WHERE RegCode = 'YQ00000382'"
                    + " AND DATE(PayTime) = CURDATE() - INTERVAL ? DAY", 6 - i));
        }
        for (int i = 0; i < 7; i++) {
            for (int j = 0; j < 7; j++) { // a point stands higher (smaller y) exactly when its day took more
                // The arguments are swapped because screen y grows downward. Two days with equal
                // takings must therefore share the same y.
                assertEquals(i + " vs " + j, Double.compare(paid[j], paid[i]),
                        Float.compare(day.getDrawnCircle(i).centerY, day.getDrawnCircle(j).centerY));
            }
        }

        screen.findViewById(R.id.rab_week).performClick();
        Wait.until(() -> texts(draw(chart)).contains("周销售趋势(元)"));
        // draw() repaints the whole chart, so this count comes from the same paint in which the
        // week title was just seen.
        assertEquals(4, draw(chart).getCirclePaintHistoryCount());

        screen.findViewById(R.id.rab_moth).performClick();
        Wait.until(() -> texts(draw(chart)).contains("月销售趋势(元)"));
        assertEquals(4, draw(chart).getCirclePaintHistoryCount());
        // Month labels are yyyy-MM, and the label from three months back together with four points
        // means this month and the three before it.
        assertTrue(texts(draw(chart)).contains(today.minusMonths(3).toString().substring(0, 7)));
    }

    private static String text(XXTJActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static ShadowLegacyCanvas draw(View chart) {
        // Idling first lets posted layout and data updates land before the chart is painted.
        shadowOf(getMainLooper()).idle();
        // A fresh canvas on each call keeps earlier paints out of the text and circle counts; the
        // bitmap takes the chart's laid-out size.
        Canvas canvas = new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888));
        chart.draw(canvas);
        // Under LEGACY graphics this shadow keeps a history of each text and circle drawn.
        return Shadow.extract(canvas);
    }

    private static List<String> texts(ShadowLegacyCanvas canvas) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < canvas.getTextHistoryCount(); i++) {
            texts.add(canvas.getDrawnTextEvent(i).text);
        }
        return texts;
    }
}
