/*
 * Connects NearActivity's view fields to its layout. bind looks up each id in the source, requires
 * it to exist and casts it to the field's type, and unbind sets the same nine fields back to null.
 * ButterKnife.bind(this) in the activity's onCreate runs bind, so the fields can be used only
 * after that call.
 */
package com.eldevan.hongniang.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.eldevan.hongniang.R;

public class NearActivity$$ViewBinder<T extends NearActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the source, and castView throws when the
    // view has the wrong type. The quoted text names the field in either error.
    view = finder.findRequiredView(source, R.id.image1, "field 'image1'");
    target.image1 = finder.castView(view, R.id.image1, "field 'image1'");
    view = finder.findRequiredView(source, R.id.image2, "field 'image2'");
    target.image2 = finder.castView(view, R.id.image2, "field 'image2'");
    view = finder.findRequiredView(source, R.id.image5, "field 'image5'");
    target.image5 = finder.castView(view, R.id.image5, "field 'image5'");
    view = finder.findRequiredView(source, R.id.image6, "field 'image6'");
    target.image6 = finder.castView(view, R.id.image6, "field 'image6'");
    view = finder.findRequiredView(source, R.id.image3, "field 'image3'");
    target.image3 = finder.castView(view, R.id.image3, "field 'image3'");
    view = finder.findRequiredView(source, R.id.image4, "field 'image4'");
    target.image4 = finder.castView(view, R.id.image4, "field 'image4'");
    // Field names need not match ids: btn_constellationpairing fills mButton and image7 fills
    // mMyphoto.
    view = finder.findRequiredView(source, R.id.btn_constellationpairing, "field 'mButton'");
    target.mButton = finder.castView(view, R.id.btn_constellationpairing, "field 'mButton'");
    view = finder.findRequiredView(source, R.id.image7, "field 'mMyphoto'");
    target.mMyphoto = finder.castView(view, R.id.image7, "field 'mMyphoto'");
    view = finder.findRequiredView(source, R.id.waterwave, "field 'mWaterWave'");
    target.mWaterWave = finder.castView(view, R.id.waterwave, "field 'mWaterWave'");
  }

  @Override public void unbind(T target) {
    target.image1 = null;
    target.image2 = null;
    target.image5 = null;
    target.image6 = null;
    target.image3 = null;
    target.image4 = null;
    target.mButton = null;
    target.mMyphoto = null;
    target.mWaterWave = null;
  }
}
