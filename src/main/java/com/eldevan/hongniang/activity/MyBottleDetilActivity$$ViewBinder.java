/*
 * Binds the seven views of MyBottleDetilActivity's detail layout to its fields when
 * ButterKnife.bind(this) runs in onCreate, and clears them in unbind. Every lookup is required and
 * cast to the field's declared type, so the layout must contain each id with a matching widget or
 * binding fails before the activity fills in any data.
 */
package com.eldevan.hongniang.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eldevan.hongniang.R;
import com.eldevan.hongniang.widget.CircularImageView;

public class MyBottleDetilActivity$$ViewBinder<T extends MyBottleDetilActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.bottle_content, "field 'bottleContent'");
    target.bottleContent = (TextView) finder.castView(view, R.id.bottle_content, "field 'bottleContent'");
    view = (View) finder.findRequiredView(source, R.id.bottle_image, "field 'bottleImage'");
    // The avatar must be a CircularImageView in the layout, since the activity loads the photo
    // into it with Picasso or sets a default drawable on it.
    target.bottleImage = (CircularImageView) finder.castView(view, R.id.bottle_image, "field 'bottleImage'");
    view = (View) finder.findRequiredView(source, R.id.bottle_name, "field 'bottleName'");
    target.bottleName = (TextView) finder.castView(view, R.id.bottle_name, "field 'bottleName'");
    view = (View) finder.findRequiredView(source, R.id.bottle_ril, "field 'bottleRil'");
    target.bottleRil = (ImageView) finder.castView(view, R.id.bottle_ril, "field 'bottleRil'");
    view = (View) finder.findRequiredView(source, R.id.bottle_adress, "field 'bottleAdress'");
    target.bottleAdress = (TextView) finder.castView(view, R.id.bottle_adress, "field 'bottleAdress'");
    view = (View) finder.findRequiredView(source, R.id.answer_for_one, "field 'answerForOne'");
    target.answerForOne = (EditText) finder.castView(view, R.id.answer_for_one, "field 'answerForOne'");
    view = (View) finder.findRequiredView(source, R.id.bottle_reply, "field 'bottleReply'");
    target.bottleReply = (Button) finder.castView(view, R.id.bottle_reply, "field 'bottleReply'");
  }

  /**
   * Clears all seven references so the activity stops holding its views.
   */
  @Override public void unbind(T target) {
    target.bottleContent = null;
    target.bottleImage = null;
    target.bottleName = null;
    target.bottleRil = null;
    target.bottleAdress = null;
    target.answerForOne = null;
    target.bottleReply = null;
  }
}
