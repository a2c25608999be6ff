/*
 * Connects OtherInfoActivity's annotated view fields to the views of its layout, and later clears
 * them again. ButterKnife.bind(this) in the activity reaches bind, which finds each id in the
 * source and stores the view on the target, cast to the field's declared type. unbind sets the
 * same 45 fields back to null. Each lookup-and-cast pair here mirrors one @Bind line of the
 * activity, with the same id, field and type, in the same order.
 */
package com.eldevan.hongniang.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eldevan.hongniang.R;
import com.eldevan.hongniang.widget.CircularImageView;
import com.eldevan.hongniang.widget.HorizontalListView;
import com.ms.square.android.expandabletextview.ExpandableTextView;

/**
 * The type parameter lets one binder fill OtherInfoActivity or any subclass, because it writes
 * only fields declared there. Those fields are package-private, so this class has to share the
 * activity's package to assign them.
 */
public class OtherInfoActivity$$ViewBinder<T extends com.eldevan.hongniang.activity.OtherInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object searched for ids, here the activity itself. finder.findRequiredView
   * throws an IllegalStateException that names the field when an id is absent. A layout that lacks
   * any of these ids therefore fails during onCreate, instead of leaving a null field to surface
   * later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable serves every lookup. Each view is stored on the target right after it
    // is found, so no pair depends on the value left by the one before.
    View view;
    view = finder.findRequiredView(source, R.id.online, "field 'mOnline'");
    // castView turns a wrong view type into an IllegalStateException that carries the same field
    // description, rather than a bare ClassCastException with no hint of which field failed.
    target.mOnline = (TextView) finder.castView(view, R.id.online, "field 'mOnline'");
    view = finder.findRequiredView(source, R.id.hongniangline, "field 'mHongniangline'");
    target.mHongniangline = (LinearLayout) finder.castView(view, R.id.hongniangline, "field 'mHongniangline'");
    view = finder.findRequiredView(source, R.id.attentionlayout, "field 'mAttentionlayout'");
    target.mAttentionlayout = (LinearLayout) finder.castView(view, R.id.attentionlayout, "field 'mAttentionlayout'");
    // The id mine_photo feeds mHerPhoto. On this screen the activity loads the other user's image
    // path into it, so the id name does not tell which user the view shows.
    view = finder.findRequiredView(source, R.id.mine_photo, "field 'mHerPhoto'");
    target.mHerPhoto = (CircularImageView) finder.castView(view, R.id.mine_photo, "field 'mHerPhoto'");
    view = finder.findRequiredView(source, R.id.attention, "field 'mAttention'");
    // Typed as CheckBox because the activity both sets and listens to its checked state to follow
    // or unfollow.
    target.mAttention = (CheckBox) finder.castView(view, R.id.attention, "field 'mAttention'");
    view = finder.findRequiredView(source, R.id.mine_name, "field 'mHerName'");
    target.mHerName = (TextView) finder.castView(view, R.id.mine_name, "field 'mHerName'");
    view = finder.findRequiredView(source, R.id.sex, "field 'mSex'");
    target.mSex = (ImageView) finder.castView(view, R.id.sex, "field 'mSex'");
    view = finder.findRequiredView(source, R.id.vip, "field 'mVip'");
    target.mVip = (ImageView) finder.castView(view, R.id.vip, "field 'mVip'");
    view = finder.findRequiredView(source, R.id.love_id, "field 'mLoveId'");
    target.mLoveId = (TextView) finder.castView(view, R.id.love_id, "field 'mLoveId'");
    view = finder.findRequiredView(source, R.id.hongbao, "field 'mHongbao'");
    target.mHongbao = (ImageButton) finder.castView(view, R.id.hongbao, "field 'mHongbao'");
    view = finder.findRequiredView(source, R.id.report, "field 'mReport'");
    target.mReport = (Button) finder.castView(view, R.id.report, "field 'mReport'");
    // Two ExpandableTextView fields come from different ids, expand_text_autograph and
    // expand_text_textview. Swapping the ids would swap which of the two texts the activity writes
    // into each view.
    view = finder.findRequiredView(source, R.id.expand_text_autograph, "field 'expandTextAutograph'");
    target.expandTextAutograph = (ExpandableTextView) finder.castView(view, R.id.expand_text_autograph, "field 'expandTextAutograph'");
    view = finder.findRequiredView(source, R.id.love_voice, "field 'mLoveVoice'");
    target.mLoveVoice = (TextView) finder.castView(view, R.id.love_voice, "field 'mLoveVoice'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.photowall, "field 'mPhotowall'");
    target.mPhotowall = (RelativeLayout) finder.castView(view, R.id.photowall, "field 'mPhotowall'");
    view = finder.findRequiredView(source, R.id.expand_text_textview, "field 'mMonologueexpand'");
    target.mMonologueexpand = (ExpandableTextView) finder.castView(view, R.id.expand_text_textview, "field 'mMonologueexpand'");
    view = finder.findRequiredView(source, R.id.gift_recyclerView, "field 'mGiftRecyclerView'");
    target.mGiftRecyclerView = (RecyclerView) finder.castView(view, R.id.gift_recyclerView, "field 'mGiftRecyclerView'");
    view = finder.findRequiredView(source, R.id.giftwall, "field 'mGiftwall'");
    target.mGiftwall = (RelativeLayout) finder.castView(view, R.id.giftwall, "field 'mGiftwall'");
    view = finder.findRequiredView(source, R.id.require, "field 'mRequire'");
    target.mRequire = (RelativeLayout) finder.castView(view, R.id.require, "field 'mRequire'");
    view = finder.findRequiredView(source, R.id.ta_answer_ask, "field 'mAnswerAsk'");
    target.mAnswerAsk = (RelativeLayout) finder.castView(view, R.id.ta_answer_ask, "field 'mAnswerAsk'");
    view = finder.findRequiredView(source, R.id.age, "field 'mAge'");
    target.mAge = (TextView) finder.castView(view, R.id.age, "field 'mAge'");
    view = finder.findRequiredView(source, R.id.height, "field 'mHeight'");
    target.mHeight = (TextView) finder.castView(view, R.id.height, "field 'mHeight'");
    view = finder.findRequiredView(source, R.id.weight, "field 'mWeight'");
    target.mWeight = (TextView) finder.castView(view, R.id.weight, "field 'mWeight'");
    view = finder.findRequiredView(source, R.id.address, "field 'mAddress'");
    target.mAddress = (TextView) finder.castView(view, R.id.address, "field 'mAddress'");
    view = finder.findRequiredView(source, R.id.graduate, "field 'mGraduate'");
    target.mGraduate = (TextView) finder.castView(view, R.id.graduate, "field 'mGraduate'");
    view = finder.findRequiredView(source, R.id.income, "field 'mIncome'");
    target.mIncome = (TextView) finder.castView(view, R.id.income, "field 'mIncome'");
    view = finder.findRequiredView(source, R.id.profession, "field 'mProfession'");
    target.mProfession = (TextView) finder.castView(view, R.id.profession, "field 'mProfession'");
    view = finder.findRequiredView(source, R.id.hometown, "field 'mHometown'");
    target.mHometown = (TextView) finder.castView(view, R.id.hometown, "field 'mHometown'");
    view = finder.findRequiredView(source, R.id.good_looking, "field 'mGoodLooking'");
    target.mGoodLooking = (TextView) finder.castView(view, R.id.good_looking, "field 'mGoodLooking'");
    view = finder.findRequiredView(source, R.id.star, "field 'mStar'");
    target.mStar = (TextView) finder.castView(view, R.id.star, "field 'mStar'");
    view = finder.findRequiredView(source, R.id.blood_type, "field 'mBloodType'");
    target.mBloodType = (TextView) finder.castView(view, R.id.blood_type, "field 'mBloodType'");
    view = finder.findRequiredView(source, R.id.smoke, "field 'mSmoke'");
    target.mSmoke = (TextView) finder.castView(view, R.id.smoke, "field 'mSmoke'");
    view = finder.findRequiredView(source, R.id.drink, "field 'mDrink'");
    target.mDrink = (TextView) finder.castView(view, R.id.drink, "field 'mDrink'");
    // HorizontalListView is the app's own widget, found and cast like any platform view. The
    // activity later gives it an adapter and an item click listener.
    view = finder.findRequiredView(source, R.id.horizontalListview, "field 'mHorizontalListview'");
    target.mHorizontalListview = (HorizontalListView) finder.castView(view, R.id.horizontalListview, "field 'mHorizontalListview'");
    view = finder.findRequiredView(source, R.id.send_gift, "field 'mSendGift'");
    target.mSendGift = (LinearLayout) finder.castView(view, R.id.send_gift, "field 'mSendGift'");
    view = finder.findRequiredView(source, R.id.chat, "field 'mChat'");
    target.mChat = (LinearLayout) finder.castView(view, R.id.chat, "field 'mChat'");
    view = finder.findRequiredView(source, R.id.sayhello, "field 'mSayhello'");
    target.mSayhello = (LinearLayout) finder.castView(view, R.id.sayhello, "field 'mSayhello'");
    view = finder.findRequiredView(source, R.id.gift_arrow, "field 'mGiftArrow'");
    target.mGiftArrow = (ImageButton) finder.castView(view, R.id.gift_arrow, "field 'mGiftArrow'");
    view = finder.findRequiredView(source, R.id.gift_empty, "field 'mGiftEmpty'");
    target.mGiftEmpty = (TextView) finder.castView(view, R.id.gift_empty, "field 'mGiftEmpty'");
    // The photo section uses the plain ids arrow and empty, while the gift section uses gift_arrow
    // and gift_empty. Only the field names keep the two arrow and empty pairs apart.
    view = finder.findRequiredView(source, R.id.arrow, "field 'mPhotoArrow'");
    target.mPhotoArrow = (ImageButton) finder.castView(view, R.id.arrow, "field 'mPhotoArrow'");
    view = finder.findRequiredView(source, R.id.empty, "field 'mPhotoEmpty'");
    target.mPhotoEmpty = (TextView) finder.castView(view, R.id.empty, "field 'mPhotoEmpty'");
    view = finder.findRequiredView(source, R.id.img_record, "field 'imgRecord'");
    target.imgRecord = (ImageView) finder.castView(view, R.id.img_record, "field 'imgRecord'");
    view = finder.findRequiredView(source, R.id.tv_record, "field 'tvRecord'");
    target.tvRecord = (TextView) finder.castView(view, R.id.tv_record, "field 'tvRecord'");
    view = finder.findRequiredView(source, R.id.tweet_bg_record, "field 'mReRecord'");
    target.mReRecord = (RelativeLayout) finder.castView(view, R.id.tweet_bg_record, "field 'mReRecord'");
    // other_sv is cast to LinearLayout, so the view with that id has to be a LinearLayout or a
    // subclass for the cast to pass.
    view = finder.findRequiredView(source, R.id.other_sv, "field 'mScrollview'");
    target.mScrollview = (LinearLayout) finder.castView(view, R.id.other_sv, "field 'mScrollview'");
  }

  /**
   * Clears every reference that bind set, in the same order, so the activity stops holding its
   * views. The views themselves are not touched. After this call, any activity code that reads
   * these fields gets null.
   */
  @Override public void unbind(T target) {
    target.mOnline = null;
    target.mHongniangline = null;
    target.mAttentionlayout = null;
    target.mHerPhoto = null;
    target.mAttention = null;
    target.mHerName = null;
    target.mSex = null;
    target.mVip = null;
    target.mLoveId = null;
    target.mHongbao = null;
    target.mReport = null;
    target.expandTextAutograph = null;
    target.mLoveVoice = null;
    target.mRecyclerView = null;
    target.mPhotowall = null;
    target.mMonologueexpand = null;
    target.mGiftRecyclerView = null;
    target.mGiftwall = null;
    target.mRequire = null;
    target.mAnswerAsk = null;
    target.mAge = null;
    target.mHeight = null;
    target.mWeight = null;
    target.mAddress = null;
    target.mGraduate = null;
    target.mIncome = null;
    target.mProfession = null;
    target.mHometown = null;
    target.mGoodLooking = null;
    target.mStar = null;
    target.mBloodType = null;
    target.mSmoke = null;
    target.mDrink = null;
    target.mHorizontalListview = null;
    target.mSendGift = null;
    target.mChat = null;
    target.mSayhello = null;
    target.mGiftArrow = null;
    target.mGiftEmpty = null;
    target.mPhotoArrow = null;
    target.mPhotoEmpty = null;
    target.imgRecord = null;
    target.tvRecord = null;
    target.mReRecord = null;
    target.mScrollview = null;
  }
}
