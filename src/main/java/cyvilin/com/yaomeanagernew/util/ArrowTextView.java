/*
 * Draws text over a speech-bubble background: a filled rounded rectangle with a downward triangle
 * centered under it. Sizes and color come from XML attributes read in the two attribute
 * constructors. Each setter changes one value and requests a redraw. At draw time, any size that
 * is zero is replaced by a default.
 */
package cyvilin.com.yaomeanagernew.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import cyvilin.com.yaomeanagernew.R;

public class ArrowTextView extends TextView {
    private float radius;
    private float arrowWidth;
    private float arrowHeight;
    /**
     * A value of 0 makes onDraw paint with the fallback color 0xFFFF0000.
     */
    private int color;


    public ArrowTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ini(context, attrs);
    }

    /**
     * Missing size attributes stay 0, so onDraw substitutes its defaults. The TypedArray is
     * recycled right after reading and must not be touched afterwards.
     */
    private void ini(final Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ArrowTextView);
        radius = typedArray.getDimension(R.styleable.ArrowTextView_radius, 0);
        arrowWidth = typedArray.getDimension(R.styleable.ArrowTextView_arrowWidth, 0);
        arrowHeight = typedArray.getDimension(R.styleable.ArrowTextView_arrowHeight, 0);
        color = typedArray.getColor(R.styleable.ArrowTextView_bgcolor, 0xFFFF0000);
        typedArray.recycle();
    }

    public ArrowTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ini(context, attrs);
    }

    /**
     * Skips attribute reading, so all sizes and the color start at 0 and onDraw uses the default
     * sizes and the fallback color.
     */
    public ArrowTextView(Context context) {
        super(context);
    }


    public void setArrowWidth(float arrowWidth) {
        this.arrowWidth = arrowWidth;
        invalidate();
    }

    public void setArrowHeight(float arrowHeight) {
        this.arrowHeight = arrowHeight;
        invalidate();

    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();

    }

    public void setBgColor(int color) {
        this.color = color;
        invalidate();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint backgroundPaint = new Paint();
        backgroundPaint.setColor(color == 0 ? 0xFFFF0000 : color);
        backgroundPaint.setAntiAlias(true);
        // A zero size is replaced by a default in pixels (5, 20, 15) and written back into the
        // field, so a 0 passed to a setter never takes effect. applyDimension with COMPLEX_UNIT_PX
        // returns the value unchanged.
        if (radius == 0) {
            radius = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_PX, 5, getResources()
                            .getDisplayMetrics());
        }
        if (arrowWidth == 0) {
            arrowWidth = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_PX, 20, getResources()
                            .getDisplayMetrics());
        }
        if (arrowHeight == 0) {
            arrowHeight = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_PX, 15, getResources()
                            .getDisplayMetrics());
        }

        int width = getWidth();
        // The bubble body stops arrowHeight above the bottom; a 200 by 100 view with arrowHeight
        // 15 gets a body from y 0 to 85.
        float height = getHeight() - arrowHeight;

        RectF rect = new RectF(0, 0, getWidth(), height);
        canvas.drawRoundRect(rect, radius, radius, backgroundPaint);

        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        // Integer division, so a width of 201 puts the tip at x 100.
        float centerX = width / 2;
        float x1 = centerX - (arrowWidth / 2);
        float x2 = centerX + (arrowWidth / 2);
        float y3 = height + arrowHeight;
        path.moveTo(width / 2, y3); // 此点为多边形的起点
        // The triangle base sits one pixel inside the body so no gap shows between body and arrow;
        // with the numbers above and arrowWidth 20, the base runs from x 90 to 110 at y 84 and the
        // tip is at (100, 100).
        path.lineTo(x1, height - 1.0f);
        path.lineTo(x2, height - 1.0f);
        path.lineTo(width / 2, y3);
        path.close();
        canvas.drawPath(path, backgroundPaint);
        // Called last so the text is painted over the background.
        super.onDraw(canvas);

    }
}
