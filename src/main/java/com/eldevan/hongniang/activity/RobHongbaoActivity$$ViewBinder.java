/*
 * Looks up the seven views of the red-packet screen by resource id and stores each in the matching
 * RobHongbaoActivity field, then clears them on unbind. The views are cast to their field types,
 * including a CircularImageView and the two layout containers, and each field name is quoted for
 * error reporting.
 */
package com.eldevan.hongniang.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eldevan.hongniang.R;
import com.eldevan.hongniang.widget.CircularImageView;

public class RobHongbaoActivity$$ViewBinder<T extends RobHongbaoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Note that R.id.money feeds mHongbaoMoney and R.id.image feeds mImage, so renaming an id in the
   * layout must be mirrored in both places.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.button_star, "field 'mButtonStar'");
    target.mButtonStar = finder.castView(view, R.id.button_star, "field 'mButtonStar'");
    view = finder.findRequiredView(source, R.id.image, "field 'mImage'");
    target.mImage = finder.castView(view, R.id.image, "field 'mImage'");
    view = finder.findRequiredView(source, R.id.money, "field 'mHongbaoMoney'");
    target.mHongbaoMoney = finder.castView(view, R.id.money, "field 'mHongbaoMoney'");
    view = finder.findRequiredView(source, R.id.reLayout, "field 'mReLayout'");
    target.mReLayout = finder.castView(view, R.id.reLayout, "field 'mReLayout'");
    view = finder.findRequiredView(source, R.id.layout, "field 'mLayout'");
    target.mLayout = finder.castView(view, R.id.layout, "field 'mLayout'");
    view = finder.findRequiredView(source, R.id.image_head, "field 'mImageHead'");
    target.mImageHead = finder.castView(view, R.id.image_head, "field 'mImageHead'");
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
  }

  /**
   * Nulls exactly the seven fields that bind assigns, leaving the target without references to the
   * views.
   */
  @Override public void unbind(T target) {
    target.mButtonStar = null;
    target.mImage = null;
    target.mHongbaoMoney = null;
    target.mReLayout = null;
    target.mLayout = null;
    target.mImageHead = null;
    target.mName = null;
  }
}
