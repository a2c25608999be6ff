/*
 * Looks up the three views a SearchResultActivity needs by resource id and stores them in its
 * package-visible fields. findRequiredView fails when the layout lacks one of these ids, and
 * castView converts each view to its field's type.
 */
package com.eldevan.hongniang.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.veltavex.pulltorefresh.library.PullToRefreshListView;

import com.eldevan.hongniang.R;
import com.eldevan.hongniang.widget.EmptyLayout;

public class SearchResultActivity$$ViewBinder<T extends SearchResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.listview, "field 'mListView'");
    target.mListView = (PullToRefreshListView) finder.castView(view, R.id.listview, "field 'mListView'");
    view = (View) finder.findRequiredView(source, R.id.emptylayout, "field 'emptylayout'");
    target.emptylayout = (EmptyLayout) finder.castView(view, R.id.emptylayout, "field 'emptylayout'");
    view = (View) finder.findRequiredView(source, R.id.list_layout, "field 'mLayout'");
    target.mLayout = (LinearLayout) finder.castView(view, R.id.list_layout, "field 'mLayout'");
  }

  /**
   * Clears the same three fields that bind set, so the activity no longer holds its views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.mListView = null;
    target.emptylayout = null;
    target.mLayout = null;
  }
}
