/*
 * Shows a login form, checks that both fields are non-empty and posts the credentials through
 * HongniangApi.login, then handles the JSON reply in handler. On a status other than "0" it builds
 * a LoginUserBean from "data", whose User comes from "data.minfo", and saves that user via
 * AppContext. It then starts the Easemob chat login with the member id, broadcasts a login-change
 * intent and finishes. login() sets the name and pwd fields and the progress dialog, and the
 * response handler reads them later.
 */
package com.eldevan.hongniang.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.eldevan.hongniang.AppContext;
import com.eldevan.hongniang.HongNiangApplication;
import com.eldevan.hongniang.R;
import com.eldevan.hongniang.api.HongniangApi;
import com.eldevan.hongniang.bean.LoginUserBean;
import com.eldevan.hongniang.bean.User;
import com.eldevan.hongniang.interf.BaseViewInterface;
import com.eldevan.hongniang.utils.DialogHelper;
import com.eldevan.hongniang.utils.StringUtils;
import com.eldevan.hongniang.utils.UIController;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登陆界面
 */
public class LoginActivity extends BaseActionBarActivity implements View.OnClickListener, BaseViewInterface {
    @Bind(R.id.et_username)
    AutoCompleteTextView etUsername;
    @Bind(R.id.iv_clear_username)
    ImageView ivClearUsername;
    @Bind(R.id.et_password)
    EditText etPassword;

    @Bind(R.id.iv_clear_password)
    ImageView ivClearPassword;
    @Bind(R.id.button_login)
    Button buttonLogin;
    @Bind(R.id.register)
    TextView register;
    @Bind(R.id.forget)
    TextView forget;

