/*
 * Turns a press-and-hold gesture into a voice recording made through RecordButtonUtil. ACTION_DOWN
 * starts recording into a new cache file, and moves only swap the hint text. Up or cancel hands
 * off to finishRecord, which stops the recorder. It then either deletes the file and calls
 * onCancelRecord, or keeps the file as currentAudioPath and passes its path and length in whole
 * seconds to onFinishedRecord. A non-null recordingPath marks a take in progress, so later events
 * of a gesture whose start failed are ignored.
 */
package com.eldevan.hongniang.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.Toast;

import com.eldevan.hongniang.utils.RecordButtonUtil;

import java.io.File;

/**
 * Press and hold to record a voice note; release to finish. Sliding the finger up off the button,
 * or a take shorter than a second, cancels it.
 */
public class RecordButton extends Button {

    private static final long MIN_RECORD_MS = 1000;

    public interface OnFinishedRecordListener {
        void onFinishedRecord(String audioPath, int recordTime);

        void onCancelRecord();
    }

    private final RecordButtonUtil audioUtil = new RecordButtonUtil();
    private OnFinishedRecordListener listener;
    private String recordingPath;
    private String currentAudioPath;
    private long startTime;

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("按住 说话");
    }

    public void setOnFinishedRecordListener(OnFinishedRecordListener listener) {
        this.listener = listener;
    }

    public RecordButtonUtil getAudioUtil() {
        return audioUtil;
    }

    /** Path of the last finished recording, or null once a take was cancelled. */
    public String getCurrentAudioPath() {
        return currentAudioPath;
    }

    /** Plays the last finished recording; a second call stops it. */
    public void playRecord() {
        if (currentAudioPath != null) {
            audioUtil.startPlay(currentAudioPath, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The millisecond timestamp gives each take its own file name in the cache
                // directory.
                recordingPath = new File(getContext().getCacheDir(), "voice_" + System.currentTimeMillis() + ".amr").getPath();
                // When the recorder cannot start, recordingPath is cleared so the rest of this
                // gesture does nothing. Returning true still claims the gesture.
                if (!audioUtil.startRecord(recordingPath)) {
                    recordingPath = null;
                    Toast.makeText(getContext(), "无法录音", Toast.LENGTH_SHORT).show();
                    return true;
                }
                startTime = System.currentTimeMillis();
                setText("松开 结束");
                setPressed(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (recordingPath != null) {
                    // A negative Y means the finger is above the button's top edge, where letting
                    // go cancels.
                    setText(event.getY() < 0 ? "松开手指 取消录音" : "松开 结束");
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (recordingPath != null) {
                    // The take is kept only on a normal lift at or below the top edge;
                    // ACTION_CANCEL always discards it.
                    finishRecord(event.getAction() == MotionEvent.ACTION_UP && event.getY() >= 0);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void finishRecord(boolean keep) {
        audioUtil.stopRecord();
        setText("按住 说话");
        setPressed(false);
        // startTime was set only after startRecord succeeded, so this measures the actual take.
        long length = System.currentTimeMillis() - startTime;
        File file = new File(recordingPath);
        // Cleared before the callbacks run, so the next press starts from a clean state.
        recordingPath = null;
        // A 700 ms take released on the button has keep true but is under MIN_RECORD_MS, so it is
        // deleted, the too-short toast shows and onCancelRecord fires.
        if (!keep || length < MIN_RECORD_MS) {
            file.delete();
            currentAudioPath = null;
            if (keep) {
                Toast.makeText(getContext(), "录音时间太短", Toast.LENGTH_SHORT).show();
            }
            listener.onCancelRecord();
            return;
        }
        currentAudioPath = file.getPath();
        // Integer division truncates, so 2999 ms is reported as 2 seconds.
        listener.onFinishedRecord(currentAudioPath, (int) (length / 1000));
    }
}
