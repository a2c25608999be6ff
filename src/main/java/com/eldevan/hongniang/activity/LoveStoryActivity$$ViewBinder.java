/*
 * Connects the four view fields of LoveStoryActivity to the views with matching ids in the given
 * source, and releases them again. bind looks each one up as required and casts it to the field's
 * declared type. unbind sets the same four fields back to null, so the activity no longer holds
 * the views.
 */
package com.eldevan.hongniang.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.veltavex.pulltorefresh.library.PullToRefreshGridView;

import com.eldevan.hongniang.R;
import com.eldevan.hongniang.widget.EmptyLayout;

public class LoveStoryActivity$$ViewBinder<T extends com.eldevan.hongniang.activity.LoveStoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error ButterKnife raises when the source has no view
    // with this id.
    view = finder.findRequiredView(source, R.id.list, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.list, "field 'mGridView'");
    view = finder.findRequiredView(source, R.id.grid_layout, "field 'mLayout'");
    target.mLayout = finder.castView(view, R.id.grid_layout, "field 'mLayout'");
    view = finder.findRequiredView(source, R.id.imagehead, "field 'mImagehead'");
    target.mImagehead = finder.castView(view, R.id.imagehead, "field 'mImagehead'");
    view = finder.findRequiredView(source, R.id.emptylayout, "field 'mEmptylayout'");
    target.mEmptylayout = finder.castView(view, R.id.emptylayout, "field 'mEmptylayout'");
  }

  @Override public void unbind(T target) {
    target.mGridView = null;
    target.mLayout = null;
    target.mImagehead = null;
    target.mEmptylayout = null;
  }
}
