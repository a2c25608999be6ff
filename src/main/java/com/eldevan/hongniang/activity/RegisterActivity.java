/*
 * Collects a mobile number, an SMS code and a password typed twice, and registers them in two
 * requests. The code button sends the number to the server through handler and stays disabled
 * until the countdown helper reports finish. The menu's next action checks the four fields
 * locally. When all of them pass, it submits them through submitHandler, whose reply must carry
 * mid and moblie. Those two values are stored in fields and passed on to PersonalInfoActivity.
 */
package com.eldevan.hongniang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActionBarActivity {

    private MaterialEditText mobile;
    private MaterialEditText code;
    private Button code_button;
    private MaterialEditText password;
    private MaterialEditText repassword;
    /**
     * Both are set only by submitHandler from the registration reply and are forwarded under the
     * extras "mid" and "moblie", the same key spelling read from the reply.
     */
    private String mid;
    private String mobileNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();

    }

    private void initView() {
        mobile = (MaterialEditText) findViewById(R.id.mobile_number);
        code = (MaterialEditText) findViewById(R.id.code);

        password = (MaterialEditText) findViewById(R.id.password);
        repassword = (MaterialEditText) findViewById(R.id.repassword);

        code_button = (Button) findViewById(R.id.code_button);
        code_button.setTextColor(getResources().getColor(R.color.white));

        code_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mobilestr = mobile.getText().toString().trim();
                // A blank number, after trim, sends nothing and leaves the button enabled, without
                // any toast.
                if (StringUtils.isEmpty(mobilestr)) {
                    return;
                }
                HongniangApi.getRegisterMobileCode(mobilestr, handler);
                // Disabled before the countdown starts, so a second tap cannot request another
                // code; the finish listener below is the only place that enables it again.
                code_button.setEnabled(false);
                CountDownButtonHelper buttonHelper = new CountDownButtonHelper(code_button, "获取验证码", 60, 1);
                buttonHelper.setOnFinishListener(new CountDownButtonHelper.OnFinishListener() {
                    @Override
                    public void finish() {
                        code_button.setEnabled(true);
                    }
                });
                buttonHelper.start();
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.register_activity;
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_register, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only action_next is handled, and every item, handled or not, still goes to the
        // superclass.
        switch (item.getItemId()) {
            case R.id.action_next:
                // Nothing is sent when a check fails; prepareForRegister has already shown a toast
                // and moved focus.
                if (prepareForRegister())
                    HongniangApi.registerNext(mobile.getText().toString().trim(),
                            code.getText().toString().trim(), password.getText().toString().trim(),
                            repassword.getText().toString().trim(), submitHandler);
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Walks the fields in screen order and stops at the first problem, so each tap shows at most
     * one toast. cancel starts true and is cleared only in the innermost branch, where both
     * passwords are non-empty and equal, so the result is true only there. Example: password "abc"
     * with confirmation "abd" fails the equality test, shows the mismatch toast and focuses the
     * first password field. Both passwords are compared after trim.
     */
    private boolean prepareForRegister() {
        boolean cancel = true;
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
                // the code typed is checked by the server when it is sent with the passwords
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
                        } else cancel = false;
                    }
                }
            }
        }
        return !cancel;
    }

    /**
     * Handles the reply to the code request. Status "-4" (number already registered) and "-1"
     * (number format rejected) each get their own toast. Any other status, including null from a
     * body that fails to parse, shows nothing, and the countdown keeps running in every case.
     */
    public AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
            String result = new String(bytes);
            String status = null;
            try {
                JSONObject jsonObject = new JSONObject(result);
                status = jsonObject.getString("status");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if ("-4".equals(status)) {
                HongNiangApplication.showToast("号码已注册，请重新输入号码");
            }
            if ("-1".equals(status)) {
                HongNiangApplication.showToast("号码格式不正确，请重新输入号码");
            }

        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
            HongNiangApplication.showToastShort("网络异常，验证码获取失败");
        }
    };

    public AsyncHttpResponseHandler submitHandler = new AsyncHttpResponseHandler() {
        // The reply counts as success only if both mid and moblie can be read; getString throws
        // when either key is missing, and that lands in the catch.
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
            Log.i("****registerSuccess", new String(bytes));
            JSONObject object = null;
            try {
                object = new JSONObject(new String(bytes));
                mid = object.getString("mid");
                mobileNumber = object.getString("moblie");

            } catch (JSONException e) {
                e.printStackTrace();
                // a refusal (the code typed is not the one sent) comes back without mid
                HongNiangApplication.showToastShort(object == null ? "提交失败" : "验证码不不正确");
                return;
            }
            // Reached only after both values were read, so the next screen gets non-null extras.
            Intent intent = new Intent(RegisterActivity.this, PersonalInfoActivity.class);
            intent.putExtra("mid", mid);
            intent.putExtra("moblie", mobileNumber);
            startActivity(intent);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
            HongNiangApplication.showToastShort("网络异常，提交失败");
        }

    };


}
