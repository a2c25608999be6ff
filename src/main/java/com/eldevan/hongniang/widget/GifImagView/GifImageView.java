package com.eldevan.hongniang.widget.GifImagView;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Plays GIF bytes frame by frame with android.graphics.Movie, scaled to fit and centred. Bytes that
 * are not an animated GIF are shown as a still image; null bytes leave the view as it is.
 */
public class GifImageView extends ImageView {

    private Movie movie;
    private boolean playing;
    private long startTime;

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Movie draws only in software.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setBytes(byte[] bytes) {
        playing = false;
        movie = null;
        if (bytes == null) {
            return;
        }
        movie = Movie.decodeByteArray(bytes, 0, bytes.length);
        if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
            movie = null;
            setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
        }
        invalidate();
    }

    /** Plays the bytes last set, from their first frame. */
    public void startAnimation() {
        playing = movie != null;
        startTime = 0;
        invalidate();
    }

    @Override
    public void setImageResource(int resId) {
        movie = null;
        playing = false;
        super.setImageResource(resId);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!playing) {
            super.onDraw(canvas);
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (startTime == 0) {
            startTime = now;
        }
        int length = movie.duration() > 0 ? movie.duration() : 1000;
        movie.setTime((int) ((now - startTime) % length));
        float scale = Math.min(getWidth() / (float) movie.width(), getHeight() / (float) movie.height());
        canvas.save();
        canvas.translate((getWidth() - movie.width() * scale) / 2, (getHeight() - movie.height() * scale) / 2);
        canvas.scale(scale, scale);
        movie.draw(canvas, 0, 0);
        canvas.restore();
        invalidate();
    }
}
