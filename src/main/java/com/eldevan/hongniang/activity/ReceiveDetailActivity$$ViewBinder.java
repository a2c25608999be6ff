/*
 * Binds ReceiveDetailActivity's seven annotated view fields to the views with matching ids. For
 * each id, bind finds the view in source through Butter Knife's finder and casts it to the field's
 * type. The text passed with each lookup names the field, and Butter Knife puts it in the error it
 * raises when a required view is missing or has the wrong type. unbind sets the same seven fields
 * back to null so the activity stops holding its views.
 */
package com.eldevan.hongniang.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.veltavex.pulltorefresh.library.PullToRefreshListView;

import com.eldevan.hongniang.R;
import com.eldevan.hongniang.widget.CircularImageView;
import com.eldevan.hongniang.widget.EmptyLayout;

public class ReceiveDetailActivity$$ViewBinder<T extends com.eldevan.hongniang.activity.ReceiveDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Every lookup is required, so a layout without one of these ids fails at bind time rather
    // than leaving a null field.
    view = finder.findRequiredView(source, R.id.image, "field 'mPhoto'");
    target.mPhoto = (CircularImageView) finder.castView(view, R.id.image, "field 'mPhoto'");
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = (TextView) finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.all, "field 'mAll'");
    target.mAll = (TextView) finder.castView(view, R.id.all, "field 'mAll'");
    view = finder.findRequiredView(source, R.id.detail, "field 'mDetail'");
    target.mDetail = (TextView) finder.castView(view, R.id.detail, "field 'mDetail'");
    view = finder.findRequiredView(source, R.id.listview, "field 'mListview'");
    target.mListview = (PullToRefreshListView) finder.castView(view, R.id.listview, "field 'mListview'");
    view = finder.findRequiredView(source, R.id.list_layout, "field 'mLayout'");
    target.mLayout = (LinearLayout) finder.castView(view, R.id.list_layout, "field 'mLayout'");
    view = finder.findRequiredView(source, R.id.emptylayout, "field 'mEmptylayout'");
    target.mEmptylayout = (EmptyLayout) finder.castView(view, R.id.emptylayout, "field 'mEmptylayout'");
  }

  @Override public void unbind(T target) {
    target.mPhoto = null;
    target.mName = null;
    target.mAll = null;
    target.mDetail = null;
    target.mListview = null;
    target.mLayout = null;
    target.mEmptylayout = null;
  }
}
