/*
 * Finds the grid view by id in the given source and stores it in a MyVictorActivity's mGridview
 * when ButterKnife binds it; unbind nulls that field again.
 */
package com.eldevan.hongniang.activity;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.eldevan.hongniang.R;

public class MyVictorActivity$$ViewBinder<T extends MyVictorActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.gridview, "field 'mGridview'");
    target.mGridview = (GridView) finder.castView(view, R.id.gridview, "field 'mGridview'");
  }

  @Override public void unbind(T target) {
    target.mGridview = null;
  }
}
