/*
 * First step of a password reset: the user types a phone number, asks for a verification code, and
 * then moves on with the phone and the typed code. Asking for a code disables the button and
 * starts a countdown whose finish listener turns the button back on, and the request goes out
 * through the shared handler. The Next menu item checks only that both fields are filled and
 * passes them as extras to ForgetPwdNextActivity; the code itself is not checked on this screen.
 */
package com.eldevan.hongniang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.eldevan.hongniang.HongNiangApplication;
import com.eldevan.hongniang.R;
import com.eldevan.hongniang.api.HongniangApi;
import com.eldevan.hongniang.utils.StringUtils;
import com.eldevan.hongniang.widget.CountDownButtonHelper;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.rengwuxian.materialedittext.MaterialEditText;

import cz.msebera.android.httpclient.Header;

public class ForgetPwdActivity extends BaseActionBarActivity {

    private MaterialEditText mobile;
    private MaterialEditText code;
    private Button code_button;
    private String mMobile;

    @Override
    public int getLayoutId() {
        return R.layout.forget_password_one_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        mobile = (MaterialEditText) findViewById(R.id.mobile_number);
        code = (MaterialEditText) findViewById(R.id.code);
        code_button = (Button) findViewById(R.id.code_button);
        code_button.setTextColor(getResources().getColor(R.color.white));
        code_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String mobilestr = mobile.getText().toString().trim();
                // An empty phone field does nothing, with no message shown.
                if (!StringUtils.isEmpty(mobilestr)) {
                    // Stays disabled until the countdown's finish listener runs, so a code cannot
                    // be asked for again during the countdown.
                    code_button.setEnabled(false);
                    CountDownButtonHelper buttonHelper = new CountDownButtonHelper(code_button, "获取验证码", 60, 1);
                    buttonHelper.setOnFinishListener(new CountDownButtonHelper.OnFinishListener() {
                        @Override
                        public void finish() {
                            code_button.setEnabled(true);
                        }
                    });
                    buttonHelper.start();
                    // A failed request shows a toast, but the button stays disabled until the
                    // countdown ends.
                    HongniangApi.getForgetPassword(mobilestr, handler);
                }
            }
        });
    }

    public AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            // the code reaches the phone by SMS; the server checks the one typed when the new password is sent
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            HongNiangApplication.showToastShort("网络异常，验证码获取失败");
        }
    };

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
                    // The phone number is read again here, so it can differ from the one the code
                    // was sent to if the field was edited in between.
                    mMobile = mobile.getText().toString().trim();
                    Intent intent = new Intent(this, ForgetPwdNextActivity.class);
                    // Both values are trimmed and passed as the extras "code" and "phone", which
                    // ForgetPwdNextActivity reads under those names.
                    intent.putExtra("code", code.getText().toString().trim());
                    intent.putExtra("phone", mMobile);
                    startActivity(intent);
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns true only when both fields are non-empty after trimming; otherwise it shows a toast
     * and focuses the first empty field.
     */
    private boolean prepareForLogin() {
        boolean valid = false;
        String mobilestr = mobile.getText().toString().trim();
        if (StringUtils.isEmpty(mobilestr)) {
            HongNiangApplication.showToastShort("请输入你的手机号");
            mobile.requestFocus();
        } else {
            String codestr = code.getText().toString().trim();
            if (StringUtils.isEmpty(codestr)) {
                HongNiangApplication.showToastShort("验证码不能为空");
                code.requestFocus();
            } else {
                valid = true;
            }
        }
        return valid;
    }
}
