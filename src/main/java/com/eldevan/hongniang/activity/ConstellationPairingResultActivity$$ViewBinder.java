/*
 * Binds eight views of ConstellationPairingResultActivity's layout to its @Bind fields through
 * ButterKnife's ViewBinder interface: the loading EmptyLayout, four RiseNumberTextView score
 * counters, the content LinearLayout, the new_star button and the FrameLayout that the activity
 * captures as an image. Each lookup goes through findRequiredView and fails when the id is missing
 * from the inflated layout. unbind then nulls the same eight fields.
 */
package com.eldevan.hongniang.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.eldevan.hongniang.R;
import com.eldevan.hongniang.widget.EmptyLayout;
import com.eldevan.hongniang.widget.RiseNumberTextView;

public class ConstellationPairingResultActivity$$ViewBinder<T extends ConstellationPairingResultActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls looks up one id, then casts it to the type declared on the matching
   * activity field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.empty, "field 'mEmpty'");
    target.mEmpty = (EmptyLayout) finder.castView(view, R.id.empty, "field 'mEmpty'");
    view = finder.findRequiredView(source, R.id.pairing_score, "field 'pairing_score'");
    target.pairing_score = (RiseNumberTextView) finder.castView(view, R.id.pairing_score, "field 'pairing_score'");
    view = finder.findRequiredView(source, R.id.aiqing, "field 'aiqing'");
    target.aiqing = (RiseNumberTextView) finder.castView(view, R.id.aiqing, "field 'aiqing'");
    view = finder.findRequiredView(source, R.id.youqing, "field 'youqing'");
    target.youqing = (RiseNumberTextView) finder.castView(view, R.id.youqing, "field 'youqing'");
    view = finder.findRequiredView(source, R.id.hunyin, "field 'hunyin'");
    target.hunyin = (RiseNumberTextView) finder.castView(view, R.id.hunyin, "field 'hunyin'");
    view = finder.findRequiredView(source, R.id.linearLayout, "field 'mLayout'");
    target.mLayout = (LinearLayout) finder.castView(view, R.id.linearLayout, "field 'mLayout'");
    view = finder.findRequiredView(source, R.id.new_star, "field 'mNewStar'");
    target.mNewStar = (Button) finder.castView(view, R.id.new_star, "field 'mNewStar'");
    view = finder.findRequiredView(source, R.id.frameLayout, "field 'mFrameLayout'");
    target.mFrameLayout = (FrameLayout) finder.castView(view, R.id.frameLayout, "field 'mFrameLayout'");
  }

  /**
   * Sets to null exactly the fields that bind assigned.
   */
  @Override public void unbind(T target) {
    target.mEmpty = null;
    target.pairing_score = null;
    target.aiqing = null;
    target.youqing = null;
    target.hunyin = null;
    target.mLayout = null;
    target.mNewStar = null;
    target.mFrameLayout = null;
  }
}
