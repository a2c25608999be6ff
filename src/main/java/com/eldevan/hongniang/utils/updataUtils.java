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
        Context context = AppContext.getInstance();
        try {
            return context == null ? null
                    : context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** Opens the installer on the saved APK at path. */
    public static void installAPK(Context context, String path) {
        File apk = new File(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
