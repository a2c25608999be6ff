/*
 * Puts a snapshot of the view into a FoldLayout laid over the view's place in the root, hides the
 * view, and animates the layout's foldFactor from 0 to 1. onEnd removes the overlay, but the view
 * itself stays invisible. The fold count and orientation must be set before animate, because they
 * are copied into the layout when the set is built.
 */
package com.eldevan.hongniang.animation;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Folds the view like paper into strips until it disappears, drawn by a FoldLayout laid over it.
 */
public class FoldAnimation extends Animation {

    private int numOfFolds = 2;
    private FoldLayout.Orientation orientation = FoldLayout.Orientation.HORIZONTAL;
    private FoldLayout foldLayout;

    public FoldAnimation(View view) {
        super(view);
    }

    public FoldAnimation setNumOfFolds(int numOfFolds) {
        this.numOfFolds = numOfFolds;
        return this;
    }

    public FoldAnimation setOrientation(FoldLayout.Orientation orientation) {
        this.orientation = orientation;
        return this;
    }

    /**
     * Overridden only so the return type is FoldAnimation, letting a chain go on to setNumOfFolds
     * or setOrientation.
     */
    @Override
    public FoldAnimation setDuration(long duration) {
        super.setDuration(duration);
        return this;
    }

    @Override
    protected AnimatorSet createAnimatorSet() {
        foldLayout = new FoldLayout(view.getContext());
        foldLayout.setOrientation(orientation);
        foldLayout.setNumberOfFolds(numOfFolds);
        ImageView image = new ImageView(view.getContext());
        image.setImageBitmap(snapshot());
        foldLayout.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The overlay takes the view's current width and height, so the view must already be laid
        // out.
        addOverView(foldLayout, 0, 0, view.getWidth(), view.getHeight());
        view.setVisibility(View.INVISIBLE);
        AnimatorSet set = new AnimatorSet();
        // ObjectAnimator drives "foldFactor" through FoldLayout.setFoldFactor, which invalidates
        // the layout on each step.
        set.play(ObjectAnimator.ofFloat(foldLayout, "foldFactor", 0f, 1f));
        return set;
    }

    @Override
    protected void onEnd() {
        removeOverView(foldLayout);
    }
}
