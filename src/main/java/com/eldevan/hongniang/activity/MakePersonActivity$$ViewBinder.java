/*
 * Looks up the ContainerView with id contentview in the source and stores it in mContentview,
 * failing with the quoted description if it is missing or of another type; unbind sets the field
 * back to null.
 */
package com.eldevan.hongniang.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.eldevan.hongniang.R;
import com.eldevan.hongniang.widget.swipecard.ContainerView;

public class MakePersonActivity$$ViewBinder<T extends MakePersonActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.contentview, "field 'mContentview'");
    target.mContentview = finder.castView(view, R.id.contentview, "field 'mContentview'");
  }

  @Override public void unbind(T target) {
    target.mContentview = null;
  }
}
