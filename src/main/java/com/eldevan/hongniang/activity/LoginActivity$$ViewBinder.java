/*
 * Binds the seven view fields of LoginActivity to their views by resource id, and clears them
 * again. bind finds each required view in source through the finder and casts it to the field's
 * type. The quoted field description names the field in the error ButterKnife raises when a view
 * is missing or has the wrong type. unbind sets the same seven fields to null, so the activity no
 * longer holds those views.
 */
package com.eldevan.hongniang.activity;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eldevan.hongniang.R;

/**
 * The binder assigns target's fields directly, so they must be visible from this package and must
 * not be private.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at once when the id is absent from source, so a layout without any
    // one of these ids stops binding before later fields are set.
    view = finder.findRequiredView(source, R.id.et_username, "field 'etUsername'");
    target.etUsername = (AutoCompleteTextView) finder.castView(view, R.id.et_username, "field 'etUsername'");
    view = finder.findRequiredView(source, R.id.iv_clear_username, "field 'ivClearUsername'");
    target.ivClearUsername = (ImageView) finder.castView(view, R.id.iv_clear_username, "field 'ivClearUsername'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = (EditText) finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.iv_clear_password, "field 'ivClearPassword'");
    target.ivClearPassword = (ImageView) finder.castView(view, R.id.iv_clear_password, "field 'ivClearPassword'");
    view = finder.findRequiredView(source, R.id.button_login, "field 'buttonLogin'");
    target.buttonLogin = (Button) finder.castView(view, R.id.button_login, "field 'buttonLogin'");
    view = finder.findRequiredView(source, R.id.register, "field 'register'");
    target.register = (TextView) finder.castView(view, R.id.register, "field 'register'");
    view = finder.findRequiredView(source, R.id.forget, "field 'forget'");
    target.forget = (TextView) finder.castView(view, R.id.forget, "field 'forget'");
  }

  @Override
  public void unbind(T target) {
    // The fields are nulled in the same set and order that bind assigned them; any field added to
    // bind needs a matching line here.
    target.etUsername = null;
    target.ivClearUsername = null;
    target.etPassword = null;
    target.ivClearPassword = null;
    target.buttonLogin = null;
    target.register = null;
    target.forget = null;
  }
}
