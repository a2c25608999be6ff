/*
 * Looks up the list, its container and the empty layout by id for the answered-questions screen,
 * casts each one to its field type and assigns it to the activity. unbind nulls the same three
 * fields.
 */
package com.eldevan.hongniang.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.veltavex.pulltorefresh.library.PullToRefreshListView;

import com.eldevan.hongniang.R;
import com.eldevan.hongniang.widget.EmptyLayout;

public class OtherQuestion$$ViewBinder<T extends OtherQuestion> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is missing from the layout, instead of leaving the field
   * null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'mListview'");
    target.mListview = (PullToRefreshListView) finder.castView(view, R.id.listview, "field 'mListview'");
    view = finder.findRequiredView(source, R.id.list_layout, "field 'mLayout'");
    target.mLayout = (LinearLayout) finder.castView(view, R.id.list_layout, "field 'mLayout'");
    view = finder.findRequiredView(source, R.id.emptylayout, "field 'mEmptylayout'");
    target.mEmptylayout = (EmptyLayout) finder.castView(view, R.id.emptylayout, "field 'mEmptylayout'");
  }

  @Override public void unbind(T target) {
    target.mListview = null;
    target.mLayout = null;
    target.mEmptylayout = null;
  }
}
