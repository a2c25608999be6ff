package com.eldevan.hongniang.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Radar-like ripples: rings spread from a filled circle in the centre and fade out towards the
 * edge. It runs while it is shown; the host sets its look with setFillWaveSourceShapeRadius and
 * setWaveInfo before it is first drawn.
 */
public class WaterWaveView extends View {

    private static final long FRAME_MS = 30;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private float sourceRadius;
    private float waveInterval;
    private float speed;
    private float strokeWidth;
    private int maxWaves;
    private int color;
    private float offset;

    public WaterWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
    }

    /** Radius of the filled centre circle, in dp. */
    public void setFillWaveSourceShapeRadius(float radius) {
        sourceRadius = radius * density;
        invalidate();
    }

    /**
     * waveInterval: distance between rings (dp); speed: growth per frame (dp); strokeWidth: ring
     * width (dp); maxWaves: most rings shown at once; color: ARGB of the rings and the centre.
     */
    public void setWaveInfo(float waveInterval, float speed, float strokeWidth, int maxWaves, int color) {
        this.waveInterval = waveInterval * density;
        this.speed = speed * density;
        this.strokeWidth = strokeWidth * density;
        this.maxWaves = maxWaves;
        this.color = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float maxRadius = (float) Math.hypot(cx, cy);
        offset = (offset + speed) % waveInterval;
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        int waves = 0;
        for (float r = sourceRadius + offset; r < maxRadius && waves < maxWaves; r += waveInterval, waves++) {
            float fade = 1 - (r - sourceRadius) / (maxRadius - sourceRadius);
            paint.setAlpha((int) (Color.alpha(color) * fade));
            canvas.drawCircle(cx, cy, r, paint);
        }
        paint.setAlpha(Color.alpha(color));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(cx, cy, sourceRadius, paint);
        postInvalidateDelayed(FRAME_MS);
    }
}
