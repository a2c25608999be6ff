/*
 * Binds seven views of ConstellationPairingActivity's layout to its @Bind fields through
 * ButterKnife's ViewBinder interface. bind looks up each id with findRequiredView, which fails
 * when the view is absent, and casts it to the field's type; the quoted field name is used in that
 * error text. The id names do not match the field names: relativeLayout fills mLayoutWoman, Layout
 * fills mLayoutMan and wman_star fills mManStar.
 */
package com.eldevan.hongniang.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eldevan.hongniang.R;

public class ConstellationPairingActivity$$ViewBinder<T extends ConstellationPairingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * `source` is whatever ButterKnife.bind was given; this activity passes itself.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.women_star, "field 'mWomenStar'");
    target.mWomenStar = (ImageView) finder.castView(view, R.id.women_star, "field 'mWomenStar'");
    view = finder.findRequiredView(source, R.id.textView_woman, "field 'mTextViewWoman'");
    target.mTextViewWoman = (TextView) finder.castView(view, R.id.textView_woman, "field 'mTextViewWoman'");
    view = finder.findRequiredView(source, R.id.relativeLayout, "field 'mLayoutWoman'");
    target.mLayoutWoman = (RelativeLayout) finder.castView(view, R.id.relativeLayout, "field 'mLayoutWoman'");
    view = finder.findRequiredView(source, R.id.Layout, "field 'mLayoutMan'");
    target.mLayoutMan = (RelativeLayout) finder.castView(view, R.id.Layout, "field 'mLayoutMan'");
    view = finder.findRequiredView(source, R.id.wman_star, "field 'mManStar'");
    target.mManStar = (ImageView) finder.castView(view, R.id.wman_star, "field 'mManStar'");
    view = finder.findRequiredView(source, R.id.textView_man, "field 'mTextViewMan'");
    target.mTextViewMan = (TextView) finder.castView(view, R.id.textView_man, "field 'mTextViewMan'");
    view = finder.findRequiredView(source, R.id.start, "field 'mStart'");
    target.mStart = (Button) finder.castView(view, R.id.start, "field 'mStart'");
  }

  /**
   * Clears the same seven fields that bind sets, so the views are no longer held after unbinding.
   */
  @Override public void unbind(T target) {
    target.mWomenStar = null;
    target.mTextViewWoman = null;
    target.mLayoutWoman = null;
    target.mLayoutMan = null;
    target.mManStar = null;
    target.mTextViewMan = null;
    target.mStart = null;
  }
}
