/*
 * Binds GiftMoreActivity's eight annotated view fields to their views by id, and clears them
 * again.
 */
package com.eldevan.hongniang.activity;

import android.view.View;

import com.eldevan.hongniang.R;

public class GiftMoreActivity$$ViewBinder<T extends com.eldevan.hongniang.activity.GiftMoreActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each field gets its view from findRequiredView and then castView; a missing id fails with an
   * error that names the field.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'mImage'");
    target.mImage = finder.castView(view, R.id.image, "field 'mImage'");
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.image1, "field 'mPhotoImage'");
    target.mPhotoImage = finder.castView(view, R.id.image1, "field 'mPhotoImage'");
    view = finder.findRequiredView(source, R.id.gallery, "field 'mGallery'");
    target.mGallery = finder.castView(view, R.id.gallery, "field 'mGallery'");
    view = finder.findRequiredView(source, R.id.emptylayout, "field 'mEmptylayout'");
    target.mEmptylayout = finder.castView(view, R.id.emptylayout, "field 'mEmptylayout'");
    view = finder.findRequiredView(source, R.id.relativeLayout, "field 'mRelativeLayout'");
    target.mRelativeLayout = finder.castView(view, R.id.relativeLayout, "field 'mRelativeLayout'");
    view = finder.findRequiredView(source, R.id.person, "field 'mPerson'");
    target.mPerson = finder.castView(view, R.id.person, "field 'mPerson'");
  }

  /**
   * Sets every bound field back to null, so the views are no longer held by the target.
   */
  @Override public void unbind(T target) {
    target.mImage = null;
    target.mName = null;
    target.mTitle = null;
    target.mPhotoImage = null;
    target.mGallery = null;
    target.mEmptylayout = null;
    target.mRelativeLayout = null;
    target.mPerson = null;
  }
}
