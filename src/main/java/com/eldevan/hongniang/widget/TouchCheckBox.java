/*
 * Draws a circular mark whose only state is the checked flag set by setChecked, which redraws.
 * Unchecked it strokes a grey ring; checked it fills a circle and strokes a white tick over it.
 * Its default size is 20 dp square.
 */
package com.eldevan.hongniang.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

/**
 * The selection mark of a gift cell: a grey ring, or a filled red circle with a white tick when
 * checked. It takes no clicks, so taps reach the cell.
 */
public class TouchCheckBox extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path tick = new Path();
    private boolean checked;

    public TouchCheckBox(Context context) {
        super(context);
        setClickable(false);
        setFocusable(false);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Using the smaller side keeps the circle inside non-square bounds.
        float r = Math.min(getWidth(), getHeight()) / 2f;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // The same stroke width, r/6, serves both the ring and the tick.
        paint.setStrokeWidth(r / 6);
        if (!checked) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(0xFFBBBBBB);
            // The radius is pulled in by the stroke width so the stroke stays inside the view:
            // with r = 30 the stroke is 5, the circle radius is 25 and the outer edge is at 27.5.
            canvas.drawCircle(cx, cy, r - r / 6, paint);
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFFE8435A);
        canvas.drawCircle(cx, cy, r, paint);
        tick.reset();
        // The tick runs from the left of centre down to just left of the middle, then up to the
        // upper right. With r = 30 it goes (cx-15, cy), then (cx-3.75, cy+10), then (cx+15,
        // cy-10).
        tick.moveTo(cx - r / 2, cy);
        tick.lineTo(cx - r / 8, cy + r / 3);
        tick.lineTo(cx + r / 2, cy - r / 3);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xFFFFFFFF);
        canvas.drawPath(tick, paint);
    }
}
