package cn.veltavex.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ListView;
import android.widget.TextView;

/** Pull-to-refresh ListView with an optional "load more" footer row. */
public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {
    private TextView mFooterText;

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        return new ListView(context, attrs);
    }

    /** Adds the "load more" row after the items; it is not selectable, so positions stay the adapter's. */
    public void addFooterView() {
        if (getRefreshableView().getFooterViewsCount() == 0) {
            getRefreshableView().addFooterView(footer(), null, false);
        }
    }

    public void setFooterViewTextNoMoreData() {
        footer().setText("没有更多数据了");
    }

    public void setFooterViewTextError() {
        footer().setText("加载失败，上拉重试");
    }

    private TextView footer() {
        if (mFooterText == null) {
            mFooterText = new TextView(getContext());
            mFooterText.setGravity(Gravity.CENTER);
            int pad = (int) (12 * getResources().getDisplayMetrics().density);
            mFooterText.setPadding(pad, pad, pad, pad);
            mFooterText.setText("上拉加载更多");
        }
        return mFooterText;
    }
}
