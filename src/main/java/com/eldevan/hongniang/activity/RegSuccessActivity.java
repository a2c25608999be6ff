/*
 * Shows the screen reached after registration, where the member id from the launching intent's
 * "mid" extra drives every action. One click listener serves three views: the star jumps to
 * MainActivity, the require button opens MyRequireActivity with the same id, and the score button
 * sends a claim request. The claim's response handler turns further claims off. Views are bound in
 * onCreate before initView attaches listeners to them.
 */
package com.eldevan.hongniang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.eldevan.hongniang.HongNiangApplication;
import com.eldevan.hongniang.R;
import com.eldevan.hongniang.api.HongniangApi;
import com.eldevan.hongniang.utils.UIController;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

/*注册成功
 */
public class RegSuccessActivity extends BaseActionBarActivity implements View.OnClickListener{
    private String mid;
    @Bind(R.id.btn_score)
    Button mBtnScore;
    @Bind(R.id.btn_require)
    Button mBtnRequire;
    @Bind(R.id.star)
    ImageButton mStar;
    /**
     * Cleared only when the server answers a claim with status "1"; after that, score clicks send
     * nothing.
     */
    private boolean canClaimScore = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Null when the launching intent has no "mid" extra; the value is sent to the server and
        // forwarded as it is.
        mid = getIntent().getStringExtra("mid");
        mBtnScore.setOnClickListener(this);
        mBtnRequire.setOnClickListener(this);
        mStar.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.reg_ok_activity;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
        case R.id.star:
            UIController.jump(this, MainActivity.class);
            break;
        case R.id.btn_score:
            if(canClaimScore){
            HongniangApi.getRegSuccessHongfen(mid, handler);}
            break;
        case R.id.btn_require:
            Intent intent = new Intent(RegSuccessActivity.this,MyRequireActivity.class);
            intent.putExtra("mid",mid);
            startActivity(intent);
            break;
        default:
            break;
            }
    }
    /**
     * Reads a status field from the JSON body. A body that is not JSON, or has no status, leaves
     * status null, so nothing changes and no toast appears. Any HTTP failure shows the
     * network-problem toast instead.
     */
    AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
            Log.i("******registersucess",new String(bytes));
            String result = new String(bytes);
            String status = null;
            try {
                JSONObject jsonObject = new JSONObject(result);
                status = jsonObject.getString("status");
            }catch (JSONException e){
                e.printStackTrace();
            }
            if("1".equals(status)){
               canClaimScore = false;
                mBtnScore.setEnabled(false);
                HongNiangApplication.showToast("恭喜您，领取成功");
            }

        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
            HongNiangApplication.showToast("网络出现问题");
        }
    };
}
