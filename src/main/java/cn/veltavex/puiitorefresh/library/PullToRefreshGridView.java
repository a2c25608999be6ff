package cn.veltavex.puiitorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import cn.veltavex.puiitorefresh.library.internal.EmptyViewMethodAccessor;

/** Pull-to-refresh GridView; the grid takes its XML attributes (numColumns, spacing). */
public class PullToRefreshGridView extends PullToRefreshAdapterViewBase<GridView> {

    public PullToRefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected GridView createRefreshableView(Context context, AttributeSet attrs) {
        return new InternalGridView(context, attrs);
    }

    class InternalGridView extends GridView implements EmptyViewMethodAccessor {
        InternalGridView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public void setEmptyView(View emptyView) {
            PullToRefreshGridView.this.setEmptyView(emptyView);
        }

        @Override
        public void setEmptyViewInternal(View emptyView) {
            super.setEmptyView(emptyView);
        }
    }
}
