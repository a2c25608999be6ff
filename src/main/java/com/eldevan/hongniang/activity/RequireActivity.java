/*
 * Shows the requirements another member has set for a partner: age range, height range, marital
 * status, work city, education, income and job. onCreate reads the member id from the intent,
 * shows a loading dialog and sends the request. The response handler always dismisses that dialog,
 * then either shows a toast or parses the reply into beans. It then fills the seven views from the
 * first bean, writing "不限" for any value that is empty.
 */
package com.eldevan.hongniang.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.eldevan.hongniang.HongNiangApplication;
import com.eldevan.hongniang.R;
import com.eldevan.hongniang.api.HongniangApi;
import com.eldevan.hongniang.bean.HerRequireBean;
import com.eldevan.hongniang.utils.DialogHelper;
import com.eldevan.hongniang.utils.StringUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

//她的要求
@SuppressWarnings("ALL")
public class RequireActivity extends BaseActionBarActivity {

    /**
     * Parsed reply, kept after each successful load; only index 0 is ever displayed.
     */
    private ArrayList<HerRequireBean> mData;

    /**
     * Id of the member whose requirements are requested, taken from the "herid" intent extra.
     */
    private String herid;
    private ProgressDialog dialog;

    /**
     * Filled by ButterKnife.bind in onCreate; unset before that call.
     */
    @Bind(R.id.her_age)
    TextView mHerAge;
    @Bind(R.id.her_height)
    TextView mHerHeight;
    @Bind(R.id.her_marry)
    TextView mHerMarry;
    @Bind(R.id.her_work)
    TextView mHerWork;
    @Bind(R.id.her_graduate)
    TextView mHerGraduate;
    @Bind(R.id.her_income)
    TextView mHerIncome;
    @Bind(R.id.her_job)
    TextView mHerJob;

    /**
     * The views must be bound before the request goes out, because the handler writes into them
     * when the reply arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //绑定
        ButterKnife.bind(this);

        // Comes from the "herid" extra and is null when the caller did not supply it.
        herid = getIntent().getStringExtra("herid");

        Log.i("LLLLLLherid", herid);

        //网络请求
        dialog = DialogHelper.getProgressDialog(this, "正在加载...");
        // The dialog is shown before the request so that both handler branches have an open dialog
        // to dismiss.
        dialog.show();
        HongniangApi.getHerRequire(herid, handler);

    }

    /**
     * A status of "0", a missing "status" or a body that is not JSON closes the loading text and
     * only shows a toast.
     */
    AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            // Decodes the body with the platform default charset.
            String result = new String(responseBody);
            String status = null;
            try {
                JSONObject json = new JSONObject(result);
                // getString throws when the key is absent, which leaves status null and routes to
                // the failure branch below.
                status = json.getString("status");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Any status other than "0", such as "1" or "ok", counts as success.
            if (status == null || status.equals("0")) {
                dialog.dismiss();
                HongNiangApplication.showToastShort("请求失败");
            } else {
                dialog.dismiss();
                // The full reply text is parsed again here by HerRequireBean, independently of the
                // status check above.
                mData = HerRequireBean.getHerRequireDatas(result);
                setForData(mData);
            }

        }

        // Called for transport errors and non-2xx replies; only closes the dialog and reports the
        // failure.
        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            dialog.dismiss();
            HongNiangApplication.showToastShort("网络请求失败");
        }
    };

    /**
     * Needs at least one element, since it reads index 0 directly.
     */
    private void setForData(ArrayList<HerRequireBean> mData) {

        HerRequireBean bean = mData.get(0);

        String age1 = bean.getAge_ta1();
        String age2 = bean.getAge_ta2();

        String height1 = bean.getStature_ta1();
        String height2 = bean.getStature_ta2();

        String marry = bean.getMarriage_ta();

        String workcity = bean.getWorkcity_ta();

        String education = bean.getEducation_ta();

        String income = bean.getIncome_ta();

        String job = bean.getProfession_ta();

        // A range becomes "不限" only when both ends are empty. If just one end is empty, the dash
        // is still written, so age1 "25" with age2 empty shows "25-岁". Both set to "25" and "30"
        // gives "25-30岁".
        boolean isAge = StringUtils.isEmpty(age1) && StringUtils.isEmpty(age2);
        mHerAge.setText(isAge ? "不限" : age1 + "-" + age2 + "岁");

        // Same rule as the age range, with a "CM" suffix; for example 160 and 175 give
        // "160-175CM".
        boolean isHeight = StringUtils.isEmpty(height1) && StringUtils.isEmpty(height2);
        mHerHeight.setText(isHeight ? "不限" : height1 + "-" + height2 + "CM");

        // The remaining fields are shown as returned, with "不限" in place of an empty value.
        mHerMarry.setText(StringUtils.isEmpty(marry) ? "不限" : marry);

        mHerWork.setText(StringUtils.isEmpty(workcity) ? "不限" : workcity);

        mHerGraduate.setText(StringUtils.isEmpty(education) ? "不限" : education);

        mHerIncome.setText(StringUtils.isEmpty(income) ? "不限" : income);

        mHerJob.setText(StringUtils.isEmpty(job) ? "不限" : job);

    }

    /**
     * Layout resource for this screen, which the ViewBinder's ids must match.
     */
    @Override
    public int getLayoutId() {
        return R.layout.other_info_require_activity;
    }
}
