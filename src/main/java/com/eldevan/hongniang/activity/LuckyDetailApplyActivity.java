/*
 * A form for entering a lucky draw: name, phone, a region picked from a province-city-district
 * dialog and an optional address detail. onCreate binds the views, registers this activity for the
 * picker row and both buttons, then reads the logged-in user's id and the draw id that the detail
 * screen passed as "id". Ensure validates the form first, then submits all values with a progress
 * dialog showing; the response handler dismisses that dialog, shows the outcome and closes the
 * screen. Cancel closes it without sending anything.
 */
package com.eldevan.hongniang.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.eldevan.hongniang.AppContext;
import com.eldevan.hongniang.HongNiangApplication;
import com.eldevan.hongniang.R;
import com.eldevan.hongniang.api.HongniangApi;
import com.eldevan.hongniang.utils.DialogHelper;
import com.eldevan.hongniang.utils.StringUtils;
import com.eldevan.hongniang.widget.HomePickerDialog;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class LuckyDetailApplyActivity extends AppCompatActivity implements View.OnClickListener
{

    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_address)
    TextView etAddress;
    @Bind(R.id.address_choice)
    RelativeLayout addressChoice;
    @Bind(R.id.et_address_detail)
    EditText etAddressDetail;
    @Bind(R.id.ensure)
    Button ensure;
    @Bind(R.id.cancel)
    Button cancel;

  /**
   * These hold the values read at the last validation or submit; they are refilled from the views
   * on every attempt.
   */
  private String name=null;
  private String phone=null;
  private String address = null;
  private String region = null;
  private String addressDetail  = null;
  private String pid = null;
  private String userid = null;//当前登录用户id
  /**
   * Created only when a submit starts; both handler callbacks dismiss it, so it must be set before
   * the request is sent.
   */
  private ProgressDialog dialog = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_lucky_apply);
        ButterKnife.bind(this);
        addressChoice.setOnClickListener(this);
        ensure.setOnClickListener(this);
        cancel.setOnClickListener(this);
        initDatas();
    }


    private void initDatas() {
      Intent intent = getIntent();
        // Needs a logged-in user; this id is sent as the entrant.
        userid = AppContext.getInstance().getLoginUser().getMid();
        // The draw id arrives under "id" and is turned into text for the request.
        pid = intent.getSerializableExtra("id").toString();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.address_choice:
                HomePickerDialog addressDialog = new HomePickerDialog(this, new HomePickerDialog.OnHomeSetListener() {
                    @Override
                    public void onHomeSet(String province, String city, String district)
                    {
                        // The picked parts are joined with hyphens, for example "A-B-C", and the
                        // result is what validation checks as the region.
                        etAddress.setText(province + "-" + city
                                + "-" + district);
                    }
                }, R.string.lucky_apply_message_address);
                addressDialog.show();
                break;
            case R.id.ensure:

                if (prepareForEnsure())
                {
                    // The fields are read again after validation, so the values sent are the ones
                    // on screen when Ensure was pressed.
                    name = String.valueOf(etName.getText());
                    phone = String.valueOf(etPhone.getText());
                    region = etAddress.getText().toString();
                    addressDetail = etAddressDetail.getText().toString();
                    // Region and detail are joined with no separator, so "A-B-C" and "Room 5" give
                    // "A-B-CRoom 5"; an empty detail sends the region alone.
                    address=region+addressDetail;
                    dialog = DialogHelper.getProgressDialog(this,"正在提交，请稍候...");
                    dialog.show();
                    HongniangApi.getLuckyDetailApply(userid,pid,name,phone,address,handler);
                }
                break;
            case R.id.cancel:
                finish();
                break;
        }
    }

    /**
     * Checks name, phone and region in that order and stops at the first empty one, showing a
     * toast and moving focus there; it returns true only when all three hold text, and the address
     * detail is never checked.
     */
    private boolean prepareForEnsure()  {
        boolean flag = false;

        name = String.valueOf(etName.getText());
        if (StringUtils.isEmpty(name)) {
            HongNiangApplication.showToastShort("姓名不能为空");
            etName.requestFocus();

        } else {
            phone = String.valueOf(etPhone.getText());
            if (StringUtils.isEmpty(phone)) {
                HongNiangApplication.showToastShort("手机号码不能为空");
                etPhone.requestFocus();

            } else {
                region = etAddress.getText().toString();
                if (StringUtils.isEmpty(region)) {
                    HongNiangApplication.showToastShort("地址不能为空");
                    etAddress.requestFocus();

                } else {
                    flag = true;
                }
            }
        }
        return flag;
    }
    /**
     * Both outcomes dismiss the progress dialog and close the screen; only the toast text differs.
     */
    AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler()
    {
        @Override
        public void onSuccess(int i, Header[] headers, byte[] bytes)
        {
            // Only status 1 means the entry was taken; the server refuses a second entry, or one
            // the draw's conditions rule out.
            String status = null;
            try {
                // If the body is not JSON or has no "status", status stays null and the failure
                // toast is shown.
                status = new JSONObject(new String(bytes)).getString("status");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            HongNiangApplication.showToastShort("1".equals(status) ? "恭喜您，提交成功" : "对不起，提交失败");
            dialog.dismiss();
            finish();

        }

        @Override
        public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
            dialog.dismiss();
            // Closing here means a network error also discards what was typed into the form.
            HongNiangApplication.showToastShort("网路出现问题");
            finish();
        }
    };
}
