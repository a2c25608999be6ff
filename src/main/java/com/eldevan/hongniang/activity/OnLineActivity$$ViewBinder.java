/*
 * Looks up the three views the online-users screen uses by their layout ids, casts each one to its
 * field type and stores it on the activity. unbind clears the same three fields, so the activity
 * stops holding those views.
 */
package com.eldevan.hongniang.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.veltavex.pulltorefresh.library.PullToRefreshListView;

import com.eldevan.hongniang.R;
import com.eldevan.hongniang.widget.EmptyLayout;

public class OnLineActivity$$ViewBinder<T extends OnLineActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, so a layout that lacks one of these ids fails here
   * instead of leaving the field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'mListView'");
    target.mListView = (PullToRefreshListView) finder.castView(view, R.id.listview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.emptylayout, "field 'emptylayout'");
    target.emptylayout = (EmptyLayout) finder.castView(view, R.id.emptylayout, "field 'emptylayout'");
    view = finder.findRequiredView(source, R.id.list_layout, "field 'mLayout'");
    target.mLayout = (LinearLayout) finder.castView(view, R.id.list_layout, "field 'mLayout'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
    target.emptylayout = null;
    target.mLayout = null;
  }
}
