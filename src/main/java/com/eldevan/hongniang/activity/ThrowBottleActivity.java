/*
 * Presents a dimmed, dialog-style screen where the logged-in user writes a message and throws it
 * as a bottle, or cancels. Pressing throw checks the text and sends it through HongniangApi with
 * the shared handler. At the same time it plays a transfer animation toward the text view, then a
 * fade-out that finishes the activity. The network result only produces a toast, so the screen may
 * already be closed when it arrives. Cancel plays a short shake and a slide-out before finishing.
 */
package com.eldevan.hongniang.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.eldevan.hongniang.AppContext;
import com.eldevan.hongniang.HongNiangApplication;
import com.eldevan.hongniang.R;
import com.eldevan.hongniang.animation.Animation;
import com.eldevan.hongniang.animation.AnimationListener;
import com.eldevan.hongniang.animation.FadeOutAnimation;
import com.eldevan.hongniang.animation.ShakeAnimation;
import com.eldevan.hongniang.animation.SlideOutAnimation;
import com.eldevan.hongniang.animation.TransferAnimation;
import com.eldevan.hongniang.api.HongniangApi;
import com.eldevan.hongniang.utils.StringUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class ThrowBottleActivity extends Activity implements View.OnClickListener {
    /**
     * layout is the panel that every animation moves. text is the target of the transfer
     * animation.
     */
    @Bind(R.id.layout)
    LinearLayout layout;
    @Bind(R.id.btn_dialog_bottle_throw)
    Button btn_throw;
    @Bind(R.id.btn_dialog_bottle_cancel)
    Button cancel;

    @Bind(R.id.content)
    EditText mContent;

    @Bind(R.id.text)
    TextView text;
    @Bind(R.id.text1)
    TextView text1;
    /**
     * Member id of the logged-in user. It is read once in onCreate and sent with each throw.
     */
    private String userid;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dims what lies behind this window to half strength. The dim amount shows only because
        // FLAG_DIM_BEHIND is added as well.
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.dimAmount = 0.5f;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setContentView(R.layout.dialog_throw_bottle);
        // Binding must follow setContentView so the ids can be found in the inflated layout.
        ButterKnife.bind(this);
        userid = AppContext.getInstance().getLoginUser().getMid();
        Log.i("88888888888userid", userid);


        cancel.setOnClickListener(this);
        btn_throw.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_dialog_bottle_throw:
                if (prepareForThrowBottle()) {
                    String content = mContent.getText().toString();
                    // The request is sent before the animation starts. The activity finishes after
                    // the animations without waiting for the response.
                    HongniangApi.getBottleThrow(userid, content, handler);
                    new TransferAnimation(layout)
                            .setDestinationView(text)
                            .setDuration(1000)
                            .setListener(new AnimationListener() {
                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    // The fade-out starts only from the transfer's end callback,
                                    // and finish is reached only from the fade-out's end callback.
                                    new FadeOutAnimation(layout)
                                            .setListener(new AnimationListener() {
                                                @Override
                                                public void onAnimationEnd(Animation animation) {
                                                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                                                    finish();
                                                }
                                            })
                                            .animate();
                                }
                            })
                            .animate();
                }
                break;
            case R.id.btn_dialog_bottle_cancel:
                // The shake runs once for 150 ms, and the slide-out starts from its end callback.
                // Direction 4 is passed to SlideOutAnimation as it stands. finish runs only after
                // both animations end.
                new ShakeAnimation(layout)
                        .setNumOfShakes(1)
                        .setDuration(150)
                        .setListener(new AnimationListener() {
                            @Override
                            public void onAnimationEnd(Animation animation) {
                                new SlideOutAnimation(layout)
                                        .setDirection(4)
                                        .setListener(new AnimationListener() {
                                            @Override
                                            public void onAnimationEnd(Animation animation) {
                                                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                                                finish();
                                            }
                                        }).animate();

                            }
                        })
                        .animate();

                break;
            default:
                break;
        }
    }

    /**
     * Returns true only for text of at least five characters. Empty text and shorter text each
     * show their own toast and return false. For example, a four-character entry is rejected and a
     * five-character one is accepted.
     */
    private boolean prepareForThrowBottle() {
        boolean res = false;
        String content = mContent.getText().toString();
        if (StringUtils.isEmpty(content)) {
            HongNiangApplication.showToastShort("内容不能空");
        } else {
            if (!StringUtils.isEmpty(content) && content.length() < 5) {
                HongNiangApplication.showToastShort("请输入至少5个字");
            }else{
                res=true;
            }
        }
        return res;
    }

    AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            // The status stays 0 if the body is not JSON or has no "status", so no success toast
            // appears.
            int status = 0;
            try {
                JSONObject jsonObject = new JSONObject(new String(responseBody));
                status = jsonObject.getInt("status");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (status == 1) {
                HongNiangApplication.showToast("扔瓶子成功");
            }

        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // Any failed request shows a network-problem toast, whether or not the animations have
            // already closed the screen.
            HongNiangApplication.showToast("网络出现问题");
        }
    };

}
