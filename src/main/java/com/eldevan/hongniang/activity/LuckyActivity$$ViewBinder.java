package com.eldevan.hongniang.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.veltavex.pulltorefresh.library.PullToRefreshListView;

import com.eldevan.hongniang.R;
import com.eldevan.hongniang.widget.EmptyLayout;

/**
 * Fills mListview, mLayout and mEmptylayout. findRequiredView fails if the layout lacks any of
 * these ids.
 */
public class LuckyActivity$$ViewBinder<T extends com.eldevan.hongniang.activity.LuckyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'mListview'");
    target.mListview = finder.castView(view, R.id.listview, "field 'mListview'");
    view = finder.findRequiredView(source, R.id.list_layout, "field 'mLayout'");
    target.mLayout = finder.castView(view, R.id.list_layout, "field 'mLayout'");
    view = finder.findRequiredView(source, R.id.emptylayout, "field 'mEmptylayout'");
    target.mEmptylayout = finder.castView(view, R.id.emptylayout, "field 'mEmptylayout'");
  }

  /**
   * Clears the view references so the target no longer holds views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mListview = null;
    target.mLayout = null;
    target.mEmptylayout = null;
  }
}
