/*
 * Binds BaseListActivity's list, swipe-refresh layout and empty-state view by id into its fields,
 * and nulls the same three on unbind.
 */
package com.eldevan.hongniang.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.eldevan.hongniang.R;
import com.eldevan.hongniang.widget.EmptyLayout;

public class BaseListActivity$$ViewBinder<T extends BaseListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view_0;
        // findRequiredView fails, reporting the quoted field name, when the id is missing from the
        // layout; castView fails likewise on a wrong view type.
        view_0 = finder.findRequiredView(source, R.id.listview, "field 'mListview'");
        target.mListview = (ListView) finder.castView(view_0, R.id.listview, "field 'mListview'");
        view_0 = finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'mSwiperefreshlayout'");
        target.mSwiperefreshlayout = (SwipeRefreshLayout) finder.castView(view_0, R.id.swiperefreshlayout, "field 'mSwiperefreshlayout'");
        view_0 = finder.findRequiredView(source, R.id.mEmptyLayout, "field 'mEmptyLayout'");
        target.mEmptyLayout = (EmptyLayout) finder.castView(view_0, R.id.mEmptyLayout, "field 'mEmptyLayout'");
    }

    @Override
    public void unbind(T target) {
        target.mListview = null;
        target.mSwiperefreshlayout = null;
        target.mEmptyLayout = null;
    }
}
