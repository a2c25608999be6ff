/*
 * Fills the six view fields of OtherQuestionListAdapter.ViewHolder from a row view and can clear
 * them again. bind looks up each id with findRequiredView and then casts the result to the field's
 * type. The quoted field name labels the view in ButterKnife's error when an id is missing from
 * the layout. The holder's constructor reaches this class through ButterKnife.bind. unbind sets
 * every field back to null, so the holder stops referring to the row's views.
 */
package com.eldevan.hongniang.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eldevan.hongniang.R;

public class OtherQuestionListAdapter$ViewHolder$$ViewBinder<T extends OtherQuestionListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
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

    @Override
    public void unbind(T target) {
        target.mTitle = null;
        target.mFirst = null;
        target.mSecond = null;
        target.mThird = null;
        target.mGroup = null;
        target.mSubmit = null;
    }
}
