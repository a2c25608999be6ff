/*
 * Shows the gifts that a user, given by the intent's "id", has received. onCreate binds the views
 * and requests the gift list; the reply is parsed into GiftMoreBean items and either shows an
 * empty message or fills a Gallery. The first item is shown at once, and each later selection
 * shows its animated gift image, the sender's avatar, the gift title and the sender's nickname.
 * For a selected gift with a non-zero mid, tapping the sender opens that user's profile.
 */
package com.eldevan.hongniang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.eldevan.hongniang.HongNiangApplication;
import com.eldevan.hongniang.R;
import com.eldevan.hongniang.adapter.GalleyAdapter;
import com.eldevan.hongniang.api.HongniangApi;
import com.eldevan.hongniang.bean.GiftMoreBean;
import com.eldevan.hongniang.utils.GifDataDownloader;
import com.eldevan.hongniang.utils.StringUtils;
import com.eldevan.hongniang.widget.CircularImageView;
import com.eldevan.hongniang.widget.EmptyLayout;
import com.eldevan.hongniang.widget.GifImagView.GifImageView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.squareup.picasso.Picasso;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

public class GiftMoreActivity extends BaseActionBarActivity {


    @Bind(R.id.image)
    GifImageView mImage;
    @Bind(R.id.name)
    TextView mName;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.image1)
    CircularImageView mPhotoImage;
    @Bind(R.id.gallery)
    Gallery mGallery;
    @Bind(R.id.emptylayout)
    EmptyLayout mEmptylayout;
    @Bind(R.id.relativeLayout)
    RelativeLayout mRelativeLayout;
    @Bind(R.id.person)
    RelativeLayout mPerson;
    private String userid;
    /**
     * The parsed reply; the Gallery adapter and the selection listener index into this same list
     * by position.
     */
    private ArrayList<GiftMoreBean> mData;

    @Override
    public int getLayoutId() {
        return R.layout.mine_gift_more_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any bound field is used, since the fields are null until ButterKnife
        // fills them.
        ButterKnife.bind(this);

        userid = getIntent().getStringExtra("id");
        // Selection callbacks wait until a fling stops, so a fast scroll does not start a GIF
        // download for every item it passes.
        mGallery.setCallbackDuringFling(false);
        HongniangApi.getMyGiftMore(userid, handler);


    }

    AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            Log.i("***8more", new String(responseBody));
            mData = GiftMoreBean.getGiftMoreDatas(new String(responseBody));
            // An empty list shows the empty layout with a message and leaves the gallery hidden.
            if (mData.isEmpty()) {
                mEmptylayout.setEmptyType(EmptyLayout.NODATA);
                mEmptylayout.setEmptyMessage("还没有收到礼物");
                return;
            }
            // The content area is shown only when at least one gift exists, which also makes
            // mData.get(0) in setForData valid.
            mRelativeLayout.setVisibility(View.VISIBLE);
            setForData(mData);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            HongNiangApplication.showToastShort("网络出现问题'");
        }
    };

    private void setForData(final ArrayList<GiftMoreBean> mData) {
        mGallery.setAdapter(new GalleyAdapter(this, mData));
        // Fills the details from item 0 right away instead of waiting for a selection callback.
        setForFirstItem(mData.get(0));
        mGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                setForSelectItem(mData, position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


    }

    private void setForSelectItem(final ArrayList<GiftMoreBean> mData, int position) {
        // The position comes from the Gallery, whose adapter is built from this same list, so it
        // is a valid index.
        final GiftMoreBean bean = mData.get(position);
        if (!StringUtils.isEmpty(bean.getGiftimagepath())) {
            // Downloads the GIF bytes in the background; onPostExecute hands them to the view and
            // starts the animation.
            new GifDataDownloader() {
                @Override
                protected void onPostExecute(byte[] bytes) {
                    mImage.setBytes(bytes);
                    mImage.startAnimation();
                }
            }.execute(bean.getGiftimagepath());
        } else {
            // Without an image path, a default drawable is shown in place of the gift image.
            mImage.setImageResource(R.drawable.icon_defalt_photo);
        }

        if (!StringUtils.isEmpty(bean.getPhoto_s())) {
            // Picasso loads the sender's avatar into the round image view, and a default drawable
            // is used when there is no path.
            Picasso.with(this).load(bean.getPhoto_s()).into(mPhotoImage);
        } else {
            mPhotoImage.setImageResource(R.drawable.ic_defalt_photo);
        }
        mTitle.setText(bean.getTitle());
        mName.setText(bean.getNickname());
        // A mid of 0 adds no click listener, so that sender does not link to a profile.
        if (bean.getMid() != 0) {
            mPerson.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(GiftMoreActivity.this, OtherInfoActivity.class);
                    // The profile screen receives the sender's mid as a string under "otherid".
                    intent.putExtra("otherid", StringUtils.intToString(bean.getMid()));
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Fills the same views as setForSelectItem for one gift, but sets no click listener on the
     * sender.
     */
    private void setForFirstItem(GiftMoreBean giftMoreBean) {
        if (!StringUtils.isEmpty(giftMoreBean.getGiftimagepath())) {
            new GifDataDownloader() {
                @Override
                protected void onPostExecute(byte[] bytes) {
                    mImage.setBytes(bytes);
                    mImage.startAnimation();
                }
            }.execute(giftMoreBean.getGiftimagepath());
        } else {
            mImage.setImageResource(R.drawable.icon_defalt_photo);
        }

        if (!StringUtils.isEmpty(giftMoreBean.getPhoto_s())) {
            Picasso.with(this).load(giftMoreBean.getPhoto_s()).into(mPhotoImage);
        } else {
            mPhotoImage.setImageResource(R.drawable.ic_defalt_photo);
        }
        mTitle.setText(giftMoreBean.getTitle());
        mName.setText(giftMoreBean.getNickname());
    }
}
