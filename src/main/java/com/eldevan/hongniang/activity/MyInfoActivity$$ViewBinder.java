/*
 * Connects MyInfoActivity's view fields to the views of its layout, and later detaches them. bind
 * looks up each id in source through the finder, casts the found View to the field's declared type
 * and stores it on the target. unbind sets the same fields back to null. The two methods must list
 * the same fields, and bind must run before any code on the target reads one of them. The string
 * passed with each call names the field, so a missing id or a wrong view type is reported against
 * that field.
 */
package com.eldevan.hongniang.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.eldevan.hongniang.R;

/**
 * Generic over T, so a subclass of MyInfoActivity can use the same binder. Fields are assigned
 * directly on the target, so they must stay non-private and reachable from this package.
 */
public class MyInfoActivity$$ViewBinder<T extends com.eldevan.hongniang.activity.MyInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * For an activity bound with ButterKnife.bind(this), the activity is both target and source.
   * Lookups run in order, and the first missing id throws, which leaves every later field unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    // castView takes its type from the field it is assigned to, so changing a field's type in
    // MyInfoActivity needs no edit here. The view in the layout must still be of that type, or
    // binding fails with a message naming the field.
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.man, "field 'man'");
    target.man = finder.castView(view, R.id.man, "field 'man'");
    view = finder.findRequiredView(source, R.id.woman, "field 'woman'");
    target.woman = finder.castView(view, R.id.woman, "field 'woman'");
    view = finder.findRequiredView(source, R.id.segment, "field 'segment'");
    target.segment = finder.castView(view, R.id.segment, "field 'segment'");
    view = finder.findRequiredView(source, R.id.age, "field 'mAge'");
    target.mAge = finder.castView(view, R.id.age, "field 'mAge'");
    view = finder.findRequiredView(source, R.id.re_age, "field 'reAge'");
    target.reAge = finder.castView(view, R.id.re_age, "field 'reAge'");
    view = finder.findRequiredView(source, R.id.height, "field 'mHeight'");
    target.mHeight = finder.castView(view, R.id.height, "field 'mHeight'");
    view = finder.findRequiredView(source, R.id.re_height, "field 'reHeight'");
    target.reHeight = finder.castView(view, R.id.re_height, "field 'reHeight'");
    view = finder.findRequiredView(source, R.id.weight, "field 'mWeight'");
    target.mWeight = finder.castView(view, R.id.weight, "field 'mWeight'");
    view = finder.findRequiredView(source, R.id.re_weight, "field 'reWeight'");
    target.reWeight = finder.castView(view, R.id.re_weight, "field 'reWeight'");
    view = finder.findRequiredView(source, R.id.marry, "field 'mMarry'");
    target.mMarry = finder.castView(view, R.id.marry, "field 'mMarry'");
    view = finder.findRequiredView(source, R.id.re_marry, "field 'reMarry'");
    target.reMarry = finder.castView(view, R.id.re_marry, "field 'reMarry'");
    view = finder.findRequiredView(source, R.id.work, "field 'mWork'");
    target.mWork = finder.castView(view, R.id.work, "field 'mWork'");
    view = finder.findRequiredView(source, R.id.re_work, "field 'reWork'");
    target.reWork = finder.castView(view, R.id.re_work, "field 'reWork'");
    view = finder.findRequiredView(source, R.id.education, "field 'mEducation'");
    target.mEducation = finder.castView(view, R.id.education, "field 'mEducation'");
    view = finder.findRequiredView(source, R.id.re_education, "field 'reEducation'");
    target.reEducation = finder.castView(view, R.id.re_education, "field 'reEducation'");
    view = finder.findRequiredView(source, R.id.income, "field 'mIncome'");
    target.mIncome = finder.castView(view, R.id.income, "field 'mIncome'");
    view = finder.findRequiredView(source, R.id.re_income, "field 'reIncome'");
    target.reIncome = finder.castView(view, R.id.re_income, "field 'reIncome'");
    view = finder.findRequiredView(source, R.id.profession, "field 'mProfession'");
    target.mProfession = finder.castView(view, R.id.profession, "field 'mProfession'");
    view = finder.findRequiredView(source, R.id.re_profession, "field 'reProfession'");
    target.reProfession = finder.castView(view, R.id.re_profession, "field 'reProfession'");
    view = finder.findRequiredView(source, R.id.homedown, "field 'mHomedown'");
    target.mHomedown = finder.castView(view, R.id.homedown, "field 'mHomedown'");
    view = finder.findRequiredView(source, R.id.re_homedown, "field 'reHomedown'");
    target.reHomedown = finder.castView(view, R.id.re_homedown, "field 'reHomedown'");
    view = finder.findRequiredView(source, R.id.zodiac, "field 'mZodiac'");
    target.mZodiac = finder.castView(view, R.id.zodiac, "field 'mZodiac'");
    view = finder.findRequiredView(source, R.id.re_zodiac, "field 'reZodiac'");
    target.reZodiac = finder.castView(view, R.id.re_zodiac, "field 'reZodiac'");
    view = finder.findRequiredView(source, R.id.star, "field 'mStar'");
    target.mStar = finder.castView(view, R.id.star, "field 'mStar'");
    view = finder.findRequiredView(source, R.id.re_star, "field 'reStar'");
    target.reStar = finder.castView(view, R.id.re_star, "field 'reStar'");
    view = finder.findRequiredView(source, R.id.blood_type, "field 'mBloodType'");
    target.mBloodType = finder.castView(view, R.id.blood_type, "field 'mBloodType'");
    view = finder.findRequiredView(source, R.id.re_blood_type, "field 'reBloodType'");
    target.reBloodType = finder.castView(view, R.id.re_blood_type, "field 'reBloodType'");
    view = finder.findRequiredView(source, R.id.smoke, "field 'mSmoke'");
    target.mSmoke = finder.castView(view, R.id.smoke, "field 'mSmoke'");
    view = finder.findRequiredView(source, R.id.re_smoke, "field 'reSmoke'");
    target.reSmoke = finder.castView(view, R.id.re_smoke, "field 'reSmoke'");
    view = finder.findRequiredView(source, R.id.drink, "field 'mDrink'");
    target.mDrink = finder.castView(view, R.id.drink, "field 'mDrink'");
    view = finder.findRequiredView(source, R.id.re_drink, "field 'reDrink'");
    target.reDrink = finder.castView(view, R.id.re_drink, "field 'reDrink'");
    // These last rows are the signature and monologue rows. MyInfoActivity registers ll_sign and
    // ll_inner_monologue for clicks and writes text into text_sign and expand_text_autograph.
    view = finder.findRequiredView(source, R.id.ll_sign, "field 'llSign'");
    target.llSign = finder.castView(view, R.id.ll_sign, "field 'llSign'");
    // The field mMonologue is bound to expand_text_autograph. The id and the field name differ, so
    // a rename must change both here.
    view = finder.findRequiredView(source, R.id.expand_text_autograph, "field 'mMonologue'");
    target.mMonologue = finder.castView(view, R.id.expand_text_autograph, "field 'mMonologue'");
    view = finder.findRequiredView(source, R.id.ll_inner_monologue, "field 'llMonologue'");
    target.llMonologue = finder.castView(view, R.id.ll_inner_monologue, "field 'llMonologue'");
    view = finder.findRequiredView(source, R.id.text_sign, "field 'mSign'");
    target.mSign = finder.castView(view, R.id.text_sign, "field 'mSign'");
  }

  /**
   * Clears all 36 fields that bind assigns, one for one. After this, any read of one of those
   * fields on the target returns null, so it must come after the last use of the views.
   */
  @Override public void unbind(T target) {
    target.mName = null;
    target.man = null;
    target.woman = null;
    target.segment = null;
    target.mAge = null;
    target.reAge = null;
    target.mHeight = null;
    target.reHeight = null;
    target.mWeight = null;
    target.reWeight = null;
    target.mMarry = null;
    target.reMarry = null;
    target.mWork = null;
    target.reWork = null;
    target.mEducation = null;
    target.reEducation = null;
    target.mIncome = null;
    target.reIncome = null;
    target.mProfession = null;
    target.reProfession = null;
    target.mHomedown = null;
    target.reHomedown = null;
    target.mZodiac = null;
    target.reZodiac = null;
    target.mStar = null;
    target.reStar = null;
    target.mBloodType = null;
    target.reBloodType = null;
    target.mSmoke = null;
    target.reSmoke = null;
    target.mDrink = null;
    target.reDrink = null;
    target.llSign = null;
    target.mMonologue = null;
    target.llMonologue = null;
    target.mSign = null;
  }
}
