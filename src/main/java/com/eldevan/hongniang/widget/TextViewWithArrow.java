/*
 * Shows centred text with a small filled triangle, 10 dp wide, near the right edge. The
 * constructor widens the right padding by 1.6 times the arrow size so the text stays clear of the
 * arrow. onDraw paints the arrow after the normal text drawing, in the current text colour.
 */
package com.eldevan.hongniang.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A title with a small down arrow, in the text colour, drawn after the text.
 */
public class TextViewWithArrow extends TextView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path arrow = new Path();
    private final float size;

    public TextViewWithArrow(Context context) {
        super(context);
        size = 10 * getResources().getDisplayMetrics().density;
        setGravity(Gravity.CENTER);
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight() + (int) (size * 1.6f), getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The arrow spans x to x + size, which leaves 0.2 times size before the right edge.
        float x = getWidth() - size * 1.2f;
        float y = getHeight() / 2f;
        arrow.reset();
        arrow.moveTo(x, y - size / 4);
        arrow.lineTo(x + size, y - size / 4);
        // The tip sits below the vertical middle: the top edge is size/4 above centre and the tip
        // is size/3 below it.
        arrow.lineTo(x + size / 2, y + size / 3);
        arrow.close();
        paint.setColor(getCurrentTextColor());
        canvas.drawPath(arrow, paint);
    }
}
