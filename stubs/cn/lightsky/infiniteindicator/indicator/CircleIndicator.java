// Stands in for the infiniteindicator carousel library (cn.lightsky.infiniteindicator), which no registry serves.
package cn.lightsky.infiniteindicator.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/** A row of page dots: the current page filled, the others in the page colour with a stroke. */
public class CircleIndicator extends View {
    private final Paint mPage = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mRadius;
    private int mCount, mCurrent;

    public CircleIndicator(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        mRadius = 3 * density;
        mPage.setColor(0x00000000);
        mFill.setColor(0xFFFFFFFF);
        mStroke.setStyle(Paint.Style.STROKE);
        mStroke.setColor(0x45000000);
        mStroke.setStrokeWidth(density);
    }

    public void setRadius(float radius) {
        mRadius = radius;
        requestLayout();
        invalidate();
    }

    public void setPageColor(int color) {
        mPage.setColor(color);
        invalidate();
    }

    public void setFillColor(int color) {
        mFill.setColor(color);
        invalidate();
    }

    public void setStrokeColor(int color) {
        mStroke.setColor(color);
        invalidate();
    }

    public void setStrokeWidth(float width) {
        mStroke.setStrokeWidth(width);
        invalidate();
    }

    public void setCount(int count) {
        mCount = count;
        requestLayout();
        invalidate();
    }

    public void setCurrent(int current) {
        mCurrent = current;
        invalidate();
    }

    /**
     * Both measure specs are ignored, so a width or height the layout fixes has no effect: the
     * size is always the dot row's own. The library's indicator, like Android's View.onMeasure,
     * uses the spec size when the mode is EXACTLY.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int d = (int) Math.ceil(2 * mRadius + mStroke.getStrokeWidth());
        setMeasuredDimension(getPaddingLeft() + getPaddingRight() + Math.max(0, mCount * 2 * d - d),
                getPaddingTop() + getPaddingBottom() + d);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float d = (float) Math.ceil(2 * mRadius + mStroke.getStrokeWidth());
        float cy = getPaddingTop() + d / 2;
        for (int i = 0; i < mCount; i++) {
            float cx = getPaddingLeft() + d / 2 + i * 2 * d;
            canvas.drawCircle(cx, cy, mRadius, i == mCurrent ? mFill : mPage);
            if (i != mCurrent && mStroke.getStrokeWidth() > 0) {
                canvas.drawCircle(cx, cy, mRadius, mStroke);
            }
        }
    }
}
