/*
 * Contract for an animation built on an AnimatorSet: its setters return Animation so calls can be
 * chained, and animate() starts it.
 */
package com.eldevan.hongniang.animation;

import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;

public interface Combinable {

    void animate();

    AnimatorSet getAnimatorSet();

    long getDuration();

    Animation setDuration(long duration);

    Animation setInterpolator(TimeInterpolator interpolator);

    Animation setListener(AnimationListener listener);

}
