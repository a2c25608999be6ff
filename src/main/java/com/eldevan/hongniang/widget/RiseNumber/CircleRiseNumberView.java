/*
 * Animates a fraction from 0 to 1 over the duration. Each frame sets current to number times that
 * fraction and redraws. onDraw sizes the ring from the smaller side of the view, draws a full pale
 * track, then an arc of 360 times fraction degrees, then the current value centred inside. The
 * withNumber overloads choose integer text or one decimal place, and start uses the duration set
 * at the time it is called.
 */
package com.eldevan.hongniang.widget.RiseNumber;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills while the number in its middle counts up from 0 over the duration.
 */
public class CircleRiseNumberView extends View implements RiseNumberBase {

    public interface EndListener {
        void onEndFinish();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private float number;
    private float current;
    private float fraction;
    /**
     * When true, the value is cast to int for display, which drops the fraction.
     */
    private boolean whole = true;
    private long duration = 1000;
    private EndListener endListener;
    private ValueAnimator animator;

    public CircleRiseNumberView(Context context) {
        this(context, null);
    }

    public CircleRiseNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public CircleRiseNumberView withNumber(float number) {
        this.number = number;
        whole = false;
        return this;
    }

    @Override
    public CircleRiseNumberView withNumber(int number) {
        this.number = number;
        whole = true;
        return this;
    }

    @Override
    public CircleRiseNumberView setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    @Override
    public void setOnEnd(EndListener callback) {
        endListener = callback;
    }

    @Override
    public void start() {
        // Removing the listeners before cancel stops the old run's onAnimationEnd, which cancel
        // triggers, from calling endListener.
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0, 1).setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fraction = (Float) animation.getAnimatedValue();
                // With number 80 at fraction 0.5, the text shows 40.
                current = number * fraction;
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (endListener != null) {
                    endListener.onEndFinish();
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float side = Math.min(getWidth(), getHeight());
        float stroke = side / 12;
        // Insets by one stroke width. On a 300x200 view, side is 200 and stroke is about 16.7, so
        // the ring starts at (66.7, 16.7) and is about 166.7 across. Half the centred stroke is
        // left as margin.
        float left = (getWidth() - side) / 2 + stroke, top = (getHeight() - side) / 2 + stroke;
        ring.set(left, top, left + side - 2 * stroke, top + side - 2 * stroke);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(0xFFEEEEEE);
        canvas.drawArc(ring, 0, 360, false, paint);
        paint.setColor(0xFFE8435A);
        // -90 degrees starts the arc at the top; positive sweeps go clockwise.
        canvas.drawArc(ring, -90, 360 * fraction, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(side / 3);
        String text = whole ? String.valueOf((int) current) : String.format("%.1f", current);
        // ascent is negative, so subtracting half of ascent plus descent moves the baseline down
        // to centre the glyphs vertically.
        canvas.drawText(text, getWidth() / 2f, getHeight() / 2f - (paint.ascent() + paint.descent()) / 2, paint);
    }
}
