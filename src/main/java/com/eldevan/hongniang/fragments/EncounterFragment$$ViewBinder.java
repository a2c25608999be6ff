/*
 * Copies the fragment's five views into its fields. bind looks up each required view by id in
 * source and casts it to the field's declared type, and unbind sets the same five fields back to
 * null. ButterKnife.bind and ButterKnife.unbind on the fragment run it, so bind must come before
 * any use of the fields.
 */
package com.eldevan.hongniang.fragments;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.veltavex.pulltorefresh.library.PullToRefreshGridView;
import cn.veltavex.pulltorefresh.library.PullToRefreshListView;

import com.eldevan.hongniang.R;
import com.eldevan.hongniang.widget.EmptyLayout;

public class EncounterFragment$$ViewBinder<T extends EncounterFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.emptylayout, "field 'emptylayout'");
    target.emptylayout = finder.castView(view, R.id.emptylayout, "field 'emptylayout'");
    view = finder.findRequiredView(source, R.id.list, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.list, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.encounter_listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.encounter_listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.grid_layout, "field 'gridLayout'");
    target.gridLayout = finder.castView(view, R.id.grid_layout, "field 'gridLayout'");
    view = finder.findRequiredView(source, R.id.list_layout, "field 'listLayout'");
    target.listLayout = finder.castView(view, R.id.list_layout, "field 'listLayout'");
  }

  /**
   * Once these fields are null, the fragment's reply handlers skip their work after the view is
   * gone.
   */
  @Override public void unbind(T target) {
    target.emptylayout = null;
    target.gridView = null;
    target.listview = null;
    target.gridLayout = null;
    target.listLayout = null;
  }
}
