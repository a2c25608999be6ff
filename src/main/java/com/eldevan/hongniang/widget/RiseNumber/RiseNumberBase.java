/*
 * Contract for setting a number and duration by chained calls returning CircleRiseNumberView,
 * registering an end callback, then calling start.
 */
package com.eldevan.hongniang.widget.RiseNumber;

public interface RiseNumberBase {

    abstract CircleRiseNumberView withNumber(float number) ;
    abstract CircleRiseNumberView withNumber(int number) ;
    abstract CircleRiseNumberView setDuration(long duration) ;
    abstract void setOnEnd(CircleRiseNumberView.EndListener callback) ;
    abstract void start() ;
}
