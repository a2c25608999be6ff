/*
 * Robolectric tests of the settings screen and the screens it opens. Each test goes through
 * settings(), which signs in a member and taps the 我的 tab's top-right icon to open SetActivity,
 * then clicks rows and checks shown text, toasts, started intents, dialogs or widget state. j59
 * writes a cache file before the screen opens, and j61 depends on the test server answering the
 * version check and serving the update download.
 */
package com.eldevan.hongniang.jobs;

import static com.eldevan.hongniang.jobs.FindSteps.menu;
import static com.eldevan.hongniang.jobs.FindSteps.next;
import static com.eldevan.hongniang.jobs.FindSteps.text;
import static com.eldevan.hongniang.jobs.FindSteps.toast;
import static com.eldevan.hongniang.jobs.MineJobsTest.mineTab;
import static com.eldevan.hongniang.jobs.MineJobsTest.ok;
import static com.eldevan.hongniang.jobs.MineJobsTest.open;
import static com.eldevan.hongniang.jobs.MineJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.EditText;

import com.eldevan.hongniang.AppContext;
import com.eldevan.hongniang.Members;
import com.eldevan.hongniang.R;
import com.eldevan.hongniang.TestServer;
import com.eldevan.hongniang.activity.*;
import com.eldevan.hongniang.utils.Const;
import com.eldevan.hongniang.widget.ToggleButton;
import com.eldevan.hongniang.widget.dialog.ShareDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The settings reached from the 我的 tab's top-right icon (jobs.md §9, J59–J62). */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    /**
     * Signs in before the tap, so every test here starts logged in; j59 relies on this when it
     * checks that clearing the cache keeps the login.
     */
    static SetActivity settings() {
        Members.signIn("女");
        return open(SetActivity.class, tap(mineTab(), R.id.header_right, SetActivity.class));
    }

    /**
     * Registers one resolvable activity for exactly this intent with Robolectric's shadow package
     * manager, so a lookup for it finds a handler where it otherwise finds none. The package and
     * class names only need to be non-null.
     */
    static void market(Intent intent) {
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "com.example.store";
        store.activityInfo.name = "com.example.store.Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, store);
    }

    @Test
    public void j59_clearTheCache() throws Exception {
        // Writes 4096 bytes into the cache directory before the screen opens, so the first size it
        // reads is above zero. Try-with-resources closes the stream before the size is read.
        try (FileOutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getCacheDir(), "pictures.tmp"))) {
            out.write(new byte[4096]);
        }
        SetActivity set = settings();
        // This nonzero precondition matters: without it, the "0KB" checks that follow would pass
        // even if clearing did nothing.
        assertNotEquals("0KB", text(set, R.id.tv_cache));
        set.findViewById(R.id.re_cache).performClick();
        assertEquals("是否清空缓存?", ok());
        assertEquals("0KB", text(set, R.id.tv_cache));
        assertFalse(new File(set.getCacheDir(), "pictures.tmp").exists());
        // Opens a fresh SetActivity so the size is read from disk again, rather than only checking
        // the label the click updated.
        assertEquals("0KB", text(open(SetActivity.class, new Intent(set, SetActivity.class)), R.id.tv_cache));
        assertTrue(AppContext.getInstance().isLogin());
    }

    @Test
    public void j60_sendFeedback() {
        SetActivity set = settings();
        set.findViewById(R.id.re_idea).performClick();
        SetIdeaActivity idea = open(SetIdeaActivity.class, next(set, SetIdeaActivity.class));
        // Submits first with the edit box empty, expecting the validation toast and no finish.
        // Only the second submit, after text is set, may succeed and close the screen.
        menu(idea, R.id.action_submit);
        assertEquals("请填写你的意见", toast());
        ((EditText) idea.findViewById(R.id.set_edit)).setText("希望多办线下活动");
        menu(idea, R.id.action_submit);
        assertEquals("提交成功", toast());
        assertTrue(idea.isFinishing());
    }

    @Test
    public void j61_aboutUpdatesInstallsRatesAndShares() {
        SetActivity set = settings();
        set.findViewById(R.id.re_about).performClick();
        SetAboutActivity about = open(SetAboutActivity.class, next(set, SetAboutActivity.class));
        assertEquals("中国红娘V.1.0版本", text(about, R.id.version));

        about.findViewById(R.id.re_change).performClick();
        // Lets the version request sent by the click complete before the confirm dialog is read.
        TestServer.settle();
        assertEquals("当前版本：1.0 ,发现新版本：1.0.1 ,是否更新？", ok());
        // Download and install run asynchronously, so this polls until an activity start is
        // recorded. Peek leaves the intent in place for getNextStartedActivity on the next line,
        // which consumes it.
        TestServer.waitFor(() -> shadowOf(about).peekNextStartedActivity() != null);   // downloaded, then installed
        Intent install = shadowOf(about).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        // The file name carries the new version name 1.0.1 from the server's reply; a nonzero
        // length below shows bytes were actually written.
        assertEquals(Const.DEFAULT_SAVE_FILE_PATH + "/hongniang-1.0.1.apk", apk.getPath());
        assertTrue(apk.length() > 0);

        // No store is registered yet, so rating shows the missing-market toast. Both intents are
        // then registered: the app-market category intent and the details-page view.
        about.findViewById(R.id.re_appraise).performClick();
        assertEquals("你手机中没有安装应用市场！", toast());
        market(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_APP_MARKET));
        Uri page = Uri.parse("market://details?id=" + about.getPackageName());
        market(new Intent(Intent.ACTION_VIEW, page));
        about.findViewById(R.id.re_appraise).performClick();
        // The started activity must target the market details URI built from this app's package
        // name.
        assertEquals(page, shadowOf(about).getNextStartedActivity().getData());

        about.findViewById(R.id.re_share).performClick();
        SetShareActivity share = open(SetShareActivity.class, next(about, SetShareActivity.class));
        share.findViewById(R.id.share_app).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
    }

    @Test
    public void j62_theSettingsToggleSwitches() throws Exception {
        ToggleButton toggle = settings().findViewById(R.id.toggleButton);
        // Reads the private field "on" by reflection to get the switch state: true at first, false
        // after one click.
        Field on = ToggleButton.class.getDeclaredField("on");
        on.setAccessible(true);
        assertTrue(on.getBoolean(toggle));
        toggle.performClick();
        assertFalse(on.getBoolean(toggle));
    }
}
