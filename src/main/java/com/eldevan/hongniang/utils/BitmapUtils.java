package com.eldevan.hongniang.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import java.io.IOException;

/**
 * Screenshots of a view, for sharing.
 */
public class BitmapUtils {

    /**
     * Draws the view on a white bitmap. A ScrollView is drawn whole, past the visible part.
     * Null while the view has no size yet.
     */
    public static Bitmap createScreenShot(View view) {
        if (view instanceof ScrollView && ((ViewGroup) view).getChildCount() > 0) {
            view = ((ViewGroup) view).getChildAt(0);
        }
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /** A copy scaled to width x height; null for a null bitmap. */
    public static Bitmap zoomImage(Bitmap bitmap, double width, double height) {
        if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postScale((float) (width / bitmap.getWidth()), (float) (height / bitmap.getHeight()));
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** Saves the screenshot as Const.BITMAP_DIR/screenshot.jpg. */
    public static void saveBitmapToSD(Bitmap bitmap) {
        try {
            ImageUtils.saveImageToSD(Const.BITMAP_DIR + "screenshot.jpg", bitmap, 90);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
