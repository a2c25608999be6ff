/*
 * Lets the logged-in user send a red packet by entering a packet count, a coin count and a
 * blessing. The button runs setEvent, which submits through HongniangApi.getMineHongbao only after
 * setPrepareEvent accepts all three fields. The shared handler turns the reply's status into a
 * toast; on success it also broadcasts a user info change and closes the screen. The inputs are
 * read again on each click, so each press that passes the checks sends one request.
 */
package com.eldevan.hongniang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.eldevan.hongniang.AppContext;
import com.eldevan.hongniang.HongNiangApplication;
import com.eldevan.hongniang.R;
import com.eldevan.hongniang.api.HongniangApi;
import com.eldevan.hongniang.utils.StringUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class NomalHongbaoActivity extends BaseActionBarActivity {

    /**
     * Reply status codes from the server, compared as strings. A status outside these three gets
     * no feedback at all.
     */
    private static final String SUCCESS = "1";
    private static final String LOW_BALANCE = "2";
    private static final String REPEAT = "3";
    /**
     * Sent unchanged to getMineHongbao; nothing in this class changes it from 0.
     */
    private int redbagstatus = 0;
    private String redcosionnub;
    private String redbagnub;
    private String userid;
    private String content;

    AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            Log.i("%%%%%%", new String(responseBody));
            String status = null;
            try {
                JSONObject jsonObject = new JSONObject(new String(responseBody));
                status = jsonObject.getString("status");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The constant comes first so that a null status, left by a JSON parse failure,
            // matches nothing instead of throwing.
            if (SUCCESS.equals(status)) {
                HongNiangApplication.showToastShort("恭喜你，已成功");
                // Announces the user info change with a broadcast action before finishing; no
                // result is handed back to the caller.
                sendBroadcast(new Intent("net.hongniang.action.USER_INFO_CHANGE"));
                NomalHongbaoActivity.this.finish();
            }
            if (REPEAT.equals(status)) {
                HongNiangApplication.showToastShort("3天内不能重发红包");
            }
            if (LOW_BALANCE.equals(status)) {
                HongNiangApplication.showToastShort("余额不足");
            }

        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            HongNiangApplication.showToastShort("网络出现问题");
        }
    };
    @Bind(R.id.count_hongbao)
    EditText mCountHongbao;
    @Bind(R.id.count)
    EditText mCount;
    @Bind(R.id.count_hongbi)
    EditText mCountHongbi;
    @Bind(R.id.all)
    TextView mAll;
    @Bind(R.id.button)
    Button mButton;
    @Bind(R.id.ge2)
    TextView mText;
    @Bind(R.id.te)
    TextView mTextall;

    @Override
    public int getLayoutId() {
        return R.layout.mine_hongbao_normal_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // TYPE_CLASS_PHONE brings up the phone keypad for both counts. It still allows characters
        // such as + and #, so the coin count is checked with isNumber, while the packet count is
        // only checked for emptiness.
        mCountHongbao.setInputType(InputType.TYPE_CLASS_PHONE);
        mCountHongbi.setInputType(InputType.TYPE_CLASS_PHONE);
        // Read once here and sent with every request.
        userid = AppContext.getInstance().getLoginUser().getMid();
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setEvent();
            }
        });
    }

    private void setEvent() {
        if (setPrepareEvent()) {
            // setPrepareEvent already read these three fields. Nothing runs between the two reads,
            // so the values here are the same text.
            redcosionnub = mCountHongbi.getText().toString();
            redbagnub = mCountHongbao.getText().toString();
            content = mCount.getText().toString();
            mAll.setText(mCountHongbi.getText().toString());
            mText.setText("个红币");
            HongniangApi.getMineHongbao(userid, redbagstatus, redcosionnub, redbagnub, content, handler);
        }
    }

    //红包准备
    private boolean setPrepareEvent() {
        // Returns true to let setEvent submit. Otherwise it shows a toast naming the first missing
        // field: packet count, then coin count (a whole number), then blessing.
        boolean flag = false;
        redbagnub = mCountHongbao.getText().toString();
        if (StringUtils.isEmpty(redbagnub)) {
            HongNiangApplication.showToastShort("请填写红包个数");
        } else {
            redcosionnub = mCountHongbi.getText().toString();
            if (StringUtils.isEmpty(redcosionnub)) {
                HongNiangApplication.showToastShort("请填写红币个数");
            } else if (!StringUtils.isNumber(redcosionnub)) {
                HongNiangApplication.showToastShort("请填写红币个数");
            } else {
                Log.i("%%%%%%%%%", redcosionnub);
                // The total labels change before the blessing is checked, so they show the coin
                // count even when the blessing is missing. Example: packets 5, coins 100 and an
                // empty blessing leave mAll at 100 and return false, so no request goes out.
                mAll.setText(redcosionnub);
                mTextall.setText("总数： ");
                mText.setText("个红币");
                content = mCount.getText().toString();
                if (StringUtils.isEmpty(content)) {
                    HongNiangApplication.showToastShort("请填写祝福语");
                } else {
                    flag = true;
                }
            }
        }
        return flag;
    }
}
