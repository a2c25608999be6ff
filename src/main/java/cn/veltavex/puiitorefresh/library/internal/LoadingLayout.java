package cn.veltavex.puiitorefresh.library.internal;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.veltavex.puiitorefresh.library.ILoadingLayout;

/**
 * The header (pull down) or footer (pull up) indicator: an image while pulling, a spinner while
 * refreshing, and a label for each state, built in code.
 */
public class LoadingLayout extends LinearLayout implements ILoadingLayout {
    private final ImageView mImage;
    private final ProgressBar mProgress;
    private final TextView mLabel, mSubLabel;
    private CharSequence mPull, mRelease, mRefreshing;

    public LoadingLayout(Context context, boolean fromEnd) {
        super(context);
        setGravity(Gravity.CENTER);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        mImage = new ImageView(context);
        mImage.setVisibility(GONE);
        mProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mProgress.setVisibility(GONE);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        texts.setPadding(pad, 0, pad, 0);
        mLabel = new TextView(context);
        mSubLabel = new TextView(context);
        mSubLabel.setVisibility(GONE);
        texts.addView(mLabel);
        texts.addView(mSubLabel);
        addView(mImage);
        addView(mProgress);
        addView(texts);
        mPull = fromEnd ? "上拉加载更多" : "下拉刷新";
        mRelease = fromEnd ? "松开加载更多" : "松开刷新";
        mRefreshing = "正在加载...";
        pulled(false);
    }

    /** Pulling state: past the threshold shows the release label, otherwise the pull label. */
    public void pulled(boolean pastThreshold) {
        mProgress.setVisibility(GONE);
        mImage.setVisibility(mImage.getDrawable() == null ? GONE : VISIBLE);
        mLabel.setText(pastThreshold ? mRelease : mPull);
    }

    public void refreshing() {
        mImage.setVisibility(GONE);
        mProgress.setVisibility(VISIBLE);
        mLabel.setText(mRefreshing);
    }

    @Override
    public void setTextTypeface(Typeface tf) {
        mLabel.setTypeface(tf);
        mSubLabel.setTypeface(tf);
    }

    @Override
    public void setPullLabel(CharSequence pullLabel) {
        mPull = pullLabel;
    }

    @Override
    public void setReleaseLabel(CharSequence releaseLabel) {
        mRelease = releaseLabel;
    }

    @Override
    public void setRefreshingLabel(CharSequence refreshingLabel) {
        mRefreshing = refreshingLabel;
    }

    @Override
    public void setLastUpdatedLabel(CharSequence label) {
        mSubLabel.setText(label);
        mSubLabel.setVisibility(label == null || label.length() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setLoadingDrawable(Drawable imageDrawable) {
        mImage.setImageDrawable(imageDrawable);
    }
}
