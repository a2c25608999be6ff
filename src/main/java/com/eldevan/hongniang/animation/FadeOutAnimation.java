/*
 * Animates alpha from its current value to 0; at the end the view is hidden and alpha is set back
 * to 1, so it shows fully when made visible again.
 */
package com.eldevan.hongniang.animation;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Fades the view out, then hides it.
 */
public class FadeOutAnimation extends Animation {

    public FadeOutAnimation(View view) {
        super(view);
    }

    @Override
    protected AnimatorSet createAnimatorSet() {
        AnimatorSet set = new AnimatorSet();
        set.play(ObjectAnimator.ofFloat(view, "alpha", view.getAlpha(), 0f));
        return set;
    }

    @Override
    protected void onEnd() {
        view.setVisibility(View.INVISIBLE);
        view.setAlpha(1f);
    }
}
