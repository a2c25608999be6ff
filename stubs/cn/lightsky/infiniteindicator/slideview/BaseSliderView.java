// Stands in for the infiniteindicator carousel library (cn.lightsky.infiniteindicator), which no registry serves.
package cn.lightsky.infiniteindicator.slideview;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/** One page of the carousel: an image URL (stretched to fill the page), a click listener and extras. */
public abstract class BaseSliderView {

    public interface OnSliderClickListener {
        void onSliderClick(BaseSliderView slider);
    }

    public enum ScaleType {
        Fit
    }

    protected final Context mContext;
    private final Bundle mBundle = new Bundle();
    private String mUrl;
    private OnSliderClickListener mListener;

    protected BaseSliderView(Context context) {
        mContext = context;
    }

    public BaseSliderView image(String url) {
        mUrl = url;
        return this;
    }

    public BaseSliderView setScaleType(ScaleType type) {
        return this;
    }

    public BaseSliderView setOnSliderClickListener(OnSliderClickListener listener) {
        mListener = listener;
        return this;
    }

    public Bundle getBundle() {
        return mBundle;
    }

    /** Builds a new page view; the carousel may show one slide in more than one page. */
    public abstract View getView();

    /** Loads the image into target with Picasso and makes a tap call the click listener. */
    protected void bindImage(ImageView target) {
        target.setScaleType(ImageView.ScaleType.FIT_XY);
        Picasso.with(mContext).load(TextUtils.isEmpty(mUrl) ? null : mUrl).fit().into(target);
        target.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onSliderClick(BaseSliderView.this);
                }
            }
        });
    }
}
