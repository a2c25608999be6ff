package com.eldevan.hongniang.animation;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Moves and scales the view onto the bounds of the destination view.
 */
public class TransferAnimation extends Animation {

    private View destination;

    public TransferAnimation(View view) {
        super(view);
    }

    public TransferAnimation setDestinationView(View destination) {
        this.destination = destination;
        return this;
    }

    @Override
    protected AnimatorSet createAnimatorSet() {
        int[] from = new int[2];
        int[] to = new int[2];
        view.getLocationOnScreen(from);
        destination.getLocationOnScreen(to);
        // Scaling keeps the centre in place, so moving the centre onto the destination's centre
        // and scaling to its size covers its bounds.
        float dx = to[0] + destination.getWidth() / 2f - from[0] - view.getWidth() * view.getScaleX() / 2f;
        float dy = to[1] + destination.getHeight() / 2f - from[1] - view.getHeight() * view.getScaleY() / 2f;
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(view, "translationX", view.getTranslationX() + dx),
                ObjectAnimator.ofFloat(view, "translationY", view.getTranslationY() + dy),
                ObjectAnimator.ofFloat(view, "scaleX", destination.getWidth() / (float) Math.max(1, view.getWidth())),
                ObjectAnimator.ofFloat(view, "scaleY", destination.getHeight() / (float) Math.max(1, view.getHeight())));
        return set;
    }
}
