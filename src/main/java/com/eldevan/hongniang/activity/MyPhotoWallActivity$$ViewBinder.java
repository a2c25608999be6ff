/*
 * Butter Knife binder that looks up three views by id in the source and assigns them to the
 * activity's fields, casting each to the field's type; unbind clears them again.
 */
package com.eldevan.hongniang.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.veltavex.pulltorefresh.library.PullToRefreshListView;

import com.eldevan.hongniang.R;
import com.eldevan.hongniang.widget.EmptyLayout;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("unchecked")
public class MyPhotoWallActivity$$ViewBinder<T extends MyPhotoWallActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, naming the field in its message, so all three
    // views must exist in the layout.
    view = finder.findRequiredView(source, R.id.photo_list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.photo_list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.layout, "field 'mLayout'");
    target.mLayout = finder.castView(view, R.id.layout, "field 'mLayout'");
    view = finder.findRequiredView(source, R.id.empty, "field 'mEmptyLayout'");
    target.mEmptyLayout = finder.castView(view, R.id.empty, "field 'mEmptyLayout'");
  }

  /**
   * Nulling the fields after unbind keeps the activity from holding the views.
   */
  @Override public void unbind(T target) {
    target.mListView = null;
    target.mLayout = null;
    target.mEmptyLayout = null;
  }
}
