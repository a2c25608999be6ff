/*
 * Passes every scroll change, after ScrollView's own handling, to one optional listener together
 * with the view itself, so a single listener can tell several views apart.
 */
package com.eldevan.hongniang.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports its scrolling to the listener set with setOnScrollChangedListener.
 */
public class TrackingScrollView extends ScrollView {

    public interface OnScrollChangedListener {
        void onScrollChanged(TrackingScrollView source, int l, int t, int oldl, int oldt);
    }

    private OnScrollChangedListener listener;

    public TrackingScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Scrolls that happen before a listener is set are simply not reported.
        if (listener != null) {
            listener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }
}
