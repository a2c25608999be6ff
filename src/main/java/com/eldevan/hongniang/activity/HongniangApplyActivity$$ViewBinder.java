/*
 * Copies view references from the inflated layout into the annotated fields of
 * HongniangApplyActivity, and later clears them. bind looks up each of the thirty-one views by
 * resource id through the ButterKnife Finder, casts it to the field's declared type and stores it
 * directly on the target. unbind sets the same fields back to null. ButterKnife finds this class
 * by the activity's class name plus $$ViewBinder, so the activity's ButterKnife.bind call is what
 * drives it, and every field named here must exist in the activity.
 */
package com.eldevan.hongniang.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.eldevan.hongniang.R;

public class HongniangApplyActivity$$ViewBinder<T extends com.eldevan.hongniang.activity.HongniangApplyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object given to ButterKnife.bind, which here is the activity itself.
   * findRequiredView makes binding fail with the quoted field description when an id is absent,
   * instead of leaving the field null. castView then converts the view to the field's type:
   * EditText, RadioButton, TextView, RelativeLayout or SegmentedGroup.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text is used only in error messages, so it names the Java field rather than the
    // resource id.
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.my_man, "field 'myMan'");
    target.myMan = finder.castView(view, R.id.my_man, "field 'myMan'");
    view = finder.findRequiredView(source, R.id.my_women, "field 'myWomen'");
    target.myWomen = finder.castView(view, R.id.my_women, "field 'myWomen'");
    view = finder.findRequiredView(source, R.id.my_age, "field 'myAge'");
    target.myAge = finder.castView(view, R.id.my_age, "field 'myAge'");
    view = finder.findRequiredView(source, R.id.my_height, "field 'myHeight'");
    target.myHeight = finder.castView(view, R.id.my_height, "field 'myHeight'");
    view = finder.findRequiredView(source, R.id.my_address, "field 'myAddress'");
    target.myAddress = finder.castView(view, R.id.my_address, "field 'myAddress'");
    view = finder.findRequiredView(source, R.id.my_graduate, "field 'myGraduate'");
    target.myGraduate = finder.castView(view, R.id.my_graduate, "field 'myGraduate'");
    view = finder.findRequiredView(source, R.id.my_income, "field 'myIncome'");
    target.myIncome = finder.castView(view, R.id.my_income, "field 'myIncome'");
    view = finder.findRequiredView(source, R.id.other_man, "field 'otherMan'");
    target.otherMan = finder.castView(view, R.id.other_man, "field 'otherMan'");
    // The resource id and the field name are independent here: the id must match the layout, while
    // the message uses the field name. Renaming either one means editing this pair of lines.
    view = finder.findRequiredView(source, R.id.oter_woman, "field 'otherWoman'");
    target.otherWoman = finder.castView(view, R.id.oter_woman, "field 'otherWoman'");
    // segment is the only SegmentedGroup, so its cast target differs from the surrounding TextView
    // and RelativeLayout fields.
    view = finder.findRequiredView(source, R.id.segment, "field 'segment'");
    target.segment = finder.castView(view, R.id.segment, "field 'segment'");
    view = finder.findRequiredView(source, R.id.other_age, "field 'otherAge'");
    target.otherAge = finder.castView(view, R.id.other_age, "field 'otherAge'");
    view = finder.findRequiredView(source, R.id.re_age, "field 'reAge'");
    target.reAge = finder.castView(view, R.id.re_age, "field 'reAge'");
    view = finder.findRequiredView(source, R.id.re_my_age, "field 'reMyAge'");
    target.reMyAge = finder.castView(view, R.id.re_my_age, "field 'reMyAge'");
    view = finder.findRequiredView(source, R.id.other_height, "field 'otherHeight'");
    target.otherHeight = finder.castView(view, R.id.other_height, "field 'otherHeight'");
    view = finder.findRequiredView(source, R.id.re_height, "field 'reHeight'");
    target.reHeight = finder.castView(view, R.id.re_height, "field 'reHeight'");
    view = finder.findRequiredView(source, R.id.re_my_height, "field 'reMyHeight'");
    target.reMyHeight = finder.castView(view, R.id.re_my_height, "field 'reMyHeight'");
    view = finder.findRequiredView(source, R.id.other_marry, "field 'otherMarry'");
    target.otherMarry = finder.castView(view, R.id.other_marry, "field 'otherMarry'");
    view = finder.findRequiredView(source, R.id.re_marry, "field 'reMarry'");
    target.reMarry = finder.castView(view, R.id.re_marry, "field 'reMarry'");
    view = finder.findRequiredView(source, R.id.re_my_address, "field 'reMyAddress'");
    target.reMyAddress = finder.castView(view, R.id.re_my_address, "field 'reMyAddress'");
    view = finder.findRequiredView(source, R.id.re_my_marry, "field 'reMyMarry'");
    target.reMyMarry = finder.castView(view, R.id.re_my_marry, "field 'reMyMarry'");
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
    view = finder.findRequiredView(source, R.id.my_marry, "field 'myMarry'");
    target.myMarry = finder.castView(view, R.id.my_marry, "field 'myMarry'");
    view = finder.findRequiredView(source, R.id.re_my_income, "field 'reMyIncome'");
    target.reMyIncome = finder.castView(view, R.id.re_my_income, "field 'reMyIncome'");
    view = finder.findRequiredView(source, R.id.re_my_graduate, "field 'reMyGraduate'");
    target.reMyGraduate = finder.castView(view, R.id.re_my_graduate, "field 'reMyGraduate'");
  }

  /**
   * Clears every field that bind assigned, in the same order, so the activity no longer holds view
   * references. Any field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.name = null;
    target.phone = null;
    target.myMan = null;
    target.myWomen = null;
    target.myAge = null;
    target.myHeight = null;
    target.myAddress = null;
    target.myGraduate = null;
    target.myIncome = null;
    target.otherMan = null;
    target.otherWoman = null;
    target.segment = null;
    target.otherAge = null;
    target.reAge = null;
    target.reMyAge = null;
    target.otherHeight = null;
    target.reHeight = null;
    target.reMyHeight = null;
    target.otherMarry = null;
    target.reMarry = null;
    target.reMyAddress = null;
    target.reMyMarry = null;
    target.otherWork = null;
    target.reWork = null;
    target.otherGraduate = null;
    target.reGraduate = null;
    target.otherIncome = null;
    target.reIncome = null;
    target.myMarry = null;
    target.reMyIncome = null;
    target.reMyGraduate = null;
  }
}
