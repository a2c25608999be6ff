package com.eldevan.hongniang.utils;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Decoding pictures at a size fit to upload, and saving them as JPEG files.
 */
public class ImageUtils {
    private static final int MAX_SIDE = 800;

    /** Decodes the file scaled down by powers of two until neither side exceeds 800 px; null if unreadable. */
    public static Bitmap getImage(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / sample > MAX_SIDE || options.outHeight / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /** Writes the bitmap as JPEG at the given quality, creating the folder if needed. */
    public static void saveImageToSD(String filePath, Bitmap bitmap, int quality) throws IOException {
        if (bitmap == null) {
            throw new IOException("no bitmap for " + filePath);
        }
        File file = new File(filePath);
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            out.flush();
        } finally {
            out.close();
        }
    }

    /** Saves the user's new avatar and returns its path (written even if saving failed). */
    public static String saveMyImageToFile(Bitmap bitmap, int quality) {
        String path = Const.BITMAP_DIR + "avatar.jpg";
        try {
            saveImageToSD(path, bitmap, quality);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return path;
    }

    /** The file path of a picture picked from the gallery; null when the intent has no picture. */
    public static String getAbsoluteImagePath(Activity activity, Intent data) {
        Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = activity.getContentResolver().query(uri,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }
}
