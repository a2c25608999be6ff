/*
 * Copies the fragment's views out of an inflated layout into its fields, and clears them again
 * later. bind looks up each view by resource ID in source through the finder, casts it to the
 * field's type and assigns it. unbind sets the same 26 fields to null. Both methods must name the
 * same fields. bind has to run before the fragment touches any of these fields, and unbind runs
 * once the view is torn down so the fragment stops holding the old views.
 */
package com.eldevan.hongniang.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.eldevan.hongniang.R;

/**
 * The binder is typed on T, so it serves MimeFragment and any subclass. It writes the fields
 * directly, so they must stay visible within this package.
 */
public class MimeFragment$$ViewBinder<T extends MimeFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each pair first finds the view, where a required lookup throws an exception naming the field
     * if the ID is absent from the layout, then casts it to the declared field type. The quoted
     * description is used only in those error messages.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The message ID feeds mIncomeRecord, and name, mine_age, listhorizontal and victor_empty
        // also differ from their field names, so a layout edit must match the IDs used here, not
        // the field names.
        view = finder.findRequiredView(source, R.id.message, "field 'mIncomeRecord'");
        target.mIncomeRecord = finder.castView(view, R.id.message, "field 'mIncomeRecord'");
        view = finder.findRequiredView(source, R.id.mine_hongfen, "field 'mineHongfen'");
        target.mineHongfen = finder.castView(view, R.id.mine_hongfen, "field 'mineHongfen'");
        view = finder.findRequiredView(source, R.id.mine_photo, "field 'minePhoto'");
        target.minePhoto = finder.castView(view, R.id.mine_photo, "field 'minePhoto'");
        view = finder.findRequiredView(source, R.id.mine_hongbi, "field 'mineHongbi'");
        target.mineHongbi = finder.castView(view, R.id.mine_hongbi, "field 'mineHongbi'");
        view = finder.findRequiredView(source, R.id.name, "field 'mineName'");
        target.mineName = finder.castView(view, R.id.name, "field 'mineName'");
        // mine_age is bound to an ImageView field, so castView fails if the layout puts a
        // different view type under this ID.
        view = finder.findRequiredView(source, R.id.mine_age, "field 'mineSex'");
        target.mineSex = finder.castView(view, R.id.mine_age, "field 'mineSex'");
        view = finder.findRequiredView(source, R.id.love_id, "field 'mLoveId'");
        target.mLoveId = finder.castView(view, R.id.love_id, "field 'mLoveId'");
        view = finder.findRequiredView(source, R.id.text_vip, "field 'mTextVip'");
        target.mTextVip = finder.castView(view, R.id.text_vip, "field 'mTextVip'");
        view = finder.findRequiredView(source, R.id.text_sign, "field 'mTextSign'");
        target.mTextSign = finder.castView(view, R.id.text_sign, "field 'mTextSign'");
        view = finder.findRequiredView(source, R.id.mine_gridview, "field 'mGridview'");
        target.mGridview = finder.castView(view, R.id.mine_gridview, "field 'mGridview'");
        view = finder.findRequiredView(source, R.id.person_more, "field 'mPersonMore'");
        target.mPersonMore = finder.castView(view, R.id.person_more, "field 'mPersonMore'");
        view = finder.findRequiredView(source, R.id.horizontalListView, "field 'mHorizontalListView'");
        target.mHorizontalListView = finder.castView(view, R.id.horizontalListView, "field 'mHorizontalListView'");
        view = finder.findRequiredView(source, R.id.gift_more, "field 'mGiftMore'");
        target.mGiftMore = finder.castView(view, R.id.gift_more, "field 'mGiftMore'");
        view = finder.findRequiredView(source, R.id.listhorizontal, "field 'mGiftHorizontal'");
        target.mGiftHorizontal = finder.castView(view, R.id.listhorizontal, "field 'mGiftHorizontal'");
        view = finder.findRequiredView(source, R.id.re_attention, "field 'mAttention'");
        target.mAttention = finder.castView(view, R.id.re_attention, "field 'mAttention'");
        view = finder.findRequiredView(source, R.id.re_hongbao, "field 'mHongbao'");
        target.mHongbao = finder.castView(view, R.id.re_hongbao, "field 'mHongbao'");
        view = finder.findRequiredView(source, R.id.re_lucky, "field 'mLucky'");
        target.mLucky = finder.castView(view, R.id.re_lucky, "field 'mLucky'");
        view = finder.findRequiredView(source, R.id.re_hongniang, "field 'mHongniangLine'");
        target.mHongniangLine = finder.castView(view, R.id.re_hongniang, "field 'mHongniangLine'");
        view = finder.findRequiredView(source, R.id.re_VIP, "field 'mVIP'");
        target.mVIP = finder.castView(view, R.id.re_VIP, "field 'mVIP'");
        view = finder.findRequiredView(source, R.id.re_service, "field 'mBuyService'");
        target.mBuyService = finder.castView(view, R.id.re_service, "field 'mBuyService'");
        view = finder.findRequiredView(source, R.id.layout_vip, "field 'mLayoutVip'");
        target.mLayoutVip = finder.castView(view, R.id.layout_vip, "field 'mLayoutVip'");
        view = finder.findRequiredView(source, R.id.layout_sign, "field 'mLayoutSign'");
        target.mLayoutSign = finder.castView(view, R.id.layout_sign, "field 'mLayoutSign'");
        view = finder.findRequiredView(source, R.id.victor_empty, "field 'mPersonempty'");
        target.mPersonempty = finder.castView(view, R.id.victor_empty, "field 'mPersonempty'");
        view = finder.findRequiredView(source, R.id.layout_login, "field 'mLayoutLogin'");
        target.mLayoutLogin = finder.castView(view, R.id.layout_login, "field 'mLayoutLogin'");
        view = finder.findRequiredView(source, R.id.re_not_login, "field 'mRenoLogin'");
        target.mRenoLogin = finder.castView(view, R.id.re_not_login, "field 'mRenoLogin'");
        view = finder.findRequiredView(source, R.id.victor_layout, "field 'mLayoutVictor'");
        target.mLayoutVictor = finder.castView(view, R.id.victor_layout, "field 'mLayoutVictor'");
    }

    /**
     * Nulls the fields in the same order bind set them. After this, late callbacks would find null
     * views, which the fragment's response handlers guard against by returning when getView() is
     * null.
     */
    @Override public void unbind(T target) {
        target.mIncomeRecord = null;
        target.mineHongfen = null;
        target.minePhoto = null;
        target.mineHongbi = null;
        target.mineName = null;
        target.mineSex = null;
        target.mLoveId = null;
        target.mTextVip = null;
        target.mTextSign = null;
        target.mGridview = null;
        target.mPersonMore = null;
        target.mHorizontalListView = null;
        target.mGiftMore = null;
        target.mGiftHorizontal = null;
        target.mAttention = null;
        target.mHongbao = null;
        target.mLucky = null;
        target.mHongniangLine = null;
        target.mVIP = null;
        target.mBuyService = null;
        target.mLayoutVip = null;
        target.mLayoutSign = null;
        target.mPersonempty = null;
        target.mLayoutLogin = null;
        target.mRenoLogin = null;
        target.mLayoutVictor = null;
    }
}
