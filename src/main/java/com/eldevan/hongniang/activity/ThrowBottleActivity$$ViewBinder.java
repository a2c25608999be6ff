/*
 * Assigns the six views of the throw-bottle layout to ThrowBottleActivity's fields and sets them
 * back to null on unbind. Each lookup uses findRequiredView, which stops binding with an error
 * naming the field if the id is missing. castView then converts the view to the field's declared
 * type.
 */
package com.eldevan.hongniang.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eldevan.hongniang.R;

public class ThrowBottleActivity$$ViewBinder<T extends com.eldevan.hongniang.activity.ThrowBottleActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.btn_dialog_bottle_throw, "field 'btn_throw'");
      target.btn_throw = finder.castView(view, R.id.btn_dialog_bottle_throw, "field 'btn_throw'");
      view = finder.findRequiredView(source, R.id.btn_dialog_bottle_cancel, "field 'cancel'");
      target.cancel = finder.castView(view, R.id.btn_dialog_bottle_cancel, "field 'cancel'");
      view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
      target.layout = finder.castView(view, R.id.layout, "field 'layout'");
      view = finder.findRequiredView(source, R.id.content, "field 'mContent'");
      target.mContent = finder.castView(view, R.id.content, "field 'mContent'");
      view = finder.findRequiredView(source, R.id.text, "field 'text'");
      target.text = finder.castView(view, R.id.text, "field 'text'");
      view = finder.findRequiredView(source, R.id.text1, "field 'text1'");
      target.text1 = finder.castView(view, R.id.text1, "field 'text1'");
    }

    @Override
    public void unbind(T target) {
      // unbind clears exactly the fields that bind set, so no view from the layout stays reachable
      // through the activity.
      target.btn_throw = null;
      target.cancel = null;
      target.layout = null;
      target.mContent = null;
      target.text = null;
      target.text1 = null;
    }
}
