/*
 * List screen with swipe-to-refresh. It binds its views, registers itself as the refresh listener,
 * and supplies base_list_activity as its layout unless a subclass overrides getLayoutId.
 */
package com.eldevan.hongniang.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.eldevan.hongniang.R;
import com.eldevan.hongniang.widget.EmptyLayout;

public class BaseListActivity extends BaseActionBarActivity implements SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.listview)
    ListView mListview;
    @Bind(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwiperefreshlayout;
    @Bind(R.id.mEmptyLayout)
    EmptyLayout mEmptyLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        mSwiperefreshlayout.setOnRefreshListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_list_activity;
    }

    @Override
    public void onRefresh() {
        // Guards against the null the binder leaves after unbind; disabling the layout keeps a
        // second swipe from starting while the spinner shows.
        if (mSwiperefreshlayout!=null){
            mSwiperefreshlayout.setRefreshing(true);
            mSwiperefreshlayout.setEnabled(false);
        }

    }
}
