package com.eldevan.hongniang.chatdb;

import android.content.Context;
import android.content.SharedPreferences;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;

/**
 * Holds the chat (Easemob) user id of the signed-in user; it is kept in preferences once onInit has
 * given a context.
 */
public class HongniangHXSDKHelper {

    private static final String KEY_HXID = "hxid";
    private SharedPreferences prefs;
    private String hxId;

    public void onInit(Context context) {
        prefs = context.getSharedPreferences("hx_sdk", Context.MODE_PRIVATE);
        hxId = prefs.getString(KEY_HXID, null);
    }

    public String getHXId() {
        return hxId;
    }

    public void setHXId(String hxId) {
        this.hxId = hxId;
        if (prefs != null) {
            prefs.edit().putString(KEY_HXID, hxId).apply();
        }
    }

    /** Signs out of chat and forgets the chat id. unbindDeviceToken has no meaning without push. */
    public void logout(boolean unbindDeviceToken, EMCallBack callback) {
        setHXId(null);
        EMChatManager.getInstance().logout(callback);
    }
}
