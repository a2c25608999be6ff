/*
 * Shows a one-to-one text chat with a member through the EaseMob chat SDK. onCreate reads the
 * member's id, name and image from the intent, draws the header from the intent values, fills the
 * list from the stored conversation, and then asks the server for the member's profile so the
 * header can be refreshed. The send button builds a text message addressed to the member. On
 * success it clears the input and rebuilds the whole list from the conversation. The messages list
 * is shared with the adapter, so it is cleared and refilled in place and the adapter is then
 * notified.
 */
package com.eldevan.hongniang.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.eldevan.hongniang.HongNiangApplication;
import com.eldevan.hongniang.R;
import com.eldevan.hongniang.api.HongniangApi;
import com.eldevan.hongniang.bean.ChatUserInfoBean;
import com.eldevan.hongniang.utils.StringUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.squareup.picasso.Picasso;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

/**
 * 和会员聊天（环信）
 */
public class UserChatActivity extends BaseActionBarActivity implements View.OnClickListener {
    /**
     * The member's chat id from the "userId" extra, used both as the conversation key and as the
     * message recipient.
     */
    private String userId;
    private EditText chat_edit;
    private ArrayAdapter<String> adapter;
    /**
     * Final because the adapter keeps this exact list; showMessages refills it instead of
     * replacing it.
     */
    private final ArrayList<String> messages = new ArrayList<String>();

    @Override
    public int getLayoutId() {
        return R.layout.user_chat_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read first, because showMessages and getChatHerInfo below both depend on it.
        userId = getIntent().getStringExtra("userId");
        chat_edit = (EditText) findViewById(R.id.chat_edit);
        findViewById(R.id.chat_send).setOnClickListener(this);
        // Must exist before showMessages, which calls notifyDataSetChanged on it.
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, messages);
        ((ListView) findViewById(R.id.chat_list)).setAdapter(adapter);
        // Intent values fill the header at once, before the profile request answers.
        showHer(getIntent().getStringExtra("name"), getIntent().getStringExtra("image"));
        showMessages();
        HongniangApi.getChatHerInfo(userId, handler);
    }

    @Override
    protected void setActionBarTitle(ActionBar actionBar) {
        actionBar.setTitle(getIntent().getStringExtra("name"));
    }

    /**
     * An empty image leaves the photo view unchanged, so a later call without a photo keeps the
     * earlier one.
     */
    private void showHer(String name, String image) {
        ((TextView) findViewById(R.id.chat_name)).setText(name);
        if (!StringUtils.isEmpty(image)) {
            Picasso.with(this).load(image).into((ImageView) findViewById(R.id.chat_photo));
        }
    }

    private void showMessages() {
        messages.clear();
        // Each body is read as text and prefixed by direction: a received "hi" becomes "TA：hi",
        // and a sent one becomes "我：hi".
        for (EMMessage message : EMChatManager.getInstance().getConversation(userId).getAllMessages()) {
            messages.add((message.direct == EMMessage.Direct.SEND ? "我：" : "TA：")
                    + ((TextMessageBody) message.getBody()).getMessage());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        String content = chat_edit.getText().toString();
        // Empty input only shows a toast, and nothing is sent.
        if (StringUtils.isEmpty(content)) {
            HongNiangApplication.showToastShort("请输入内容");
            return;
        }
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        message.addBody(new TextMessageBody(content));
        // Addresses the message to the member whose conversation is shown.
        message.setReceipt(userId);
        EMChatManager.getInstance().sendMessage(message, new EMCallBack() {
            @Override
            public void onSuccess() {
                // Runs the view changes on the UI thread, whatever thread the callback arrives on.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        chat_edit.setText("");
                        showMessages();
                    }
                });
            }

            @Override
            public void onError(int code, String error) {
                HongNiangApplication.showToastShort("发送失败");
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    /**
     * Handles the getChatHerInfo reply: the body is turned into a String with the platform default
     * charset and then parsed. A null result or an empty nickname leaves the header as the intent
     * set it.
     */
    AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            ChatUserInfoBean her = ChatUserInfoBean.getUserInfoData(new String(responseBody));
            if (her != null && !StringUtils.isEmpty(her.getNickname())) {
                showHer(her.getNickname(), her.getPhoto_s());
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // On failure the header keeps the intent values.
            HongNiangApplication.showToast("网络出现问题");
        }
    };
}
