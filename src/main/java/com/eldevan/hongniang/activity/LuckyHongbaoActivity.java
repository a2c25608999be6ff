/*
 * Lets the logged-in user send coins as red envelopes: the user enters an envelope count, a coin
 * amount and a greeting, and the button validates them and posts them to the server. The click
 * runs setEvent, which relies on setPrepareEvent both to check the input and to fill the
 * redbagnub, redcosionnub and content fields before HongniangApi.getMineHongbao is called. The
 * shared handler reads a status code from the reply, shows a matching message and closes the
 * screen on success.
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

public class LuckyHongbaoActivity extends BaseActionBarActivity{
    /**
     * Sent unchanged as the status argument of each request; nothing in this class changes it.
     */
    private int redbagstatus =1;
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
    private String redcosionnub;
    private String redbagnub;
    private String content;
    private String userid;
    @Override
    public int getLayoutId() {
        return R.layout.mine_hongbao_normal_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mCountHongbao.setInputType(InputType.TYPE_CLASS_PHONE);//限制只能输入数字
        // The coin field gets the same keypad, and its text is also checked with
        // StringUtils.isNumber before sending.
        mCountHongbi.setInputType(InputType.TYPE_CLASS_PHONE);
        // Read once at creation, so every request goes out under the user who was logged in when
        // the screen opened.
        userid = AppContext.getInstance().getLoginUser().getMid();
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setEvent();
            }
        });
    }

    private void setEvent() {
        if (setPrepareEvent()){
            // These reads repeat what setPrepareEvent just stored, so the values sent are the
            // field texts at click time.
            redcosionnub = mCountHongbi.getText().toString();
            redbagnub = mCountHongbao.getText().toString();
            content = mCount.getText().toString();
            mAll.setText(mCountHongbi.getText().toString());
            mText.setText("个红币");
            HongniangApi.getMineHongbao(userid,redbagstatus,redcosionnub,redbagnub,content,handler);
        }
    }
    /**
     * Returns true only when the envelope count is filled in, the coin amount is a whole number
     * and the greeting is filled in.
     */
    private boolean setPrepareEvent() {
        // Besides returning the verdict, this stores the three inputs in fields and updates the
        // total display as soon as the coin amount is numeric, so the total shows even when the
        // greeting check then fails; only the first failing check shows its toast.
        redbagnub = mCountHongbao.getText().toString();
        if (StringUtils.isEmpty(redbagnub)){
            HongNiangApplication.showToastShort("请填写红包个数");
        }else{
            redcosionnub = mCountHongbi.getText().toString();
            if (StringUtils.isEmpty(redcosionnub)){
                HongNiangApplication.showToastShort("请填写红币个数");
            }else {
                if (!StringUtils.isNumber(redcosionnub)){
                    HongNiangApplication.showToastShort("请填写红币个数");
                }else{
                    Log.i("%%%%%%%%%",redcosionnub);
                    mAll.setText(redcosionnub);
                    mTextall.setText("总数： ");
                    mText.setText("个红币");
                    content = mCount.getText().toString();
                    if (StringUtils.isEmpty(content)){
                        HongNiangApplication.showToastShort("请填写祝福语");
                    }else{
                        return true;
                    }
                }
            }
        }
        return false;
    }
    private static final String SUCCESS="1";
    private static final String LOW_BALANCE="2";
    private static final String REPEAT="3";
    AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            Log.i("%%%%%%",new String(responseBody));
            String status = null;
            // If the body is not valid JSON or lacks a status, the exception is printed and status
            // stays null, so none of the checks below match and no message appears.
            try {
                JSONObject object =  new JSONObject(new String(responseBody));
                status = object.getString("status");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (SUCCESS.equals(status)){
                HongNiangApplication.showToastShort("恭喜你，已成功");
                // The broadcast tells other receivers that user information changed, before finish
                // closes this screen.
                sendBroadcast(new Intent("net.hongniang.action.USER_INFO_CHANGE"));
                finish();
            }
            if (REPEAT.equals(status)){
                HongNiangApplication.showToastShort("3天内不能重发红包");
            }
            if (LOW_BALANCE.equals(status)){
                HongNiangApplication.showToastShort("余额不足");
            }
        }
        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

        }

    } ;
}
