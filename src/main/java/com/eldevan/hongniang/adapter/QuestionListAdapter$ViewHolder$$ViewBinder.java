/*
 * Finds the six views of a question row by id and stores them in the holder's fields, and unbind
 * clears those same fields.
 */
package com.eldevan.hongniang.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.eldevan.hongniang.R;

public class QuestionListAdapter$ViewHolder$$ViewBinder<T extends QuestionListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when an id is missing from the row, and
    // castView casts to the field's type. The quoted field names appear in the error messages from
    // these failures.
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.re1, "field 'mFirst'");
    target.mFirst = finder.castView(view, R.id.re1, "field 'mFirst'");
    view = finder.findRequiredView(source, R.id.re2, "field 'mSecond'");
    target.mSecond = finder.castView(view, R.id.re2, "field 'mSecond'");
    view = finder.findRequiredView(source, R.id.re3, "field 'mThird'");
    target.mThird = finder.castView(view, R.id.re3, "field 'mThird'");
    view = finder.findRequiredView(source, R.id.group, "field 'mGroup'");
    target.mGroup = finder.castView(view, R.id.group, "field 'mGroup'");
    view = finder.findRequiredView(source, R.id.submit, "field 'mSubmit'");
    target.mSubmit = finder.castView(view, R.id.submit, "field 'mSubmit'");
  }

  @Override public void unbind(T target) {
    // Nulling every field drops the holder's references to the row's views.
    target.mTitle = null;
    target.mFirst = null;
    target.mSecond = null;
    target.mThird = null;
    target.mGroup = null;
    target.mSubmit = null;
  }
}
