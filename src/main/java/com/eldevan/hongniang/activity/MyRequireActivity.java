/*
 * Loads the partner requirements of the user whose id arrives in the "mid" extra, shows each as a
 * text row, lets the rows be changed through picker dialogs, and sends all rows back when the
 * search menu item is chosen. onCreate binds the views, wires the row clicks and starts the load,
 * and its handler fills the rows through setForData. The row texts are the only state carried from
 * loading and editing into submitting: setForComplete reads them back and splits the age and
 * height ranges into two ends. A submit answered with status "1" broadcasts a user-info change and
 * closes the screen.
 */
package com.eldevan.hongniang.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.eldevan.hongniang.HongNiangApplication;
import com.eldevan.hongniang.R;
import com.eldevan.hongniang.api.HongniangApi;
import com.eldevan.hongniang.bean.HerRequireBean;
import com.eldevan.hongniang.utils.Const;
import com.eldevan.hongniang.utils.DialogHelper;
import com.eldevan.hongniang.utils.StringUtils;
import com.eldevan.hongniang.widget.HomePickerDialog;
import com.eldevan.hongniang.widget.RangePickerDialog;
import com.eldevan.hongniang.widget.StringPickerDialog;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MyRequireActivity extends BaseActionBarActivity implements View.OnClickListener {
    /**
     * Only used for the load; the submit shows no progress dialog.
     */
    private ProgressDialog dialog;
    /**
     * Read once from the "mid" extra and used both to load the requirements and to submit them.
     */
    private String userid;
    private ArrayList<HerRequireBean> mData;
    /**
     * These hold the values sent to the server; they are filled only in setForComplete, just
     * before the request, from the row texts.
     */
    private String income_ta;
    private String workcity_ta;
    private String education_ta;
    private String marriage_ta;
    private String stature;
    private String stature_ta1;
    private String stature_ta2;
    private String age;
    private String age_ta1;
    private String age_ta2;
    private String profession_ta;
    private String intro_ta;

    /**
     * Each requirement has a TextView showing its value and a RelativeLayout row around it that
     * opens the picker when tapped.
     */
    @Bind(R.id.age)
    TextView mAge;

    @Bind(R.id.re_age)
    RelativeLayout reAge;

    @Bind(R.id.height)
    TextView mHeight;
    @Bind(R.id.re_height)
    RelativeLayout reHeight;

    @Bind(R.id.marry)
    TextView mMarry;

    @Bind(R.id.re_marry)
    RelativeLayout reMarry;

    @Bind(R.id.work)
    TextView mWork;


    @Bind(R.id.re_work)
    RelativeLayout reWork;

    @Bind(R.id.graduate)
    TextView mGraduate;

    @Bind(R.id.re_graduate)
    RelativeLayout reGraduate;

    @Bind(R.id.income)
    TextView mIncome;

    @Bind(R.id.re_income)
    RelativeLayout reIncome;

    @Bind(R.id.job)
    TextView mJob;

    /**
     * Free text sent as intro_ta; no picker writes it, so it is edited directly and has no click
     * handler.
     */
    @Bind(R.id.write_word)
    EditText mWrite;

    @Bind(R.id.re_job)
    RelativeLayout reJob;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding comes before initView, which calls setOnClickListener on the bound rows; those
        // fields are null until bind runs.
        ButterKnife.bind(this);
        initView();
        // The progress dialog is shown before the request and dismissed by the handler below,
        // whatever the reply.
        dialog = DialogHelper.getProgressDialog(this, "正在加载...");
        dialog.show();
        userid = getIntent().getStringExtra("mid");
        Log.i("****************34userid", userid);
        // handler is an instance field set up when the activity is constructed, so it already
        // exists when passed here.
        HongniangApi.getHerRequire(userid, handler);


    }

    /**
     * A missing or unparseable "status" is treated the same as "0". The same body is then parsed a
     * second time into beans. When loading fails the screen closes, as its rows were never filled
     * and could not be submitted.
     */
    AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            String s = null;
            try {
                s = new JSONObject(new String(responseBody)).getString("status");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (s == null || s.equals("0")) {
                dialog.dismiss();
                HongNiangApplication.showToastShort("请求失败");
                finish();
            } else {
                dialog.dismiss();
                mData = HerRequireBean.getHerRequireDatas(new String(responseBody));
                // Only the first bean is used, in setForData.
                setForData(mData);
            }


        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            dialog.dismiss();
            HongNiangApplication.showToastShort("网络请求失败");
            finish();
        }
    };

    /**
     * With no beans, every picker row reads "不限" and mWrite is left as it is. Otherwise a single
     * value shows "不限" when StringUtils.isEmpty holds for it, and a range shows "不限" only when it
     * holds for both ends; age_ta1 "20" and age_ta2 "25" give "20-25 岁".
     */
    private void setForData(ArrayList<HerRequireBean> mData) {
        if (mData.isEmpty()) {
            mAge.setText("不限");
            mHeight.setText("不限");
            mMarry.setText("不限");
            mWork.setText("不限");
            mGraduate.setText("不限");
            mIncome.setText("不限");
            mJob.setText("不限");
        } else {
            HerRequireBean bean = mData.get(0);
            boolean anyAge = StringUtils.isEmpty(bean.getAge_ta1()) && StringUtils
                    .isEmpty(bean.getAge_ta2());
            // The " 岁" suffix here has a space where the age picker writes "岁" without one; both
            // forms still split on their single "-" in setForComplete.
            mAge.setText(anyAge ?
                    "不限" :
                    bean.getAge_ta1() + "-" + bean.getAge_ta2() + " 岁");
            boolean anyHeight = StringUtils.isEmpty(bean.getStature_ta1()) && StringUtils
                    .isEmpty(bean.getStature_ta2());
            mHeight.setText(anyHeight ?
                    "不限" :
                    bean.getStature_ta1() + "-" + bean.getStature_ta2() + "CM");

            mMarry.setText(StringUtils.isEmpty(bean.getMarriage_ta()) ?
                    "不限" :
                    bean.getMarriage_ta());
            mWork.setText(StringUtils.isEmpty(bean.getWorkcity_ta()) ?
                    "不限" :
                    bean.getWorkcity_ta());
            mGraduate.setText(StringUtils.isEmpty(bean.getEducation_ta()) ?
                    "不限" :
                    bean.getEducation_ta());
            mIncome.setText(StringUtils.isEmpty(bean.getIncome_ta()) ?
                    "不限" :
                    bean.getIncome_ta());
            mJob.setText(StringUtils.isEmpty(bean.getProfession_ta()) ?
                    "不限" :
                    bean.getProfession_ta());

            // The intro is copied unchanged, with no "不限" default.
            mWrite.setText(bean.getIntro_ta());


        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only action_search, from the menu_search menu, submits; every item still goes on to the
        // superclass, whose result is returned.
        switch (item.getItemId()) {
            case R.id.action_search:
                setForComplete();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void setForComplete() {
        // Apart from age and height, each row's text is sent as shown, so a "不限" row is sent as
        // that word rather than as an empty string, and the work row keeps its
        // "province-city-district" form.
        income_ta = mIncome.getText().toString();
        workcity_ta = mWork.getText().toString();
        profession_ta = mJob.getText().toString();
        marriage_ta = mMarry.getText().toString();
        stature = mHeight.getText().toString();
        // This matches setForData, which writes "不限" when both height ends are empty, so an
        // untouched row goes back as two empty ends.
        if (stature.equals("不限")) {
            stature_ta1 = "";
            stature_ta2 = "";
        } else {
            // The text needs a "-". Every text written by the pickers or by setForData, other than
            // "不限", has one. "165-175CM" splits into "165" and "175CM", and the second part goes
            // through StringUtils.getNumbers.
            String[] heights = stature.split("-");
            stature_ta1 = heights[0];
            stature_ta2 = StringUtils.getNumbers(heights[1]);
        }
        age = mAge.getText().toString();
        if (age.equals("不限")) {
            age_ta1 = "";
            age_ta2 = "";
        } else {
            // Same split as height: "20-25岁" gives "20" and StringUtils.getNumbers applied to
            // "25岁".
            String[] ages = age.split("-");
            age_ta1 = ages[0];
            age_ta2 = StringUtils.getNumbers(ages[1]);
        }
        intro_ta = mWrite.getText().toString();
        education_ta = mGraduate.getText().toString();
        Log.i("&&&&&stature_ta1", "" + stature_ta1);
        Log.i("&&&&&stature_ta2", "" + stature_ta2);
        Log.i("&&&&&age_ta1", "" + age_ta1);
        Log.i("&&&&&age_ta2", "" + age_ta2);
        Log.i("&&&&&", intro_ta);

        // Height is passed as stature_ta2 then stature_ta1, while age is passed as age_ta1 then
        // age_ta2. Keep this order in step with the getMyInfoRequire parameters.
        HongniangApi.getMyInfoRequire(userid, education_ta, intro_ta,
                stature_ta2, stature_ta1,
                age_ta1, age_ta2, marriage_ta,
                profession_ta, workcity_ta, income_ta,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        // Unlike the load handler, only a status of exactly "1" counts as success;
                        // a missing status or any other value shows the failure toast.
                        Log.i("&&&&&&&&", new String(responseBody));
                        String s = null;
                        try {
                            s = new JSONObject(new String(responseBody)).getString("status");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if ("1".equals(s)) {
                            HongNiangApplication.showToastShort("提交成功");
                            // Broadcasts with this action before closing, so receivers registered
                            // for it learn that the user info changed.
                            sendBroadcast(new Intent("net.hongniang.action.USER_INFO_CHANGE"));
                            finish();
                        } else {

                            // On failure the screen stays open with the picked values, so the menu
                            // item can be chosen again.
                            HongNiangApplication.showToastShort("提交失败");
                        }


                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        // A network failure likewise keeps the screen open.
                        HongNiangApplication.showToastShort("网络失败");

                    }
                });


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Supplies the action_search item that onOptionsItemSelected treats as submit.
        getMenuInflater().inflate(R.menu.menu_search, menu);
        return super.onCreateOptionsMenu(menu);
    }

    private void initView() {
        // Seven rows get this activity as their click listener, one per picker; onClick tells them
        // apart by id.
        reAge.setOnClickListener(this);
        reGraduate.setOnClickListener(this);
        reHeight.setOnClickListener(this);
        reIncome.setOnClickListener(this);
        reMarry.setOnClickListener(this);
        reJob.setOnClickListener(this);
        reWork.setOnClickListener(this);

    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_myinfo_require_activity;
    }

    @Override
    public void onClick(View v) {
        // Ids other than the seven rows fall through with no effect.
        switch (v.getId()) {
            case R.id.re_age:
                setAgeEvent();
                break;
            case R.id.re_height:
                setHeightEvent();
                break;
            case R.id.re_marry:
                setMarryEvent();
                break;
            case R.id.re_work:
                setWorkAddressEvent();
                break;
            case R.id.re_income:
                setIncomeEvent();
                break;
            case R.id.re_graduate:
                setGraduateEvent();
                break;
            case R.id.re_job:
                setJobEvent();
                break;
        }

    }

    private void setJobEvent() {
        StringPickerDialog jobDialog = new StringPickerDialog(this, new StringPickerDialog
                .OnNumberSetListener() {

            @Override
            public void onNumberSet(int number) {
                // number indexes Const.work; the chosen text becomes the row value and later
                // profession_ta.
                mJob.setText(Const.work[number]);

            }
        }, Const.work, R.string.activity_personal_info_job);
        jobDialog.show();
    }


    private void setHeightEvent() {
        RangePickerDialog heightDialog = new RangePickerDialog(this, new RangePickerDialog
                .OnNumberSetListener() {


            @Override
            public void onNumberSet(int minValue, int maxValue) {
                // Writes the range as "min-maxCM", so 150 and 160 give "150-160CM", the shape
                // setForComplete splits.
                mHeight.setText(minValue + "-" + maxValue + "CM");
            }
        }, 165, 175, 145, 220, R.string.activity_personal_info_dialog_title_height);
        heightDialog.show();
    }

    private void setAgeEvent() {

        RangePickerDialog ageDialog = new RangePickerDialog(this, new RangePickerDialog
                .OnNumberSetListener() {


            @Override
            public void onNumberSet(int minValue, int maxValue) {
                // Writes 20 and 25 as "20-25岁", with one "-" for setForComplete to split on.
                mAge.setText(minValue + "-" + maxValue + "岁");
            }
        }, 20, 25, 18, 99, R.string.activity_personal_info_dialog_title_age);
        ageDialog.show();


    }

    /**
     * Returns the larger argument: (30, 20) gives 30; on a tie both values are equal, so returning
     * minValue gives the same result.
     */
    private int setFormaxNumber(int minValue, int maxValue) {
        return minValue >= maxValue ? minValue : maxValue;
    }

    /**
     * Returns the smaller argument: (30, 20) gives 20.
     */
    private int setForminNumber(int minValue, int maxValue) {
        return minValue >= maxValue ? maxValue : minValue;

    }


    private void setIncomeEvent() {
        StringPickerDialog incomeDialog = new StringPickerDialog(this, new StringPickerDialog
                .OnNumberSetListener() {

            @Override
            public void onNumberSet(int number) {
                // number indexes Const.in_come; the text is sent unchanged as income_ta.
                mIncome.setText(Const.in_come[number]);
            }
        }, Const.in_come, R.string.activity_personal_info_dialog_title_income);
        incomeDialog.show();
    }

    private void setWorkAddressEvent() {

        HomePickerDialog workDialog = new HomePickerDialog(this, new HomePickerDialog
                .OnHomeSetListener() {

            @Override
            public void onHomeSet(String province, String city, String district) {

                // The three parts are joined with "-" and sent as one workcity_ta string; unlike
                // height and age, this row is never split.
                mWork.setText(province + "-" + city + "-" + district);

            }
        }, R.string.activity_personal_info_dialog_title_work);
        workDialog.show();
    }

    private void setMarryEvent() {
        StringPickerDialog marryDialog = new StringPickerDialog(this, new StringPickerDialog
                .OnNumberSetListener() {

            @Override
            public void onNumberSet(int number) {
                // number indexes Const.marrys; the chosen text is sent as marriage_ta.
                mMarry.setText(Const.marrys[number]);
            }
        }, Const.marrys, R.string.activity_personal_info_dialog_title_marry);
        marryDialog.show();

    }

    private void setGraduateEvent() {
        StringPickerDialog graduateDialog = new StringPickerDialog(this, new StringPickerDialog
                .OnNumberSetListener() {

            @Override
            public void onNumberSet(int number) {
                // number indexes Const.graduates; the chosen text is sent as education_ta.
                mGraduate.setText(Const.graduates[number]);
            }
        }, Const.graduates, R.string.activity_personal_info_dialog_title_sex);
        graduateDialog.show();

    }


}
