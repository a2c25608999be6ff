// Stand-in for the Easemob chat SDK (com.easemob.chat.EMChat): only the members the app calls.
package com.easemob.chat;

import android.content.Context;

public class EMChat {
    private static final EMChat INSTANCE = new EMChat();

    public static EMChat getInstance() {
        return INSTANCE;
    }

    /** Nothing to set up: the stand-in has no server and keeps chats in memory. */
    public void init(Context context) {
    }
}
