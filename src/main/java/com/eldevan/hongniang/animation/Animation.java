package com.eldevan.hongniang.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

/**
 * Base of the view animations: a subclass builds the AnimatorSet for its target view, and the
 * listener hears onAnimationEnd once the set has finished.
 */
public abstract class Animation implements Combinable {

    public static final int DIRECTION_LEFT = 1;
    public static final int DIRECTION_RIGHT = 2;
    public static final int DIRECTION_UP = 3;
    public static final int DIRECTION_DOWN = 4;
    public static final long DURATION_DEFAULT = 500;

    protected final View view;
    protected long duration = DURATION_DEFAULT;
    protected TimeInterpolator interpolator = new AccelerateDecelerateInterpolator();
    protected AnimationListener listener;
    private AnimatorSet animatorSet;

    public Animation(View view) {
        this.view = view;
    }

    /** Builds the animators of one run, starting from the view's current state. */
    protected abstract AnimatorSet createAnimatorSet();

    /** Runs after the set has ended and before the listener is told. */
    protected void onEnd() {
    }

    @Override
    public void animate() {
        animatorSet = createAnimatorSet();
        animatorSet.setDuration(duration);
        animatorSet.setInterpolator(interpolator);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                onEnd();
                if (listener != null) {
                    listener.onAnimationEnd(Animation.this);
                }
            }
        });
        animatorSet.start();
    }

    @Override
    public AnimatorSet getAnimatorSet() {
        return animatorSet;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public Animation setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    @Override
    public Animation setInterpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    @Override
    public Animation setListener(AnimationListener listener) {
        this.listener = listener;
        return this;
    }

    /** Draws the target view into a bitmap of its size. */
    protected Bitmap snapshot() {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Adds v to the window's root view, placed over the target moved by (dx, dy), with size w x h. */
    protected void addOverView(View v, int dx, int dy, int w, int h) {
        ViewGroup root = (ViewGroup) view.getRootView();
        int[] at = new int[2];
        int[] rootAt = new int[2];
        view.getLocationInWindow(at);
        root.getLocationInWindow(rootAt);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(w, h);
        params.leftMargin = at[0] - rootAt[0] + dx;
        params.topMargin = at[1] - rootAt[1] + dy;
        root.addView(v, params);
    }

    protected void removeOverView(View v) {
        if (v.getParent() != null) {
            ((ViewGroup) v.getParent()).removeView(v);
        }
    }
}
