/*
 * Same chained contract as the circle variant, but each setter returns RiseNumberTextView and the
 * end callback is its EndListener.
 */
package com.eldevan.hongniang.widget;

public interface RiseNumberBase {
    abstract RiseNumberTextView withNumber(float number);

    abstract RiseNumberTextView withNumber(int number);

    abstract RiseNumberTextView setDuration(long duration);

    abstract void setOnEnd(RiseNumberTextView.EndListener callback);

    abstract void start();
}
