/*
 * Binds EventActivity's list, list container and empty-state layout to their ids with required
 * lookups, and clears the three fields again on unbind.
 */
package com.eldevan.hongniang.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.eldevan.hongniang.R;

public class EventActivity$$ViewBinder<T extends com.eldevan.hongniang.activity.EventActivity> implements ButterKnife.ViewBinder<T> {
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
   * After this the three fields are null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.mListview = null;
    target.mLayout = null;
    target.mEmptylayout = null;
  }
}
