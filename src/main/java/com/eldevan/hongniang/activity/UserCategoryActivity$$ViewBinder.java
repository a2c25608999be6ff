/*
 * Assigns the category layout's grid to UserCategoryActivity.mGrid and clears it on unbind.
 * Binding stops with an error naming 'mGrid' if the grid id is missing.
 */
package com.eldevan.hongniang.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.veltavex.pulltorefresh.library.PullToRefreshGridView;

import com.eldevan.hongniang.R;

public class UserCategoryActivity$$ViewBinder<T extends com.eldevan.hongniang.activity.UserCategoryActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.grid, "field 'mGrid'");
      target.mGrid = finder.castView(view, R.id.grid, "field 'mGrid'");
    }

    @Override
    public void unbind(T target) {
      target.mGrid = null;
    }
}
