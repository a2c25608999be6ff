/*
 * Wires AttentionMineFragment's three bound fields for ButterKnife. bind finds each view by ID in
 * source and casts it into the field; findRequiredView throws if the view is absent, quoting the
 * field name.
 */
package com.eldevan.hongniang.fragments;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.veltavex.pulltorefresh.library.PullToRefreshListView;

import com.eldevan.hongniang.R;
import com.eldevan.hongniang.widget.EmptyLayout;

public class AttentionMineFragment$$ViewBinder<T extends AttentionMineFragment> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'mListview'");
    target.mListview = finder.castView(view, R.id.listview, "field 'mListview'");
    view = finder.findRequiredView(source, R.id.list_layout, "field 'mLayout'");
    target.mLayout = finder.castView(view, R.id.list_layout, "field 'mLayout'");
    view = finder.findRequiredView(source, R.id.emptylayout, "field 'mEmptylayout'");
    target.mEmptylayout = finder.castView(view, R.id.emptylayout, "field 'mEmptylayout'");
  }

  /**
   * Nulling the fields lets the fragment's mListview null checks detect callbacks that arrive
   * after onDestroyView.
   */
  @Override public void unbind(T target) {
    target.mListview = null;
    target.mLayout = null;
    target.mEmptylayout = null;
  }
}
