/*
 * Wires the eleven @Bind fields of YaoyiyaoActivity to their views: bind looks each id up in the
 * source, casts the view to the field's type and stores it, and unbind sets the same eleven fields
 * back to null. The quoted strings name the field in any error raised when a view is missing or
 * has the wrong type.
 */
package com.eldevan.hongniang.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eldevan.hongniang.R;

public class YaoyiyaoActivity$$ViewBinder<T extends YaoyiyaoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for each lookup before the cast.
    View view;
    view = finder.findRequiredView(source, R.id.linear, "field 'linear'");
    target.linear = finder.castView(view, R.id.linear, "field 'linear'");
    // The id and field names differ here: the view with id yaoyiyao fills the field shake.
    view = finder.findRequiredView(source, R.id.yaoyiyao, "field 'shake'");
    target.shake = finder.castView(view, R.id.yaoyiyao, "field 'shake'");
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = finder.castView(view, R.id.progress, "field 'progress'");
    view = finder.findRequiredView(source, R.id.photo, "field 'photo'");
    target.photo = finder.castView(view, R.id.photo, "field 'photo'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.sex, "field 'sex'");
    target.sex = finder.castView(view, R.id.sex, "field 'sex'");
    view = finder.findRequiredView(source, R.id.age, "field 'age'");
    target.age = finder.castView(view, R.id.age, "field 'age'");
    view = finder.findRequiredView(source, R.id.marge, "field 'marge'");
    target.marge = finder.castView(view, R.id.marge, "field 'marge'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    // messageToast is the result card that is tapped to open the matched profile.
    view = finder.findRequiredView(source, R.id.message_toast, "field 'messageToast'");
    target.messageToast = finder.castView(view, R.id.message_toast, "field 'messageToast'");
  }

  /**
   * Clearing the fields drops the view references the activity would otherwise keep.
   */
  @Override public void unbind(T target) {
    target.linear = null;
    target.shake = null;
    target.text = null;
    target.progress = null;
    target.photo = null;
    target.name = null;
    target.sex = null;
    target.age = null;
    target.marge = null;
    target.address = null;
    target.messageToast = null;
  }
}
