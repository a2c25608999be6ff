package com.eldevan.hongniang.widget.dialog;

import android.content.Context;

/**
 * The share sheet of ShareScreenShotDialog for a page: title, text and link, with no picture.
 */
public class ShareDialog extends ShareScreenShotDialog {

    public ShareDialog(Context context) {
        super(context);
    }

    public void setShareInfo(String title, String content, String url) {
        setShareInfo(title, content, url, null);
    }
}
