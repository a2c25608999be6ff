/*
 * Binds the seven views of the lucky-draw entry form into LuckyDetailApplyActivity fields and
 * clears them again. bind looks up each id and casts the view to the field type. unbind nulls the
 * same seven fields.
 */
package com.eldevan.hongniang.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eldevan.hongniang.R;

public class LuckyDetailApplyActivity$$ViewBinder<T extends com.eldevan.hongniang.activity.LuckyDetailApplyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = (EditText) finder.castView(view, R.id.et_name, "field 'etName'");
    view = (View) finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = (EditText) finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = (View) finder.findRequiredView(source, R.id.et_address, "field 'etAddress'");
    // etAddress is bound as a plain TextView: the region is picked from a dialog, not typed.
    target.etAddress = (TextView) finder.castView(view, R.id.et_address, "field 'etAddress'");
    view = (View) finder.findRequiredView(source, R.id.address_choice, "field 'addressChoice'");
    // addressChoice is the clickable row that opens the region picker.
    target.addressChoice = (RelativeLayout) finder.castView(view, R.id.address_choice, "field 'addressChoice'");
    view = (View) finder.findRequiredView(source, R.id.et_address_detail, "field 'etAddressDetail'");
    target.etAddressDetail = (EditText) finder.castView(view, R.id.et_address_detail, "field 'etAddressDetail'");
    view = (View) finder.findRequiredView(source, R.id.ensure, "field 'ensure'");
    target.ensure = (Button) finder.castView(view, R.id.ensure, "field 'ensure'");
    view = (View) finder.findRequiredView(source, R.id.cancel, "field 'cancel'");
    target.cancel = (Button) finder.castView(view, R.id.cancel, "field 'cancel'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in onCreate stay on the views.
    target.etName = null;
    target.etPhone = null;
    target.etAddress = null;
    target.addressChoice = null;
    target.etAddressDetail = null;
    target.ensure = null;
    target.cancel = null;
  }
}
