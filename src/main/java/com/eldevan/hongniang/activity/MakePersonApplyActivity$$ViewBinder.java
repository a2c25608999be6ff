/*
 * Generated binding code for MakePersonApplyActivity: bind looks up each view named by the
 * activity's @Bind fields, by resource id, and stores it in the matching field, while unbind
 * clears the same sixteen fields. ButterKnife.bind on the activity reaches this class, so bind has
 * to run before any of those fields are used. The ids and field types here have to stay in step
 * with the annotations in the activity.
 */
package com.eldevan.hongniang.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eldevan.hongniang.R;

/**
 * The type parameter lets one binder serve MakePersonApplyActivity and any subclass of it, writing
 * the package-visible fields directly.
 */
public class MakePersonApplyActivity$$ViewBinder<T extends MakePersonApplyActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each field takes two steps: findRequiredView locates the view by id in source, failing with
     * the quoted field description if the layout lacks it, and castView converts it to the field's
     * declared type, such as RadioButton, TextView or RelativeLayout.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.other_man, "field 'otherMan'");
    target.otherMan = finder.castView(view, R.id.other_man, "field 'otherMan'");
    // The id oter_woman is the layout's own id and feeds the otherWoman field, so renaming either
    // side means changing both the annotation and this line.
    view = finder.findRequiredView(source, R.id.oter_woman, "field 'otherWoman'");
    target.otherWoman = finder.castView(view, R.id.oter_woman, "field 'otherWoman'");
    view = finder.findRequiredView(source, R.id.other_age, "field 'otherAge'");
    target.otherAge = finder.castView(view, R.id.other_age, "field 'otherAge'");
    view = finder.findRequiredView(source, R.id.re_age, "field 'reAge'");
    target.reAge = finder.castView(view, R.id.re_age, "field 'reAge'");
    view = finder.findRequiredView(source, R.id.other_height, "field 'otherHeight'");
    target.otherHeight = finder.castView(view, R.id.other_height, "field 'otherHeight'");
    view = finder.findRequiredView(source, R.id.re_height, "field 'reHeight'");
    target.reHeight = finder.castView(view, R.id.re_height, "field 'reHeight'");
    view = finder.findRequiredView(source, R.id.other_marry, "field 'otherMarry'");
    target.otherMarry = finder.castView(view, R.id.other_marry, "field 'otherMarry'");
    view = finder.findRequiredView(source, R.id.re_marry, "field 'reMarry'");
    target.reMarry = finder.castView(view, R.id.re_marry, "field 'reMarry'");
    view = finder.findRequiredView(source, R.id.other_work, "field 'otherWork'");
    target.otherWork = finder.castView(view, R.id.other_work, "field 'otherWork'");
    view = finder.findRequiredView(source, R.id.re_work, "field 'reWork'");
    target.reWork = finder.castView(view, R.id.re_work, "field 'reWork'");
    view = finder.findRequiredView(source, R.id.other_graduate, "field 'otherGraduate'");
    target.otherGraduate = finder.castView(view, R.id.other_graduate, "field 'otherGraduate'");
    view = finder.findRequiredView(source, R.id.re_graduate, "field 'reGraduate'");
    target.reGraduate = finder.castView(view, R.id.re_graduate, "field 'reGraduate'");
    view = finder.findRequiredView(source, R.id.other_income, "field 'otherIncome'");
    target.otherIncome = finder.castView(view, R.id.other_income, "field 'otherIncome'");
    view = finder.findRequiredView(source, R.id.re_income, "field 'reIncome'");
    target.reIncome = finder.castView(view, R.id.re_income, "field 'reIncome'");
    view = finder.findRequiredView(source, R.id.other_occupation, "field 'otherOccupation'");
    target.otherOccupation = finder.castView(view, R.id.other_occupation, "field 'otherOccupation'");
    view = finder.findRequiredView(source, R.id.re_occupation, "field 'reOccupation'");
    target.reOccupation = finder.castView(view, R.id.re_occupation, "field 'reOccupation'");
  }

  /**
   * Nulling every bound field drops the activity's references to its views; after this the fields
   * must not be used until bind runs again.
   */
  @Override public void unbind(T target) {
    target.otherMan = null;
    target.otherWoman = null;
    target.otherAge = null;
    target.reAge = null;
    target.otherHeight = null;
    target.reHeight = null;
    target.otherMarry = null;
    target.reMarry = null;
    target.otherWork = null;
    target.reWork = null;
    target.otherGraduate = null;
    target.reGraduate = null;
    target.otherIncome = null;
    target.reIncome = null;
    target.otherOccupation = null;
    target.reOccupation = null;
  }
}
