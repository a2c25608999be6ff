/*
 * Callback that receives the finished Animation once it has ended.
 */
package com.eldevan.hongniang.animation;

public interface AnimationListener {

    public void onAnimationEnd(Animation animation);

}
