package com.eldevan.hongniang;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Base application: toasts that any class can show, and the screen size saved by BaseActivity.
 * Keeps its own context, because AppContext.getInstance() is set only after this onCreate.
 */
public class HongNiangApplication extends Application {

    private static Context context;
    private static Handler mainHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static void showToast(String message) {
        showToast(message, Toast.LENGTH_LONG, 0, -1);
    }

    public static void showToast(int resId) {
        showToast(context.getString(resId));
    }

    public static void showToastShort(String message) {
        showToast(message, Toast.LENGTH_SHORT, 0, -1);
    }

    /**
     * @param duration Toast.LENGTH_SHORT (0) or LENGTH_LONG
     * @param icon     no toast of this app has an icon; every caller passes 0
     * @param gravity  a Gravity value, or -1 for the default place
     */
    public static void showToast(final String message, final int duration, int icon, final int gravity) {
        Runnable show = new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(context, message, duration);
                if (gravity != -1) {
                    toast.setGravity(gravity, 0, 0);
                }
                toast.show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            mainHandler.post(show);
        }
    }

    /** BaseActivity reports each screen here; nothing reads a stored size (DensityUtils asks the display). */
    public static void saveDisplaySize(Activity activity) {
    }
}
