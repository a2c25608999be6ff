/*
 * Copies the three views that MyAnswerActivity marks with @Bind into its fields when
 * ButterKnife.bind(this) runs in its onCreate, and clears them again in unbind. Each lookup is
 * required, so a layout that lacks one of these ids or holds a different widget type fails at bind
 * time instead of leaving a null field.
 */
package com.eldevan.hongniang.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.veltavex.pulltorefresh.library.PullToRefreshListView;

import com.eldevan.hongniang.R;
import com.eldevan.hongniang.widget.EmptyLayout;

public class MyAnswerActivity$$ViewBinder<T extends MyAnswerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.listview, "field 'mListview'");
    target.mListview = (PullToRefreshListView) finder.castView(view, R.id.listview, "field 'mListview'");
    view = (View) finder.findRequiredView(source, R.id.list_layout, "field 'mLayout'");
    target.mLayout = (LinearLayout) finder.castView(view, R.id.list_layout, "field 'mLayout'");
    view = (View) finder.findRequiredView(source, R.id.emptylayout, "field 'mEmptylayout'");
    target.mEmptylayout = (EmptyLayout) finder.castView(view, R.id.emptylayout, "field 'mEmptylayout'");
  }

  /**
   * Drops the references so the activity no longer holds its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mListview = null;
    target.mLayout = null;
    target.mEmptylayout = null;
  }
}
