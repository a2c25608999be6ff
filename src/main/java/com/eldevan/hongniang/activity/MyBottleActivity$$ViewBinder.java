/*
 * Fills MyBottleActivity's list wrapper, empty-state container and ListView from its layout when
 * ButterKnife.bind(this) runs, and nulls them in unbind.
 */
package com.eldevan.hongniang.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.eldevan.hongniang.R;

public class MyBottleActivity$$ViewBinder<T extends MyBottleActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time if the id is absent and castView fails if the widget
    // isn't the field's type, so each id and type must match the layout.
    view = (View) finder.findRequiredView(source, R.id.linear, "field 'linear'");
    target.linear = (LinearLayout) finder.castView(view, R.id.linear, "field 'linear'");
    view = (View) finder.findRequiredView(source, R.id.relativeLayout, "field 'relativeLayout'");
    target.relativeLayout = (RelativeLayout) finder.castView(view, R.id.relativeLayout, "field 'relativeLayout'");
    view = (View) finder.findRequiredView(source, R.id.card_list, "field 'cardList'");
    target.cardList = (ListView) finder.castView(view, R.id.card_list, "field 'cardList'");
  }

  @Override public void unbind(T target) {
    target.linear = null;
    target.relativeLayout = null;
    target.cardList = null;
  }
}
