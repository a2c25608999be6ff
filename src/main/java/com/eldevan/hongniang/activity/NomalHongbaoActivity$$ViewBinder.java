/*
 * Connects NomalHongbaoActivity's seven view fields to its layout when ButterKnife.bind runs in
 * onCreate. Each id must exist in the source and is cast to its field's type, and unbind clears
 * the same fields.
 */
package com.eldevan.hongniang.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.eldevan.hongniang.R;

public class NomalHongbaoActivity$$ViewBinder<T extends NomalHongbaoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name appears in the error that findRequiredView or castView raises when an
    // id is missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.count_hongbao, "field 'mCountHongbao'");
    target.mCountHongbao = finder.castView(view, R.id.count_hongbao, "field 'mCountHongbao'");
    view = finder.findRequiredView(source, R.id.count, "field 'mCount'");
    target.mCount = finder.castView(view, R.id.count, "field 'mCount'");
    view = finder.findRequiredView(source, R.id.count_hongbi, "field 'mCountHongbi'");
    target.mCountHongbi = finder.castView(view, R.id.count_hongbi, "field 'mCountHongbi'");
    view = finder.findRequiredView(source, R.id.all, "field 'mAll'");
    target.mAll = finder.castView(view, R.id.all, "field 'mAll'");
    view = finder.findRequiredView(source, R.id.button, "field 'mButton'");
    target.mButton = finder.castView(view, R.id.button, "field 'mButton'");
    // Ids and names diverge here: ge2 fills mText, te fills mTextall and all fills mAll.
    view = finder.findRequiredView(source, R.id.ge2, "field 'mText'");
    target.mText = finder.castView(view, R.id.ge2, "field 'mText'");
    view = finder.findRequiredView(source, R.id.te, "field 'mTextall'");
    target.mTextall = finder.castView(view, R.id.te, "field 'mTextall'");
  }

  @Override public void unbind(T target) {
    target.mCountHongbao = null;
    target.mCount = null;
    target.mCountHongbi = null;
    target.mAll = null;
    target.mButton = null;
    target.mText = null;
    target.mTextall = null;
  }
}
