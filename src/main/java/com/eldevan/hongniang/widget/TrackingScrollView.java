package com.eldevan.hongniang.widget;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports its scrolling. Its host (the activity it is inflated in) is listening
 * from the start when it implements OnScrollChangedListener.
 */
public class TrackingScrollView extends ScrollView {

    public interface OnScrollChangedListener {
        void onScrollChanged(TrackingScrollView source, int l, int t, int oldl, int oldt);
    }

    private OnScrollChangedListener listener;

    public TrackingScrollView(Context context) {
        this(context, null);
    }

    public TrackingScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        while (context instanceof ContextWrapper && !(context instanceof OnScrollChangedListener)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof OnScrollChangedListener) {
            listener = (OnScrollChangedListener) context;
        }
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            listener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }
}
