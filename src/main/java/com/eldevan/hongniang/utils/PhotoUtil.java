package com.eldevan.hongniang.utils;

import java.io.File;

/**
 * Where the camera writes the picture it takes: the same file on every call, so the path given
 * to the camera is the one read back in onActivityResult.
 */
public class PhotoUtil {

    public static String getPhotoPath() {
        new File(Const.BITMAP_DIR).mkdirs();
        return Const.BITMAP_DIR + "camera.jpg";
    }
}
