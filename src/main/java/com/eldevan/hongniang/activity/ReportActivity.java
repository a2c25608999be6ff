/*
 * Lets the logged-in user report another member, whose id arrives in the intent extra "herid".
 * Checking a radio button records that button's text as reason, but the fifth choice hands the id
 * and reason to SpeakActivity and closes this screen. The commit button sends the reported id, the
 * user's own mid, the reason and the typed text through handler. handler closes the screen when
 * the server answers status 1. onCreate binds the views before initView and initData use them.
 */
package com.eldevan.hongniang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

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

/*举报的界面
* */
public class ReportActivity extends BaseActionBarActivity implements RadioGroup.OnCheckedChangeListener {
    @Bind(R.id.re1)
    RadioButton mVulgarReason;
    @Bind(R.id.re2)
    RadioButton mAdReason;
    @Bind(R.id.re3)
    RadioButton mFraudReason;
    @Bind(R.id.re4)
    RadioButton mAbuseReason;
    @Bind(R.id.re5)
    RadioButton mOtherReason;
    @Bind(R.id.report_group)
    RadioGroup reportGroup;
    @Bind(R.id.edit)
    EditText mEdit;
    @Bind(R.id.commit)
    Button mCommit;
    @Bind(R.id.speak)
    LinearLayout mSpeak;
    /**
     * Null until a radio button is checked; onCheckedChanged overwrites it with the text of each
     * new choice.
     */
    private String reason = null;
    private ViewStub stub;
    private String heruserid;
    private String userid;
    private String reasoncontent = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
        initData();
        mCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes ahead only when the group reports a checked id; the text is read again here
                // so edits made after initData are sent.
                if (prepareForCommit()) {
                    reasoncontent = mEdit.getText().toString();
                    Log.i("@@@@@@@@@@@reson", reason);
                    if (mVulgarReason.isChecked() || mAdReason.isChecked() || mFraudReason.isChecked() || mAbuseReason.isChecked() || mOtherReason.isChecked()) {
                        HongniangApi.getReport(heruserid, userid, reason, reasoncontent, handler);
                    }
                }

            }
        });


    }

    private boolean prepareForCommit() {
        reasoncontent = mEdit.getText().toString();
        return reportGroup.getCheckedRadioButtonId() != -1;
    }

    private void initData() {
        heruserid = getIntent().getStringExtra("herid");
        // The reporter's own mid is read once, when the screen opens.
        userid = AppContext.getInstance().getLoginUser().getMid();
        reasoncontent = mEdit.getText().toString();

    }

    private void initView() {
        reportGroup.setOnCheckedChangeListener(this);

    }

    @Override
    public int getLayoutId() {
        return R.layout.report_activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.re2:
                reason = mAdReason.getText().toString();
                mSpeak.setVisibility(View.GONE);
                break;
            case R.id.re1:
                reason = mVulgarReason.getText().toString();
                mSpeak.setVisibility(View.GONE);
                break;
            case R.id.re3:
                reason = mFraudReason.getText().toString();
                mSpeak.setVisibility(View.GONE);
                break;
            case R.id.re4:
                reason = mAbuseReason.getText().toString();
                mSpeak.setVisibility(View.GONE);
                break;
            case R.id.re5:
                reason = mOtherReason.getText().toString();
                Intent intent = new Intent(ReportActivity.this, SpeakActivity.class);
                intent.putExtra("id", heruserid);
                intent.putExtra("reason", reason);
                startActivity(intent);
                finish();
                break;

        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The up arrow only closes this screen; the item is still passed to the superclass.
            case android.R.id.home:
                finish();
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * status starts at 0 and stays there when the body is not JSON or has no status key. So any
     * answer but 1 gives the failure toast and keeps the screen open for another try.
     */
    AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
            Log.i("**********report", new String(bytes));
            int status = 0;
            Log.i("((((((cancelattention", new String(bytes));
            try {
                status = StringUtils.toInt(new JSONObject(new String(bytes)).getString("status"), 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (status == 1) {
                HongNiangApplication.showToastShort("提交成功");
                finish();

            } else {
                HongNiangApplication.showToastShort("提交失败");
            }

        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
            HongNiangApplication.showToastShort("网络异常");
        }
    };

}
