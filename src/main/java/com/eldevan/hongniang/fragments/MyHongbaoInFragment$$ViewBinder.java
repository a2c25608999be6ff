/*
 * Fills the eight view fields of MyHongbaoInFragment from its inflated layout and clears them
 * again. bind looks up each id in the source and casts the view to the type of the field it is
 * assigned to. unbind sets the same eight fields back to null, so the fragment no longer holds
 * views of a layout that has been torn down.
 */
package com.eldevan.hongniang.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.eldevan.hongniang.R;

public class MyHongbaoInFragment$$ViewBinder<T extends com.eldevan.hongniang.fragments.MyHongbaoInFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every id here is required. If a layout lacks one, findRequiredView fails, and the quoted field
   * name is what its message reports. castView infers the target type from the field being
   * assigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mine_photo, "field 'minePhoto'");
    target.minePhoto = finder.castView(view, R.id.mine_photo, "field 'minePhoto'");
    view = finder.findRequiredView(source, R.id.hongbao_in, "field 'mHongbaoIn'");
    target.mHongbaoIn = finder.castView(view, R.id.hongbao_in, "field 'mHongbaoIn'");
    view = finder.findRequiredView(source, R.id.hongbi_out, "field 'mHongbiOut'");
    target.mHongbiOut = finder.castView(view, R.id.hongbi_out, "field 'mHongbiOut'");
    view = finder.findRequiredView(source, R.id.listview, "field 'mListview'");
    target.mListview = finder.castView(view, R.id.listview, "field 'mListview'");
    view = finder.findRequiredView(source, R.id.list_layout, "field 'mLayout'");
    target.mLayout = finder.castView(view, R.id.list_layout, "field 'mLayout'");
    view = finder.findRequiredView(source, R.id.emptylayout, "field 'mEmptylayout'");
    target.mEmptylayout = finder.castView(view, R.id.emptylayout, "field 'mEmptylayout'");
    view = finder.findRequiredView(source, R.id.ll, "field 'mLayoutOut'");
    target.mLayoutOut = finder.castView(view, R.id.ll, "field 'mLayoutOut'");
    view = finder.findRequiredView(source, R.id.emptylayout1, "field 'mEmptylayoutOut'");
    target.mEmptylayoutOut = finder.castView(view, R.id.emptylayout1, "field 'mEmptylayoutOut'");
  }

  /**
   * Reached through ButterKnife.unbind in the fragment's onDestroyView. After it, every bound
   * field stays null until bind runs again for a newly inflated view.
   */
  @Override public void unbind(T target) {
    target.minePhoto = null;
    target.mHongbaoIn = null;
    target.mHongbiOut = null;
    target.mListview = null;
    target.mLayout = null;
    target.mEmptylayout = null;
    target.mLayoutOut = null;
    target.mEmptylayoutOut = null;
  }
}
