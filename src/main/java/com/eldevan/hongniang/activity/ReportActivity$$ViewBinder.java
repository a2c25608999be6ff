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
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.re1, "field 're1'");
    target.re1 = (RadioButton) finder.castView(view, R.id.re1, "field 're1'");
    view = (View) finder.findRequiredView(source, R.id.re2, "field 're2'");
    target.re2 = (RadioButton) finder.castView(view, R.id.re2, "field 're2'");
    view = (View) finder.findRequiredView(source, R.id.re3, "field 're3'");
    target.re3 = (RadioButton) finder.castView(view, R.id.re3, "field 're3'");
    view = (View) finder.findRequiredView(source, R.id.re4, "field 're4'");
    target.re4 = (RadioButton) finder.castView(view, R.id.re4, "field 're4'");
    view = (View) finder.findRequiredView(source, R.id.re5, "field 're5'");
    target.re5 = (RadioButton) finder.castView(view, R.id.re5, "field 're5'");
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
    target.re1 = null;
    target.re2 = null;
    target.re3 = null;
    target.re4 = null;
    target.re5 = null;
    target.reportGroup = null;
    target.mEdit = null;
    target.mCommit = null;
    target.mSpeak = null;
  }
}
