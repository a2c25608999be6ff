/*
 * Runs the "grab a red packet" screen for another member's packet. On creation it reads the
 * logged-in user id and the packet details from the intent, shows the owner's photo and name, and
 * sends the grab request. The reply handler stores the returned status and coin count in fields. A
 * later tap on the start button reads those fields and plays an exploding button followed by a
 * folding image, then reveals the outcome text. The tap therefore has no visible effect until a
 * reply has set status.
 */
package com.eldevan.hongniang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.eldevan.hongniang.AppContext;
import com.eldevan.hongniang.HongNiangApplication;
import com.eldevan.hongniang.R;
import com.eldevan.hongniang.animation.Animation;
import com.eldevan.hongniang.animation.AnimationListener;
import com.eldevan.hongniang.animation.ExplodeAnimation;
import com.eldevan.hongniang.animation.FoldAnimation;
import com.eldevan.hongniang.animation.FoldLayout;
import com.eldevan.hongniang.api.HongniangApi;
import com.eldevan.hongniang.utils.StringUtils;
import com.eldevan.hongniang.widget.CircularImageView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.squareup.picasso.Picasso;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 她的红包
 */
@SuppressWarnings("ALL")
public class RobHongbaoActivity extends BaseActionBarActivity implements View.OnClickListener {

    // 已结束
    private boolean isFinished = false;

    private String userid;
    private String herid;
    private String other_name;
    private String redid;
    private String other_photo;
    /**
     * Stays 0 until a reply is parsed. Values 1, 2 and 3 are handled in onClick; any other value
     * makes the button do nothing.
     */
    private int status;  //红包状态
    /**
     * Coin count from the reply, shown only on the success path.
     */
    private int redcoin;   //红包数量

    @Bind(R.id.button_star)
    Button mButtonStar;
    @Bind(R.id.image)
    CircularImageView mImage;
    @Bind(R.id.money)
    TextView mHongbaoMoney;
    @Bind(R.id.reLayout)
    RelativeLayout mReLayout;
    @Bind(R.id.layout)
    LinearLayout mLayout;
    @Bind(R.id.image_head)
    ImageView mImageHead;
    @Bind(R.id.name)
    TextView mName;

    /**
     * Fills status and redcoin from the reply. If "status" cannot be read, "redcoin" is not read
     * either and both keep earlier values.
     */
    AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {
        // The broadcast goes out only when both "status" and "redcoin" are read as integers; a
        // missing or non-integer "redcoin" skips it while status has already been updated.
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            String result = new String(responseBody);
            try {
                JSONObject json = new JSONObject(result);
                status = json.getInt("status");
                Log.i("*****STATUS", status + "&&&");
                redcoin = json.getInt("redcoin");
                sendBroadcast(new Intent("net.hongniang.action.USER_INFO_CHANGE"));

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // status is left unchanged here, so after a failed first request it is still 0 and
            // taps on the button have no effect.
            HongNiangApplication.showToast("网络出现问题");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //绑定
        ButterKnife.bind(this);

        initView();


    }

    private void initView() {
        // Requires a logged-in user; getLoginUser() is dereferenced directly.
        userid = AppContext.getInstance().getLoginUser().getMid();
        other_name = getIntent().getStringExtra("other_name");
        herid = getIntent().getStringExtra("herid");
        other_photo = getIntent().getStringExtra("other_photo");
        redid = getIntent().getStringExtra("redid");

        // Uses the photo URL when one is given, otherwise the bundled default image.
        if (!StringUtils.isEmpty(other_photo)) {
            Picasso.with(this).load(other_photo).into(mImage);
        } else {
            mImage.setImageResource(R.drawable.ic_defalt_photo);
        }

        // Plain concatenation, so a missing "other_name" extra shows "null的红包".
        mName.setText(other_name + "的红包");

        //网络请求
        HongniangApi.getRobHongbao(userid, herid, redid, handler);


        // The listener is attached after the request is sent, so a tap can arrive before the reply
        // has set status.
        mButtonStar.setOnClickListener(this);

    }

    @Override
    public int getLayoutId() {
        return R.layout.other_nfo_rob_hongbao_activity;
    }

    @Override
    public void onClick(View v) {
        // Each click re-reads status, so an outcome only plays once the reply has been parsed.
        switch (v.getId()) {
            case R.id.button_star:// start

                // Each branch is a separate if, but status holds one value at a time, so at most
                // one of them runs per tap.
                if (status == 1) {//抢到红包
                    setForSuccess();
                }
                if (status == 2) {//没胡抢到
                    setForNothing();
                }
                if (status == 3) {//抢过
                    HongNiangApplication.showToast("你已经抢过红包了");
                }

                break;
        }
    }

    private void setForNothing() {
        // The fold is started from the explosion's end callback, so the image folds only after the
        // button has finished exploding.
        new ExplodeAnimation(mButtonStar).setListener(new AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {

                // Folds the head image in 10 vertical strips over 1000 ms.
                new FoldAnimation(mImageHead)
                        .setNumOfFolds(10)
                        .setDuration(1000)
                        .setOrientation(FoldLayout.Orientation.VERTICAL)
                        .setListener(new AnimationListener() {
                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // The result text is made visible only when the fold finishes, so
                                // it appears after both animations.
                                mHongbaoMoney.setVisibility(View.VISIBLE);
                                mHongbaoMoney.setText("红包被抢光了");
                            }
                        })
                        .animate();
                isFinished = true;

            }
        }).animate();

        isFinished = true;
    }

    /**
     * Same sequence as setForNothing, but the final text shows the coin count read from "redcoin",
     * e.g. redcoin 5 gives "获得5个红币".
     */
    private void setForSuccess() {
        new ExplodeAnimation(mButtonStar).setListener(new AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {

                new FoldAnimation(mImageHead)
                        .setNumOfFolds(10)
                        .setDuration(1000)
                        .setOrientation(FoldLayout.Orientation.VERTICAL)
                        .setListener(new AnimationListener() {
                            @Override
                            public void onAnimationEnd(Animation animation) {
                                mHongbaoMoney.setVisibility(View.VISIBLE);
                                // Reads redcoin when the fold ends, not when the tap happens, so
                                // the value shown is the one stored at that moment.
                                mHongbaoMoney.setText("获得" + redcoin + "个红币");
                            }
                        })
                        .animate();
                isFinished = true;

            }
        }).animate();

        isFinished = true;
    }


}
