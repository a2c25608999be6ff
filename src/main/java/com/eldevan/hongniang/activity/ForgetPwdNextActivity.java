/*
 * Second step of a password reset: it takes the code and phone passed in from ForgetPwdActivity,
 * checks that the two password fields match, and sends all three to the server. submitHandler
 * reads an integer "status" from the reply and then goes back to the login screen on 1, or shows a
 * message for -1 or 0.
 */
package com.eldevan.hongniang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import com.eldevan.hongniang.HongNiangApplication;
import com.eldevan.hongniang.R;
import com.eldevan.hongniang.api.HongniangApi;
import com.eldevan.hongniang.utils.StringUtils;
import com.eldevan.hongniang.utils.UIController;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.rengwuxian.materialedittext.MaterialEditText;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPwdNextActivity extends BaseActionBarActivity {

    private String code;
    private String mobile;
    private MaterialEditText password;
    private MaterialEditText repassword;
    /**
     * Keeps its value between replies; if a reply has no readable integer "status", the previous
     * value, 0 at first, decides the outcome.
     */
    private int status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.forget_password_two_activity;
    }

    private void initView() {
        code = getIntent().getStringExtra("code");
        mobile = getIntent().getStringExtra("phone");
        password = (MaterialEditText) findViewById(R.id.password);
        repassword = (MaterialEditText) findViewById(R.id.repassword);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_register, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_next:
                if (prepareForLogin()) {
                    // Sends the code and phone from the intent together with the trimmed new
                    // password.
                    HongniangApi.getForgetPasswordNext(code, mobile, password.getText().toString().trim(), submitHandler);
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Valid only if both fields are non-empty after trimming and equal; a mismatch moves focus
     * back to the first password field.
     */
    private boolean prepareForLogin() {
        boolean valid = false;
        String pwdstr = password.getText().toString().trim();
        if (StringUtils.isEmpty(pwdstr)) {
            HongNiangApplication.showToastShort("密码不能为空");
            password.requestFocus();
        } else {
            String repwdstr = repassword.getText().toString().trim();
            if (StringUtils.isEmpty(repwdstr)) {
                HongNiangApplication.showToastShort("确认密码不能为空");
                repassword.requestFocus();
            } else {
                if (!pwdstr.equals(repwdstr)) {
                    HongNiangApplication.showToastShort("密码不一致");
                    password.requestFocus();
                } else {
                    valid = true;
                }
            }
        }
        return valid;
    }

    public AsyncHttpResponseHandler submitHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            Log.i("****registerSencondSuccess", new String(responseBody));
            try {
                JSONObject object = new JSONObject(new String(responseBody));
                status = object.getInt("status");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (status == 1) {
                // FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing LoginActivity
                // in the task, which includes both reset screens.
                startActivity(new Intent(ForgetPwdNextActivity.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }
            // Any status other than 1, -1 or 0 shows nothing.
            if (status == -1) {
                HongNiangApplication.showToast("对不起，该手机号码未认证");
            }
            if (status == 0) {
                HongNiangApplication.showToast("对不起，修改失败");
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            HongNiangApplication.showToastShort("网络异常，提交失败");
        }
    };
}
