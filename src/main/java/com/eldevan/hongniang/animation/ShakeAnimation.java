/*
 * Moves translationX from its current value left and right by 10 dp once per shake, then back to
 * where it started.
 */
package com.eldevan.hongniang.animation;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Shakes the view left and right the given number of times.
 */
public class ShakeAnimation extends Animation {

    private int numOfShakes = 2;

    public ShakeAnimation(View view) {
        super(view);
    }

    public ShakeAnimation setNumOfShakes(int numOfShakes) {
        this.numOfShakes = numOfShakes;
        return this;
    }

    @Override
    protected AnimatorSet createAnimatorSet() {
        float start = view.getTranslationX();
        float amplitude = 10 * view.getResources().getDisplayMetrics().density;
        // Two values per shake, plus a start and an end: 2 shakes give [s, s-a, s+a, s-a, s+a, s],
        // where a is 10 dp in pixels (20 px at density 2).
        float[] values = new float[numOfShakes * 2 + 2];
        values[0] = start;
        for (int i = 0; i < numOfShakes; i++) {
            values[i * 2 + 1] = start - amplitude;
            values[i * 2 + 2] = start + amplitude;
        }
        // With 0 shakes the array is [start, start], so the view doesn't move.
        values[values.length - 1] = start;
        AnimatorSet set = new AnimatorSet();
        set.play(ObjectAnimator.ofFloat(view, "translationX", values));
        return set;
    }
}
