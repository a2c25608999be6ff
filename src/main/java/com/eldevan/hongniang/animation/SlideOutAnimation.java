/*
 * Works out, from the view's on-screen position, how far it must move along one axis to leave the
 * root view. It animates the matching translation to that point and hides the view at the end. The
 * translation is left where the animation ended.
 */
package com.eldevan.hongniang.animation;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Slides the view off the screen in one of the DIRECTION_* directions, then hides it.
 */
public class SlideOutAnimation extends Animation {

    private int direction = DIRECTION_LEFT;

    public SlideOutAnimation(View view) {
        super(view);
    }

    public SlideOutAnimation setDirection(int direction) {
        this.direction = direction;
        return this;
    }

    @Override
    protected AnimatorSet createAnimatorSet() {
        View root = view.getRootView();
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        boolean horizontal = direction == DIRECTION_LEFT || direction == DIRECTION_RIGHT;
        float distance;
        // Left moves the right edge to x 0, and right moves the left edge to the root's width.
        // Example: a 200 px view at x 100 goes -300 to the left, or 980 to the right in a 1080 px
        // root.
        if (direction == DIRECTION_LEFT) {
            distance = -(at[0] + view.getWidth());
        } else if (direction == DIRECTION_RIGHT) {
            distance = root.getWidth() - at[0];
        } else if (direction == DIRECTION_UP) {
            distance = -(at[1] + view.getHeight());
        } else {
            // Any direction other than LEFT, RIGHT or UP lands here and slides down, and
            // horizontal is false for it.
            distance = root.getHeight() - at[1];
        }
        String property = horizontal ? "translationX" : "translationY";
        // The distance is added to the current translation, so a view that is already shifted
        // still ends off screen.
        float start = horizontal ? view.getTranslationX() : view.getTranslationY();
        AnimatorSet set = new AnimatorSet();
        set.play(ObjectAnimator.ofFloat(view, property, start + distance));
        return set;
    }

    @Override
    protected void onEnd() {
        view.setVisibility(View.INVISIBLE);
    }
}
