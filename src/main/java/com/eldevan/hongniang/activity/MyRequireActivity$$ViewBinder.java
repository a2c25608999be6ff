/*
 * Looks up each view of the partner-requirement screen by resource id in the given source and
 * stores it in the matching field of a MyRequireActivity when ButterKnife binds it, and unbind
 * clears the same fields again. The fifteen fields set in bind are exactly the fifteen nulled in
 * unbind, so a field added to one method must be added to the other.
 */
package com.eldevan.hongniang.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eldevan.hongniang.R;

public class MyRequireActivity$$ViewBinder<T extends MyRequireActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps: findRequiredView fetches the view for the id from source, then
   * castView converts it to the field's widget type. The quoted text names the field, so the
   * finder can say which one failed. The local view is reused for every pair, so each cast must
   * follow its own lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.age, "field 'mAge'");
    target.mAge = (TextView) finder.castView(view, R.id.age, "field 'mAge'");
    view = (View) finder.findRequiredView(source, R.id.re_age, "field 'reAge'");
    target.reAge = (RelativeLayout) finder.castView(view, R.id.re_age, "field 'reAge'");
    view = (View) finder.findRequiredView(source, R.id.height, "field 'mHeight'");
    target.mHeight = (TextView) finder.castView(view, R.id.height, "field 'mHeight'");
    view = (View) finder.findRequiredView(source, R.id.re_height, "field 'reHeight'");
    target.reHeight = (RelativeLayout) finder.castView(view, R.id.re_height, "field 'reHeight'");
    view = (View) finder.findRequiredView(source, R.id.marry, "field 'mMarry'");
    target.mMarry = (TextView) finder.castView(view, R.id.marry, "field 'mMarry'");
    view = (View) finder.findRequiredView(source, R.id.re_marry, "field 'reMarry'");
    target.reMarry = (RelativeLayout) finder.castView(view, R.id.re_marry, "field 'reMarry'");
    view = (View) finder.findRequiredView(source, R.id.work, "field 'mWork'");
    target.mWork = (TextView) finder.castView(view, R.id.work, "field 'mWork'");
    view = (View) finder.findRequiredView(source, R.id.re_work, "field 'reWork'");
    target.reWork = (RelativeLayout) finder.castView(view, R.id.re_work, "field 'reWork'");
    view = (View) finder.findRequiredView(source, R.id.graduate, "field 'mGraduate'");
    target.mGraduate = (TextView) finder.castView(view, R.id.graduate, "field 'mGraduate'");
    view = (View) finder.findRequiredView(source, R.id.re_graduate, "field 'reGraduate'");
    target.reGraduate = (RelativeLayout) finder.castView(view, R.id.re_graduate, "field 'reGraduate'");
    view = (View) finder.findRequiredView(source, R.id.income, "field 'mIncome'");
    target.mIncome = (TextView) finder.castView(view, R.id.income, "field 'mIncome'");
    view = (View) finder.findRequiredView(source, R.id.re_income, "field 'reIncome'");
    target.reIncome = (RelativeLayout) finder.castView(view, R.id.re_income, "field 'reIncome'");
    view = (View) finder.findRequiredView(source, R.id.job, "field 'mJob'");
    target.mJob = (TextView) finder.castView(view, R.id.job, "field 'mJob'");
    // The free-text EditText is bound between the job label and the job row; the order does not
    // matter, as each pair stands alone.
    view = (View) finder.findRequiredView(source, R.id.write_word, "field 'mWrite'");
    target.mWrite = (EditText) finder.castView(view, R.id.write_word, "field 'mWrite'");
    view = (View) finder.findRequiredView(source, R.id.re_job, "field 'reJob'");
    target.reJob = (RelativeLayout) finder.castView(view, R.id.re_job, "field 'reJob'");
  }

  /**
   * Drops every view reference set by bind, so the target no longer holds its views once unbound.
   */
  @Override public void unbind(T target) {
    target.mAge = null;
    target.reAge = null;
    target.mHeight = null;
    target.reHeight = null;
    target.mMarry = null;
    target.reMarry = null;
    target.mWork = null;
    target.reWork = null;
    target.mGraduate = null;
    target.reGraduate = null;
    target.mIncome = null;
    target.reIncome = null;
    target.mJob = null;
    target.mWrite = null;
    target.reJob = null;
  }
}
