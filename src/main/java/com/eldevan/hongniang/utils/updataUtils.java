package com.eldevan.hongniang.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.eldevan.hongniang.AppContext;
import com.eldevan.hongniang.BuildConfig;

import java.io.File;

/**
 * The installed version, and the install of a downloaded update.
 */
public class updataUtils {

    public static String getVersionName() {
        PackageInfo info = packageInfo();
        return info == null ? BuildConfig.VERSION_NAME : info.versionName;
    }

    public static int getVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? BuildConfig.VERSION_CODE : info.versionCode;
    }

    private static PackageInfo packageInfo() {
        Context context = AppContext.getIntence();
        try {
            return context == null ? null
                    : context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Opens the installer on the saved APK. Given the download URL, it uses the file the download
     * saved it to: Const.DEFAULT_SAVE_FILE_PATH plus the URL's last "/name".
     */
    public static void installAPK(Context context, String path) {
        if (path.contains("://")) {
            path = Const.DEFAULT_SAVE_FILE_PATH + path.substring(path.lastIndexOf("/"));
        }
        File apk = new File(path);
        if (!apk.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
