/*
 * Fills the three view fields of MyAttentionFragment from the inflated layout. bind looks up each
 * id as a required view and casts it to the field's type, and unbind sets all three fields back to
 * null.
 */
package com.eldevan.hongniang.fragments;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.veltavex.pulltorefresh.library.PullToRefreshListView;

import com.eldevan.hongniang.R;
import com.eldevan.hongniang.widget.EmptyLayout;

// Generated code from Butter Knife. Do not modify!
public class MyAttentionFragment$$ViewBinder<T extends com.eldevan.hongniang.fragments.MyAttentionFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'mListview'");
    target.mListview = (PullToRefreshListView) finder.castView(view, R.id.listview, "field 'mListview'");
    view = finder.findRequiredView(source, R.id.list_layout, "field 'mLayout'");
    target.mLayout = (LinearLayout) finder.castView(view, R.id.list_layout, "field 'mLayout'");
    view = finder.findRequiredView(source, R.id.emptylayout, "field 'mEmptylayout'");
    target.mEmptylayout = (EmptyLayout) finder.castView(view, R.id.emptylayout, "field 'mEmptylayout'");
  }

  /**
   * MyAttentionFragment's reply handler and message handler check mListview for null, so once this
   * has run they drop late callbacks.
   */
  @Override public void unbind(T target) {
    target.mListview = null;
    target.mLayout = null;
    target.mEmptylayout = null;
  }
}
