// Stand-in for the Easemob chat SDK (com.easemob.chat.EMChatManager). No chat server: conversations
// live in memory for this process, and sending a message only adds it to its conversation.
package com.easemob.chat;

import com.easemob.EMCallBack;

import java.util.HashMap;
import java.util.Map;

public class EMChatManager {
    private static final EMChatManager INSTANCE = new EMChatManager();
    private final Map<String, EMConversation> conversations = new HashMap<String, EMConversation>();
    private String currentUser;

    public static EMChatManager getInstance() {
        return INSTANCE;
    }

    /** Succeeds for any non-empty user and password; the callback runs at once on this thread. */
    public void login(String user, String password, EMCallBack callback) {
        if (user == null || user.length() == 0 || password == null || password.length() == 0) {
            callback.onError(-1, "user or password is empty");
            return;
        }
        currentUser = user;
        callback.onSuccess();
    }

    public void logout(EMCallBack callback) {
        currentUser = null;
    }

    /** Nothing to load: conversations are kept in memory only. */
    public void loadAllConversations() {
    }

    public String getCurrentUser() {
        return currentUser;
    }

    /** The conversation with username, made empty the first time. */
    public synchronized EMConversation getConversation(String username) {
        EMConversation c = conversations.get(username);
        if (c == null) {
            c = new EMConversation();
            conversations.put(username, c);
        }
        return c;
    }

    /** Adds message to the conversation with its receipt and reports success. */
    public void sendMessage(EMMessage message, EMCallBack callback) {
        getConversation(message.getTo()).addMessage(message);
        callback.onSuccess();
    }
}
