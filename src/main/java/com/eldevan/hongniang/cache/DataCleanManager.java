package com.eldevan.hongniang.cache;

import android.content.Context;

import java.io.File;

/** Empties the app's cache and database folders; the folders themselves stay. */
public class DataCleanManager {

    /** Deletes every database of the app. */
    public static void cleanDatabases(Context context) {
        deleteContents(context.getDatabasePath("x").getParentFile());
    }

    /** Empties the app's internal cache dir. */
    public static void cleanInternalCache(Context context) {
        deleteContents(context.getCacheDir());
    }

    /** Empties dir; null or a missing dir is skipped. */
    public static void cleanCustomCache(File dir) {
        deleteContents(dir);
    }

    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                deleteContents(f);
            }
            f.delete();
        }
    }
}
