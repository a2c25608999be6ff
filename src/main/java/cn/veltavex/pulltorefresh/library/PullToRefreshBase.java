package cn.veltavex.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import cn.veltavex.pulltorefresh.library.internal.LoadingLayout;

/**
 * A vertical LinearLayout holding a header indicator, the refreshable view and a footer indicator.
 * Pulling down past a threshold while the view is at its top calls onPullDownToRefresh; pulling up
 * at its bottom calls onPullUpToRefresh. Both are on by default (Mode.BOTH).
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public static enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public static interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T mRefreshableView;
    private final LoadingLayout mHeader, mFooter;
    private final int mTouchSlop, mThreshold;
    private Mode mMode = Mode.BOTH;
    private OnRefreshListener2<T> mListener;
    private LoadingLayout mShown;
    private boolean mRefreshing;
    private float mInitY;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mThreshold = (int) (60 * getResources().getDisplayMetrics().density);
        mHeader = new LoadingLayout(context, false);
        mFooter = new LoadingLayout(context, true);
        mRefreshableView = createRefreshableView(context, attrs);
        mRefreshableView.setId(android.R.id.list);
        mRefreshableView.setVisibility(VISIBLE);
        addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(mFooter, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        mHeader.setVisibility(GONE);
        mFooter.setVisibility(GONE);
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mListener = listener;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    /** Same as a user's pull down: shows the header and calls onPullDownToRefresh. */
    public final void setRefreshing() {
        setRefreshing(Mode.PULL_FROM_START);
    }

    /**
     * Same as a user's pull from that edge: PULL_FROM_END calls onPullUpToRefresh, any other
     * onPullDownToRefresh. Ignored while refreshing or when the mode does not allow that pull.
     */
    public void setRefreshing(Mode from) {
        boolean end = from == Mode.PULL_FROM_END;
        if (!mRefreshing && (end ? mMode.permitsPullFromEnd() : mMode.permitsPullFromStart())) {
            startRefreshing(end ? mFooter : mHeader);
        }
    }

    /** Hides the indicator of a running refresh; does nothing when none runs. */
    public void onRefreshComplete() {
        if (mRefreshing) {
            reset();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mMode == Mode.DISABLED || mRefreshing) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mInitY = ev.getY();
            mShown = null;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && mShown == null) {
            mShown = pick(ev.getY() - mInitY);
        }
        return mShown != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mMode == Mode.DISABLED || mRefreshing) {
            return false;
        }
        float dy = ev.getY() - mInitY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitY = ev.getY();
                mShown = null;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mShown == null) {
                    mShown = pick(dy);
                }
                if (mShown != null) {
                    int d = pulled(dy);
                    show(mShown, Math.min(d, 2 * mThreshold));
                    mShown.pulled(d >= mThreshold);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mShown != null && ev.getActionMasked() == MotionEvent.ACTION_UP && pulled(dy) >= mThreshold) {
                    startRefreshing(mShown);
                } else {
                    reset();
                }
                return true;
        }
        return false;
    }

    private LoadingLayout pick(float dy) {
        if (dy > mTouchSlop && mMode.permitsPullFromStart() && !mRefreshableView.canScrollVertically(-1)) {
            return mHeader;
        }
        if (dy < -mTouchSlop && mMode.permitsPullFromEnd() && !mRefreshableView.canScrollVertically(1)) {
            return mFooter;
        }
        return null;
    }

    private int pulled(float dy) {
        return (int) Math.max(0, (mShown == mHeader ? dy : -dy) / 2);
    }

    private void show(LoadingLayout indicator, int height) {
        indicator.setVisibility(height == 0 ? GONE : VISIBLE);
        indicator.getLayoutParams().height = height;
        indicator.requestLayout();
    }

    private void startRefreshing(LoadingLayout indicator) {
        mRefreshing = true;
        mShown = indicator;
        indicator.refreshing();
        show(indicator, LayoutParams.WRAP_CONTENT);
        if (mListener != null) {
            if (indicator == mHeader) {
                mListener.onPullDownToRefresh(this);
            } else {
                mListener.onPullUpToRefresh(this);
            }
        }
    }

    private void reset() {
        mRefreshing = false;
        mShown = null;
        show(mHeader, 0);
        show(mFooter, 0);
        mHeader.pulled(false);
        mFooter.pulled(false);
    }
}
