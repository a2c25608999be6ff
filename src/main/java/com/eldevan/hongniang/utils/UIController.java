package com.eldevan.hongniang.utils;

import android.content.Context;
import android.content.Intent;

import com.eldevan.hongniang.AppContext;
import com.eldevan.hongniang.activity.LoginActivity;

/**
 * 界面跳转
 */
public class UIController {

    public static void jump(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }

    public static void getLoginActivity(Context context) {
        jump(context, LoginActivity.class);
    }

    public static void clearAppCache(Context context) {
        ((AppContext) context.getApplicationContext()).clearAppCache();
    }
}
