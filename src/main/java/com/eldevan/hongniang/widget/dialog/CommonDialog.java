package com.eldevan.hongniang.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.eldevan.hongniang.R;

/**
 * Base of the app's dialogs: a frame with a title (shown once set), the subclass's content and a
 * negative button (shown once set). The frame is set in the constructor, so a subclass's onCreate
 * can change the window after super.onCreate.
 */
public class CommonDialog extends Dialog {
    private TextView mTitle;
    private FrameLayout mContent;
    private Button mNegative;

    public CommonDialog(Context context, int theme) {
        super(context, theme);
        init();
    }

    public CommonDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    private void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View frame = getLayoutInflater().inflate(R.layout.common_dialog_frame, null);
        mTitle = (TextView) frame.findViewById(R.id.common_dialog_title);
        mContent = (FrameLayout) frame.findViewById(R.id.common_dialog_content);
        mNegative = (Button) frame.findViewById(R.id.common_dialog_negative);
        setContentView(frame);
    }

    @Override
    public void setTitle(CharSequence title) {
        mTitle.setText(title);
        mTitle.setVisibility(View.VISIBLE);
    }

    /** Puts the view in the frame, with padding pixels around it. */
    public void setContent(View content, int padding) {
        mContent.removeAllViews();
        mContent.setPadding(padding, padding, padding, padding);
        mContent.addView(content);
    }

    public void setContent(View content) {
        setContent(content, 0);
    }

    public void setNegativeButton(String text, final DialogInterface.OnClickListener listener) {
        mNegative.setText(text);
        mNegative.setVisibility(View.VISIBLE);
        mNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(CommonDialog.this, DialogInterface.BUTTON_NEGATIVE);
            }
        });
    }
}
