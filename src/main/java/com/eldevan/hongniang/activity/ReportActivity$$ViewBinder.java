/*
 * Puts the report screen's nine views into the activity's fields and takes them out again. bind
 * fetches each id from source through the finder, which requires the view to exist, and casts it
 * to the field's type. The nine views are five radio buttons for the reasons re1 to re5, the radio
 * group whose checked id the activity reads, the text field, the commit button and the speak
 * layout. unbind sets the same nine fields back to null, so the activity holds none of these
 * views.
 */
package com.eldevan.hongniang.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.eldevan.hongniang.R;

public class ReportActivity$$ViewBinder<T extends com.eldevan.hongniang.activity.ReportActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup passes a description naming the field, which the finder uses when a view is absent
   * or has another type. A failed lookup throws, so later fields are not set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.re1, "field 'mVulgarReason'");
    target.mVulgarReason = (RadioButton) finder.castView(view, R.id.re1, "field 'mVulgarReason'");
    view = (View) finder.findRequiredView(source, R.id.re2, "field 'mAdReason'");
    target.mAdReason = (RadioButton) finder.castView(view, R.id.re2, "field 'mAdReason'");
    view = (View) finder.findRequiredView(source, R.id.re3, "field 'mFraudReason'");
    target.mFraudReason = (RadioButton) finder.castView(view, R.id.re3, "field 'mFraudReason'");
    view = (View) finder.findRequiredView(source, R.id.re4, "field 'mAbuseReason'");
    target.mAbuseReason = (RadioButton) finder.castView(view, R.id.re4, "field 'mAbuseReason'");
    view = (View) finder.findRequiredView(source, R.id.re5, "field 'mOtherReason'");
    target.mOtherReason = (RadioButton) finder.castView(view, R.id.re5, "field 'mOtherReason'");
    view = (View) finder.findRequiredView(source, R.id.report_group, "field 'reportGroup'");
    target.reportGroup = (RadioGroup) finder.castView(view, R.id.report_group, "field 'reportGroup'");
    view = (View) finder.findRequiredView(source, R.id.edit, "field 'mEdit'");
    target.mEdit = (EditText) finder.castView(view, R.id.edit, "field 'mEdit'");
    view = (View) finder.findRequiredView(source, R.id.commit, "field 'mCommit'");
    target.mCommit = (Button) finder.castView(view, R.id.commit, "field 'mCommit'");
    view = (View) finder.findRequiredView(source, R.id.speak, "field 'mSpeak'");
    target.mSpeak = (LinearLayout) finder.castView(view, R.id.speak, "field 'mSpeak'");
  }

  @Override public void unbind(T target) {
    target.mVulgarReason = null;
    target.mAdReason = null;
    target.mFraudReason = null;
    target.mAbuseReason = null;
    target.mOtherReason = null;
    target.reportGroup = null;
    target.mEdit = null;
    target.mCommit = null;
    target.mSpeak = null;
  }
}
