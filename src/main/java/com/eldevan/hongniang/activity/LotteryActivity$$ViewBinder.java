/*
 * Connects each view field of a LotteryActivity to the view with the matching layout id, and later
 * lets those fields go. bind looks up each id from the given source through the finder with
 * findRequiredView, then castView turns the found view into the field's type. unbind sets the same
 * fifteen fields back to null, so the activity holds no views after it.
 */
package com.eldevan.hongniang.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eldevan.hongniang.R;

/**
 * The type bound T is LotteryActivity or a subclass, so every field set below must stay reachable
 * from this package.
 */
public class LotteryActivity$$ViewBinder<T extends LotteryActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * One local view is reused for each lookup, and each id is paired with a string naming the
   * field, which is passed to the finder with both calls. LotteryActivity.onCreate calls
   * ButterKnife.bind before it touches mGridView or the clickable rows, so all fifteen fields are
   * set by then.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lucky_name, "field 'mLuckyName'");
    target.mLuckyName = finder.castView(view, R.id.lucky_name, "field 'mLuckyName'");
    view = finder.findRequiredView(source, R.id.lucky_describe, "field 'mLuckyDescribe'");
    target.mLuckyDescribe = finder.castView(view, R.id.lucky_describe, "field 'mLuckyDescribe'");
    view = finder.findRequiredView(source, R.id.man, "field 'man'");
    target.man = finder.castView(view, R.id.man, "field 'man'");
    view = finder.findRequiredView(source, R.id.woman, "field 'woman'");
    target.woman = finder.castView(view, R.id.woman, "field 'woman'");
    view = finder.findRequiredView(source, R.id.age, "field 'mAge'");
    target.mAge = finder.castView(view, R.id.age, "field 'mAge'");
    view = finder.findRequiredView(source, R.id.re_age, "field 'reAge'");
    target.reAge = finder.castView(view, R.id.re_age, "field 'reAge'");
    view = finder.findRequiredView(source, R.id.all, "field 'all'");
    target.all = finder.castView(view, R.id.all, "field 'all'");
    view = finder.findRequiredView(source, R.id.your_name, "field 'mYourName'");
    target.mYourName = finder.castView(view, R.id.your_name, "field 'mYourName'");
    view = finder.findRequiredView(source, R.id.your_number, "field 'mYourNumber'");
    target.mYourNumber = finder.castView(view, R.id.your_number, "field 'mYourNumber'");
    view = finder.findRequiredView(source, R.id.homedown, "field 'mHomedown'");
    target.mHomedown = finder.castView(view, R.id.homedown, "field 'mHomedown'");
    view = finder.findRequiredView(source, R.id.re_homeDown, "field 'reHomeDown'");
    target.reHomeDown = finder.castView(view, R.id.re_homeDown, "field 'reHomeDown'");
    view = finder.findRequiredView(source, R.id.your_adress, "field 'mYourAdress'");
    target.mYourAdress = finder.castView(view, R.id.your_adress, "field 'mYourAdress'");
    view = finder.findRequiredView(source, R.id.gridview, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.gridview, "field 'mGridView'");
    view = finder.findRequiredView(source, R.id.re_count, "field 'reCount'");
    target.reCount = finder.castView(view, R.id.re_count, "field 'reCount'");
    view = finder.findRequiredView(source, R.id.count, "field 'mCount'");
    target.mCount = finder.castView(view, R.id.count, "field 'mCount'");
  }

  /**
   * Clears the fields in the same order bind set them; code that reads any of them after this gets
   * null.
   */
  @Override public void unbind(T target) {
    target.mLuckyName = null;
    target.mLuckyDescribe = null;
    target.man = null;
    target.woman = null;
    target.mAge = null;
    target.reAge = null;
    target.all = null;
    target.mYourName = null;
    target.mYourNumber = null;
    target.mHomedown = null;
    target.reHomeDown = null;
    target.mYourAdress = null;
    target.mGridView = null;
    target.reCount = null;
    target.mCount = null;
  }
}
