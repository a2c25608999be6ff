/*
 * Looks up the seven text views of the partner-requirement screen by resource id and stores each
 * in the matching field of a RequireActivity, then clears those same fields on unbind. Each lookup
 * is a find followed by a cast, and the quoted field name is passed along so a missing or mistyped
 * view can be reported by that name.
 */
package com.eldevan.hongniang.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eldevan.hongniang.R;

public class RequireActivity$$ViewBinder<T extends RequireActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per binding against the inflated layout in source, so every id below must exist in
   * that layout before the target's fields are read.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.her_age, "field 'mHerAge'");
    target.mHerAge = finder.castView(view, R.id.her_age, "field 'mHerAge'");
    view = finder.findRequiredView(source, R.id.her_height, "field 'mHerHeight'");
    target.mHerHeight = finder.castView(view, R.id.her_height, "field 'mHerHeight'");
    view = finder.findRequiredView(source, R.id.her_marry, "field 'mHerMarry'");
    target.mHerMarry = finder.castView(view, R.id.her_marry, "field 'mHerMarry'");
    view = finder.findRequiredView(source, R.id.her_work, "field 'mHerWork'");
    target.mHerWork = finder.castView(view, R.id.her_work, "field 'mHerWork'");
    view = finder.findRequiredView(source, R.id.her_graduate, "field 'mHerGraduate'");
    target.mHerGraduate = finder.castView(view, R.id.her_graduate, "field 'mHerGraduate'");
    view = finder.findRequiredView(source, R.id.her_income, "field 'mHerIncome'");
    target.mHerIncome = finder.castView(view, R.id.her_income, "field 'mHerIncome'");
    view = finder.findRequiredView(source, R.id.her_job, "field 'mHerJob'");
    target.mHerJob = finder.castView(view, R.id.her_job, "field 'mHerJob'");
  }

  /**
   * Drops the target's references to the seven views, so the views are not held through these
   * fields after teardown.
   */
  @Override public void unbind(T target) {
    target.mHerAge = null;
    target.mHerHeight = null;
    target.mHerMarry = null;
    target.mHerWork = null;
    target.mHerGraduate = null;
    target.mHerIncome = null;
    target.mHerJob = null;
  }
}
