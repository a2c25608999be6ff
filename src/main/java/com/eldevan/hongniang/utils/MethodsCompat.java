package com.eldevan.hongniang.utils;

import android.content.Context;

import java.io.File;

/** Calls that older Android versions lack. */
public class MethodsCompat {

    /** The app's cache dir on external storage, or null when that storage is not there. */
    public static File getExternalCacheDir(Context context) {
        return context.getExternalCacheDir();
    }
}
