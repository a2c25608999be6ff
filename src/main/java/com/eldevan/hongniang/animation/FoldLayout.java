/*
 * Draws its children once into a cached bitmap. While the fold factor is between 0 and 1, it draws
 * that bitmap as equal strips, each mapped by a four-point transform onto a shorter, centred band,
 * with alternate strips shaded lighter and darker. At 0, or with no size, the children draw
 * normally; at 1 nothing is drawn. The cache is made once and never refreshed, so later changes to
 * the children don't show while folded.
 */
package com.eldevan.hongniang.animation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.FrameLayout;

/**
 * Draws its content folded into equal strips, like folded paper. The fold factor goes from 0
 * (flat) to 1 (folded away); VERTICAL shrinks the height, HORIZONTAL the width.
 */
public class FoldLayout extends FrameLayout {

    public enum Orientation { VERTICAL, HORIZONTAL }

    private Orientation orientation = Orientation.HORIZONTAL;
    private int folds = 2;
    /**
     * Values at or below 0 draw flat, and values at or above 1 draw nothing.
     */
    private float foldFactor;
    /**
     * Made at the first folded frame with the size at that moment; a later size change leaves it
     * at the old size.
     */
    private Bitmap cache;
    private final Matrix matrix = new Matrix();
    private final Paint shade = new Paint();
    private final RectF strip = new RectF();

    public FoldLayout(Context context) {
        super(context);
    }

    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
    }

    /**
     * Must be at least 1, because dispatchDraw divides the length by it.
     */
    public void setNumberOfFolds(int folds) {
        this.folds = folds;
    }

    public void setFoldFactor(float foldFactor) {
        this.foldFactor = foldFactor;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (foldFactor <= 0 || getWidth() == 0 || getHeight() == 0) {
            super.dispatchDraw(canvas);
            return;
        }
        if (foldFactor >= 1) {
            return;
        }
        if (cache == null) {
            cache = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            super.dispatchDraw(new Canvas(cache));
        }
        boolean vertical = orientation == Orientation.VERTICAL;
        float length = vertical ? getHeight() : getWidth();
        float across = vertical ? getWidth() : getHeight();
        // Example: width 400, height 300, 2 folds, factor 0.5 gives part = 200, folded = 100,
        // start = (400 - 200) / 2 = 100, so strip 0 lands on 100..200 and strip 1 on 200..300,
        // with inset 300 * 0.5 / 8 = 18.75.
        float part = length / folds;
        float folded = part * (1 - foldFactor);
        float start = (length - folded * folds) / 2;
        float inset = across * foldFactor / 8;
        for (int i = 0; i < folds; i++) {
            float s0 = i * part, s1 = s0 + part, d0 = start + i * folded, d1 = d0 + folded;
            // Neighbouring strips lean opposite ways: one narrows toward its far edge, the next widens.
            float in0 = i % 2 == 0 ? 0 : inset, in1 = inset - in0;
            float[] src = vertical ? new float[]{0, s0, across, s0, across, s1, 0, s1}
                    : new float[]{s0, 0, s1, 0, s1, across, s0, across};
            float[] dst = vertical ? new float[]{in0, d0, across - in0, d0, across - in1, d1, in1, d1}
                    : new float[]{d0, in0, d1, in1, d1, across - in1, d0, across - in0};
            // Maps the source strip's four corners onto the destination quad: the strip is
            // squeezed to the folded length and one end pulled in by inset, which gives the tilt.
            matrix.setPolyToPoly(src, 0, dst, 0, 4);
            if (vertical) {
                strip.set(0, s0, across, s1);
            } else {
                strip.set(s0, 0, s1, across);
            }
            canvas.save();
            canvas.concat(matrix);
            // The clip is set after concat, so it is in source coordinates: only this strip of the
            // cache is drawn, and it lands on the quad.
            canvas.clipRect(strip);
            canvas.drawBitmap(cache, 0, 0, null);
            // Shade alpha grows with the factor: at 0.5, even strips get 30 and odd strips 75 out
            // of 255.
            shade.setColor(Color.argb((int) (foldFactor * (i % 2 == 0 ? 60 : 150)), 0, 0, 0));
            canvas.drawRect(strip, shade);
            canvas.restore();
        }
    }
}
