package cn.veltavex.pulltorefresh.library.internal;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The header (pull down) or footer (pull up) indicator: a spinner while refreshing and a label for
 * each state, built in code.
 */
public class LoadingLayout extends LinearLayout {
    private final ProgressBar mProgress;
    private final TextView mLabel;
    private final CharSequence mPull, mRelease, mRefreshing;

    public LoadingLayout(Context context, boolean fromEnd) {
        super(context);
        setGravity(Gravity.CENTER);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        mProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mProgress.setVisibility(GONE);
        mLabel = new TextView(context);
        mLabel.setPadding(pad, 0, pad, 0);
        addView(mProgress);
        addView(mLabel);
        mPull = fromEnd ? "上拉加载更多" : "下拉刷新";
        mRelease = fromEnd ? "松开加载更多" : "松开刷新";
        mRefreshing = "正在加载...";
        pulled(false);
    }

    /** Pulling state: past the threshold shows the release label, otherwise the pull label. */
    public void pulled(boolean pastThreshold) {
        mProgress.setVisibility(GONE);
        mLabel.setText(pastThreshold ? mRelease : mPull);
    }

    public void refreshing() {
        mProgress.setVisibility(VISIBLE);
        mLabel.setText(mRefreshing);
    }
}
