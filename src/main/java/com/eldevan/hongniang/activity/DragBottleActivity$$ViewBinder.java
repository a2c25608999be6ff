/*
 * Connects each view field of DragBottleActivity to the view with its resource id, and clears
 * those fields again. bind looks up every view with findRequiredView, so a missing id fails with
 * the quoted field description. castView then converts the view to the field's declared type.
 * unbind sets every field back to null so the activity no longer holds views after unbinding.
 */
package com.eldevan.hongniang.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.eldevan.hongniang.R;

public class DragBottleActivity$$ViewBinder<T extends com.eldevan.hongniang.activity.DragBottleActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses the same source, which is the activity or view passed to ButterKnife, and
   * writes straight into the target's package-visible fields.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
    view = finder.findRequiredView(source, R.id.text1, "field 'text1'");
    target.text1 = finder.castView(view, R.id.text1, "field 'text1'");
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.sex, "field 'sex'");
    target.sex = finder.castView(view, R.id.sex, "field 'sex'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.bottle_throw, "field 'bottleThrow'");
    target.bottleThrow = finder.castView(view, R.id.bottle_throw, "field 'bottleThrow'");
    view = finder.findRequiredView(source, R.id.bottle_throw_sea, "field 'bottleThrowSea'");
    target.bottleThrowSea = finder.castView(view, R.id.bottle_throw_sea, "field 'bottleThrowSea'");
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    // The field name answer differs from its id answer_for_other; the description string carries
    // the field name so a failure names the Java field.
    view = finder.findRequiredView(source, R.id.answer_for_other, "field 'answer'");
    target.answer = finder.castView(view, R.id.answer_for_other, "field 'answer'");
  }

  /**
   * Nulls all eleven fields bound above, so any use of a view after this call throws a
   * NullPointerException.
   */
  @Override public void unbind(T target) {
    target.text = null;
    target.text1 = null;
    target.avatar = null;
    target.name = null;
    target.sex = null;
    target.address = null;
    target.content = null;
    target.bottleThrow = null;
    target.bottleThrowSea = null;
    target.layout = null;
    target.answer = null;
  }
}