    /**
     * A new dialog is created on each login attempt; handler dismisses it on parse failure, on
     * status "0", on HTTP failure and before finishing after success.
     */
    private ProgressDialog dialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initView, which calls methods on the bound fields and would
        // otherwise hit null views.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_activity;
    }


    @Override
    public void onClick(View v) {
        // The five ids handled here are exactly the views that initView registers this listener
        // on.
        switch (v.getId()) {
            case R.id.iv_clear_username:
                // The Editable is cleared in place, which also fires the text watcher that updates
                // the clear icon.
                etUsername.getText().clear();
                etUsername.requestFocus();
                break;
            case R.id.iv_clear_password:
                etPassword.getText().clear();
                etPassword.requestFocus();
                break;
            case R.id.button_login:
                login();
                break;
            case R.id.register://注册
                UIController.jump(this, RegisterActivity.class);
                break;
            case R.id.forget:  //忘记密码
                UIController.jump(this, ForgetPwdActivity.class);
                break;
        }

    }

    /**
     * These capture the credentials at send time, so handler stores and uses what was actually
     * sent even if the fields are edited while the request is running.
     */
    private String name;
    private String pwd;
    /**
     * 登录
     */
    private void login() {

        // On an empty field prepareForLogin has already shown a toast and moved focus there, so no
        // dialog is shown and no request is sent.
        if (prepareForLogin()) {

             name = etUsername.getText().toString();//手机号/用户名
             pwd = etPassword.getText().toString();//密码

            dialog = DialogHelper.getProgressDialog(this, "正在登录");
            dialog.show();

            // This returns at once; the reply is delivered later to handler.
            HongniangApi.login(name, pwd, handler);

        }

    }

    public AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

            JSONObject json = null;
            String status = ""; //存放json的返回状态值
            try {
                // The body is decoded with the platform default charset; a malformed body or a
                // missing "status" key lands in the catch below.
                json = new JSONObject(new String(responseBody));
                status = json.getString("status");

            } catch (JSONException e) {
                e.printStackTrace();
                dialog.dismiss();
                HongNiangApplication.showToastShort("对不起，无法登录");
                return;
            }

            //如果返回的状态为0，登陆失败
            if (status.equals("0")) {
                // Status "0" is the only failure value; any other string, for example "1", takes
                // the success branch.
                dialog.dismiss();
                HongNiangApplication.showToastShort("用户名和密码不匹配");
            } else {//否则登陆成功，把登录成功后返回的user信息存储在本地
                // The bean is filled from the whole "data" object, then its user is replaced by
                // the one parsed separately from "data.minfo".
                JSONObject jsonObject = json.optJSONObject("data");
                LoginUserBean bean = new Gson().fromJson(jsonObject.toString(), LoginUserBean.class);

                User user=new Gson().fromJson(json.optJSONObject("data").optJSONObject("minfo").toString(),User.class);
                bean.setUser(user);
                // The typed name and password are written into the user before saving, so the
                // stored copy holds the credentials that were entered.
                bean.getUser().setUserName(name);
                bean.getUser().setPassword(pwd);

                AppContext.getInstance().saveUserInfo(bean.getUser());   //把登录成功后返回的user信息存储在本地
                // The member id becomes the chat account name, and the chat login below pairs it
                // with the same password.
                String userid=user.getMid();
                Log.i("*******userid",userid);
                //登陆环信聊天
                setForChat(userid, pwd);

                // The dialog is dismissed before handleSuccessLogin finishes the activity.
                dialog.dismiss();
                handleSuccessLogin();

            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // AsyncHttpClient routes non-2xx statuses and network errors here, and both give the
            // same toast.
            dialog.dismiss();
            HongNiangApplication.showToastShort("对不起，无法登录");
        }
    };

    /**
     * The parameter name shadows the field name. Errors are only logged, so a failed chat login
     * leaves the web login and the saved user in place.
     */
    private void setForChat(final String name, String pwd) {
        EMChatManager.getInstance().login(name, pwd, new EMCallBack() {//回调
            @Override
            public void onSuccess() {
                try {
                    // The try keeps exceptions from saving the name or loading conversations
                    // inside this callback, where they are only printed.
                    AppContext.getInstance().setUserName(name);
                    // 加载所有的会话
                    EMChatManager.getInstance().loadAllConversations();
                    Log.i("^^^^^^^huanxin", "环信登录聊天成功");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onProgress(int progress, String status) {
                Log.i("****88",status);
            }

            @Override
            public void onError(int code, String message) {
                Log.i("****onError",message);
            }
        });
    }

    private void handleSuccessLogin() {
        // Components listening for this action can refresh their login state, and the activity
        // then closes.
        sendBroadcast(new Intent("net.hongniang.action.USER_LOGIN_CHANGE"));//发送广播
        finish();
        HongNiangApplication.showToastShort("登录成功");
    }

    private boolean prepareForLogin() {
        // Only emptiness is checked. The user name is checked first, so its toast and focus win
        // when both fields are empty.
        String userName = etUsername.getText().toString();
        if (StringUtils.isEmpty(userName)) {
            HongNiangApplication.showToastShort("请输入你的手机号");
            etUsername.requestFocus();
            return false;
        }
        String password = etPassword.getText().toString();
        if (StringUtils.isEmpty(password)) {
            HongNiangApplication.showToastShort("密码不能为空");
            etPassword.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void initView() {
        // All five clickable views share onClick, which tells them apart by id.
        register.setOnClickListener(this);
        forget.setOnClickListener(this);
        buttonLogin.setOnClickListener(this);
        ivClearPassword.setOnClickListener(this);
        ivClearUsername.setOnClickListener(this);
        etUsername.addTextChangedListener(mUserWatcher);
        etPassword.addTextChangedListener(mPasswordWatcher);

    }

    /**
     * 用户名输入框监听
     */
    private final TextWatcher mUserWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // In beforeTextChanged, s is the text before the pending edit, and the icon's
            // visibility follows whether that text is empty.
            ivClearUsername.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    /**
     * 密码输入框监听
     */
    private final TextWatcher mPasswordWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Same rule as the user name watcher, applied to the password field and its clear
            // icon.
            ivClearPassword.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public void initData() {

    }

}
