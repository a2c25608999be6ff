/*
 * Turns each percentage point into the translation that puts the view's centre there, then adds
 * the current translation at the front. translationX and translationY are animated through these
 * keyframes together, and the keyframes are evenly spaced in time.
 */
package com.eldevan.hongniang.animation;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Point;
import android.view.View;

import java.util.ArrayList;

/**
 * Moves the view's centre through the points, given as percentages of its parent's width and
 * height: (50, 30) is the middle, 30% down.
 */
public class PathAnimation extends Animation {

    private ArrayList<Point> points = new ArrayList<Point>();

    public PathAnimation(View view) {
        super(view);
    }

    public PathAnimation setPoints(ArrayList<Point> points) {
        this.points = points;
        return this;
    }

    @Override
    protected AnimatorSet createAnimatorSet() {
        // The parent must be laid out. Its size is read here once, so a later resize doesn't
        // change the path.
        View parent = (View) view.getParent();
        // With no points the arrays hold only the current translation, so the view stays where it
        // is.
        float[] xs = new float[points.size() + 1];
        float[] ys = new float[points.size() + 1];
        xs[0] = view.getTranslationX();
        ys[0] = view.getTranslationY();
        for (int i = 0; i < points.size(); i++) {
            // Example: parent width 1000, x 50, view left 100 and width 200 gives 500 - 100 - 100
            // = 300, which moves the centre from 200 to 500.
            xs[i + 1] = points.get(i).x * parent.getWidth() / 100f - view.getLeft() - view.getWidth() / 2f;
            ys[i + 1] = points.get(i).y * parent.getHeight() / 100f - view.getTop() - view.getHeight() / 2f;
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, "translationX", xs),
                ObjectAnimator.ofFloat(view, "translationY", ys));
        return set;
    }
}
