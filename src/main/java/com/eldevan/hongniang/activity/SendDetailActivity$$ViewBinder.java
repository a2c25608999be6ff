/*
 * Looks up the five views of SendDetailActivity by resource id and stores them in its fields: two
 * text views, the pull-to-refresh list, the layout that holds it, and the empty layout. Each
 * lookup uses findRequiredView, so a layout without one of these ids fails at bind time.
 */
package com.eldevan.hongniang.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.veltavex.pulltorefresh.library.PullToRefreshListView;

import com.eldevan.hongniang.R;
import com.eldevan.hongniang.widget.EmptyLayout;

public class SendDetailActivity$$ViewBinder<T extends SendDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.total, "field 'mTotal'");
    target.mTotal = (TextView) finder.castView(view, R.id.total, "field 'mTotal'");
    view = (View) finder.findRequiredView(source, R.id.detail, "field 'mDetail'");
    target.mDetail = (TextView) finder.castView(view, R.id.detail, "field 'mDetail'");
    view = (View) finder.findRequiredView(source, R.id.listview, "field 'mListview'");
    target.mListview = (PullToRefreshListView) finder.castView(view, R.id.listview, "field 'mListview'");
    view = (View) finder.findRequiredView(source, R.id.list_layout, "field 'mLayout'");
    target.mLayout = (LinearLayout) finder.castView(view, R.id.list_layout, "field 'mLayout'");
    view = (View) finder.findRequiredView(source, R.id.emptylayout, "field 'mEmptylayout'");
    target.mEmptylayout = (EmptyLayout) finder.castView(view, R.id.emptylayout, "field 'mEmptylayout'");
  }

  /**
   * Resets every field that bind set to null; after this the activity's view fields must not be
   * used.
   */
  @Override public void unbind(T target) {
    target.mTotal = null;
    target.mDetail = null;
    target.mListview = null;
    target.mLayout = null;
    target.mEmptylayout = null;
  }
}
