package com.eldevan.hongniang.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Transformation;

/**
 * Rotates a view about the Y axis, between two angles, around a centre given as fractions of the
 * view's size. depthZ, also a fraction of the width, pushes the view back: falling to 0 while it
 * turns, or rising from 0 when reverse is set.
 */
public class Rotate3dAnimation extends android.view.animation.Animation {

    private final float fromDegrees;
    private final float toDegrees;
    private final float centerXFraction;
    private final float centerYFraction;
    private final float depthZFraction;
    private final boolean reverse;
    private float centerX;
    private float centerY;
    private float depthZ;
    private Camera camera;

    public Rotate3dAnimation(float fromDegrees, float toDegrees, float centerX, float centerY,
                             float depthZ, boolean reverse) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.centerXFraction = centerX;
        this.centerYFraction = centerY;
        this.depthZFraction = depthZ;
        this.reverse = reverse;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        centerX = centerXFraction * width;
        centerY = centerYFraction * height;
        depthZ = depthZFraction * width;
        camera = new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        float degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;
        Matrix matrix = t.getMatrix();
        camera.save();
        camera.translate(0, 0, depthZ * (reverse ? interpolatedTime : 1 - interpolatedTime));
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
