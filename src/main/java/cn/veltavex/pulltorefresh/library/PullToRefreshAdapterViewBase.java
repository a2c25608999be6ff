package cn.veltavex.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LayoutAnimationController;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/** The list and grid wrappers' common part: adapter, item clicks and layout animation. */
public abstract class PullToRefreshAdapterViewBase<T extends AbsListView> extends PullToRefreshBase<T> {

    public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    /** Positions are the adapter's: no pull header is added to the list. */
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }

    /** Forwarded to the refreshable view, so its items animate, and replayed on its next layout. */
    @Override
    public void setLayoutAnimation(LayoutAnimationController controller) {
        getRefreshableView().setLayoutAnimation(controller);
        getRefreshableView().scheduleLayoutAnimation();
    }
}
