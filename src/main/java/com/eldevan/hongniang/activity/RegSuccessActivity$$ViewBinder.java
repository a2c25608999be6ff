/*
 * Puts the three views of the registration-success screen into the activity's fields. bind looks
 * up each id in source, requires the view to exist and casts it to the field's widget type. unbind
 * sets the same three fields to null so the activity holds none of the views.
 */
package com.eldevan.hongniang.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import com.eldevan.hongniang.R;

public class RegSuccessActivity$$ViewBinder<T extends com.eldevan.hongniang.activity.RegSuccessActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each description string names the field in the error the finder raises for a missing or
   * wrongly typed view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.btn_score, "field 'mBtnScore'");
    target.mBtnScore = (Button) finder.castView(view, R.id.btn_score, "field 'mBtnScore'");
    view = (View) finder.findRequiredView(source, R.id.btn_require, "field 'mBtnRequire'");
    target.mBtnRequire = (Button) finder.castView(view, R.id.btn_require, "field 'mBtnRequire'");
    view = (View) finder.findRequiredView(source, R.id.star, "field 'mStar'");
    target.mStar = (ImageButton) finder.castView(view, R.id.star, "field 'mStar'");
  }

  @Override public void unbind(T target) {
    target.mBtnScore = null;
    target.mBtnRequire = null;
    target.mStar = null;
  }
}
