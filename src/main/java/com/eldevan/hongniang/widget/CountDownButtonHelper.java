package com.eldevan.hongniang.widget;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * Counts a button down from max seconds in steps of interval seconds, showing "n秒" and keeping it
 * disabled; at the end the default text comes back, the button is enabled and finish() is called.
 */
public class CountDownButtonHelper {
    private final Button mButton;
    private final String mDefaultText;
    private final CountDownTimer mTimer;
    private OnFinishListener mListener;

    public interface OnFinishListener {
        void finish();
    }

    public CountDownButtonHelper(Button button, String defaultText, int max, int interval) {
        mButton = button;
        mDefaultText = defaultText;
        mTimer = new CountDownTimer(max * 1000L, interval * 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                mButton.setText((millisUntilFinished + 500) / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                mButton.setEnabled(true);
                mButton.setText(mDefaultText);
                mListener.finish();
            }
        };
    }

    public void setOnFinishListener(OnFinishListener listener) {
        mListener = listener;
    }

    public void start() {
        mButton.setEnabled(false);
        mTimer.start();
    }
}
