/*
 * Binds the sixteen views of the lucky-draw detail screen into the matching LuckyDetailActivity
 * fields, and clears them again. bind looks up each id in the source and then casts it to the
 * field's declared type, and unbind nulls the same sixteen fields. A missing id or a view of the
 * wrong type fails inside bind, before the activity touches the view.
 */
package com.eldevan.hongniang.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.lightsky.infiniteindicator.InfiniteIndicatorLayout;

import com.eldevan.hongniang.R;

/**
 * T is bound to LuckyDetailActivity so the binder can write its package-private fields directly.
 */
public class LuckyDetailActivity$$ViewBinder<T extends com.eldevan.hongniang.activity.LuckyDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The one local is reused for every lookup; each result is stored in its field straight after
    // the cast, so nothing is carried from one pair of lines to the next.
    View view;
    // findRequiredView gets the view and castView checks its type; the quoted field name only
    // labels the error raised when the view is absent or of another type.
    view = (View) finder.findRequiredView(source, R.id.lucky_viewpager, "field 'luckyViewpager'");
    target.luckyViewpager = (InfiniteIndicatorLayout) finder.castView(view, R.id.lucky_viewpager, "field 'luckyViewpager'");
    view = (View) finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
    view = (View) finder.findRequiredView(source, R.id.detail, "field 'detail'");
    target.detail = (TextView) finder.castView(view, R.id.detail, "field 'detail'");
    view = (View) finder.findRequiredView(source, R.id.all, "field 'all'");
    target.all = (TextView) finder.castView(view, R.id.all, "field 'all'");
    view = (View) finder.findRequiredView(source, R.id.join, "field 'join'");
    target.join = (TextView) finder.castView(view, R.id.join, "field 'join'");
    view = (View) finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = (TextView) finder.castView(view, R.id.time, "field 'time'");
    view = (View) finder.findRequiredView(source, R.id.list_imge, "field 'listImge'");
    target.listImge = (ImageView) finder.castView(view, R.id.list_imge, "field 'listImge'");
    view = (View) finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) finder.castView(view, R.id.name, "field 'name'");
    view = (View) finder.findRequiredView(source, R.id.vip, "field 'vip'");
    target.vip = (ImageView) finder.castView(view, R.id.vip, "field 'vip'");
    view = (View) finder.findRequiredView(source, R.id.sex, "field 'sex'");
    target.sex = (ImageView) finder.castView(view, R.id.sex, "field 'sex'");
    // This field takes its view from person_age, not from an id named after the field.
    view = (View) finder.findRequiredView(source, R.id.person_age, "field 'age'");
    target.age = (TextView) finder.castView(view, R.id.person_age, "field 'age'");
    view = (View) finder.findRequiredView(source, R.id.marge, "field 'marge'");
    target.marge = (TextView) finder.castView(view, R.id.marge, "field 'marge'");
    view = (View) finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = (TextView) finder.castView(view, R.id.address, "field 'address'");
    view = (View) finder.findRequiredView(source, R.id.user_lucky, "field 'userLucky'");
    target.userLucky = (LinearLayout) finder.castView(view, R.id.user_lucky, "field 'userLucky'");
    view = (View) finder.findRequiredView(source, R.id.join_lucky, "field 'joinLucky'");
    target.joinLucky = (Button) finder.castView(view, R.id.join_lucky, "field 'joinLucky'");
    // mLinear comes from the id linear; the activity later paints its background by the
    // originator's sex.
    view = (View) finder.findRequiredView(source, R.id.linear, "field 'mLinear'");
    target.mLinear = (LinearLayout) finder.castView(view, R.id.linear, "field 'mLinear'");
  }

  @Override
  public void unbind(T target) {
    target.luckyViewpager = null;
    target.title = null;
    target.detail = null;
    target.all = null;
    target.join = null;
    target.time = null;
    target.listImge = null;
    target.name = null;
    target.vip = null;
    target.sex = null;
    target.age = null;
    target.marge = null;
    target.address = null;
    target.userLucky = null;
    target.joinLucky = null;
    target.mLinear = null;
  }
}
