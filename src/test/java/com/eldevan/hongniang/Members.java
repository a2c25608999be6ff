package com.eldevan.hongniang;

import android.widget.EditText;

import com.eldevan.hongniang.activity.LoginActivity;
import com.eldevan.hongniang.api.HongniangApi;
import com.eldevan.hongniang.bean.User;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.function.Consumer;

import org.json.JSONObject;
import org.robolectric.Robolectric;

/** Test support: members made through the app's own HongniangApi and sign-in screen, against TestServer. */
public final class Members {
    private static int next = (int) (System.nanoTime() % 10000000);

    /** A new member: phone code, register and basic profile as the app sends them; gives back its mid. */
    public static String register(String mobile, String password, String sex) {
        TestServer.start();
        call(h -> HongniangApi.getRegisterMobileCode(mobile, h));
        String code = TestServer.sms(mobile);
        String mid = call(h -> HongniangApi.registerNext(mobile, code, password, password, h)).optString("mid");
        call(h -> HongniangApi.registerComplete(mid, mobile, 170, "1995-5-5", "浙江-杭州-西湖区", "未婚", sex, h));
        return mid;
    }

    /** A fresh number for a new member. */
    public static String mobile() {
        return "139" + String.format("%08d", next++ % 100000000);
    }

    /** Registers a new member and signs it in on LoginActivity, as a person would; gives back the stored user. */
    public static User signIn(String sex) {
        String mobile = mobile();
        register(mobile, "pass123", sex);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText(mobile);
        ((EditText) login.findViewById(R.id.et_password)).setText("pass123");
        login.findViewById(R.id.button_login).performClick();
        TestServer.settle();
        return AppContext.getInstance().getLoginUser();
    }

    /** Sends one request through HongniangApi and gives back the server's answer. */
    public static JSONObject call(Consumer<AsyncHttpResponseHandler> request) {
        JSONObject[] answer = new JSONObject[1];
        request.accept(new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] body) {
                try {
                    answer[0] = new JSONObject(new String(body));
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
                throw new AssertionError("request failed", error);
            }
        });
        TestServer.waitFor(() -> answer[0] != null);
        return answer[0];
    }
}
