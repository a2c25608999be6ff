package com.eldevan.hongniang.utils;

import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.util.Log;
import android.widget.TextView;

/**
 * Records voice to a file with MediaRecorder and plays a file or URL with MediaPlayer. Starting
 * playback while one is running stops it instead. The listener hears starPlay when the sound
 * starts and stopPlay when it ends or is stopped.
 */
public class RecordButtonUtil {

    private static final String TAG = "RecordButtonUtil";

    public interface OnPlayListener {
        void stopPlay();

        void starPlay();
    }

    private MediaRecorder recorder;
    private MediaPlayer player;
    private OnPlayListener playListener;

    public void setOnPlayListener(OnPlayListener listener) {
        playListener = listener;
    }

    /** Starts recording AMR audio into path; false when the microphone could not be started. */
    public boolean startRecord(String path) {
        stopRecord();
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(path);
            recorder.prepare();
            recorder.start();
            return true;
        } catch (Exception e) {
            Log.w(TAG, "cannot record", e);
            recorder.release();
            recorder = null;
            return false;
        }
    }

    public void stopRecord() {
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stop() throws when nothing was recorded yet; the file is then unusable anyway.
            Log.w(TAG, "empty recording", e);
        }
        recorder.release();
        recorder = null;
    }

    /** Plays path (a file or URL); durationView, if given, shows the length in seconds, e.g. 7". */
    public void startPlay(String path, final TextView durationView) {
        if (player != null) {
            stopPlay();
            return;
        }
        player = new MediaPlayer();
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (durationView != null) {
                    durationView.setText(mp.getDuration() / 1000 + "\"");
                }
                mp.start();
                if (playListener != null) {
                    playListener.starPlay();
                }
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stopPlay();
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                stopPlay();
                return true;
            }
        });
        try {
            player.setDataSource(path);
            player.prepareAsync();
        } catch (Exception e) {
            Log.w(TAG, "cannot play " + path, e);
            stopPlay();
        }
    }

    public void stopPlay() {
        if (player == null) {
            return;
        }
        player.release();
        player = null;
        if (playListener != null) {
            playListener.stopPlay();
        }
    }
}
