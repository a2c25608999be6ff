/*
 * Snapshots the view, cuts the bitmap into a 4 x 4 grid of ImageViews laid over the view's place
 * in the root, and hides the view. Each piece then moves outwards from the grid centre with a
 * random spread and rotation while fading out. onEnd removes the pieces collected in pieces, so
 * each run's overlays stay on screen until its set ends.
 */
package com.eldevan.hongniang.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Hides the view and scatters a 4 x 4 grid of its pieces outwards while they spin and fade.
 */
public class ExplodeAnimation extends Animation {

    private static final int GRID = 4;
    private final List<View> pieces = new ArrayList<View>();

    public ExplodeAnimation(View view) {
        super(view);
    }

    @Override
    protected AnimatorSet createAnimatorSet() {
        Bitmap bitmap = snapshot();
        // Integer division drops leftover pixels: a 103 x 50 view gives 25 x 12 pieces, and the
        // right 3 and bottom 2 pixels are never shown.
        int w = bitmap.getWidth() / GRID;
        int h = bitmap.getHeight() / GRID;
        Random random = new Random();
        List<Animator> animators = new ArrayList<Animator>();
        // A view under 4 px wide or high gives w or h of 0, so no pieces are cut.
        for (int row = 0; row < GRID && w > 0 && h > 0; row++) {
            for (int col = 0; col < GRID; col++) {
                ImageView piece = new ImageView(view.getContext());
                piece.setImageBitmap(Bitmap.createBitmap(bitmap, col * w, row * h, w, h));
                addOverView(piece, col * w, row * h, w, h);
                pieces.add(piece);
                float spread = 2 + random.nextFloat();
                // Offsets are measured from grid position 1.5: column 0 ends at -1.5 * w * spread
                // and column 3 at +1.5 * w * spread, with spread in [2, 3). Rotation ends between
                // -360 and 359 degrees.
                animators.add(ObjectAnimator.ofPropertyValuesHolder(piece,
                        PropertyValuesHolder.ofFloat("translationX", (col - (GRID - 1) / 2f) * w * spread),
                        PropertyValuesHolder.ofFloat("translationY", (row - (GRID - 1) / 2f) * h * spread),
                        PropertyValuesHolder.ofFloat("rotation", random.nextInt(720) - 360),
                        PropertyValuesHolder.ofFloat("alpha", 1f, 0f)));
            }
        }
        view.setVisibility(View.INVISIBLE);
        AnimatorSet set = new AnimatorSet();
        // With no pieces, a single alpha animator to the current value gives the set something to
        // play, and the view just stays hidden.
        if (animators.isEmpty()) {
            animators.add(ObjectAnimator.ofFloat(view, "alpha", view.getAlpha()));
        }
        set.playTogether(animators);
        return set;
    }

    @Override
    protected void onEnd() {
        for (View piece : pieces) {
            removeOverView(piece);
        }
        pieces.clear();
    }
}
