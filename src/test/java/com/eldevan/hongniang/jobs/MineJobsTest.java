/*
 * Covers the jobs of the 我的 tab as Robolectric tests against the test server: signing in, coins
 * and daily sign-in, avatar, photo wall, profile, voice signature, partner requirements, answered
 * questions, visitors and follows. Each test first prepares members and their links by calling
 * HongniangApi directly through Members. It then drives the screens with shared helpers: mineTab
 * shows the tab, tap and next capture the intent a click starts, open builds that screen from the
 * intent, and ok confirms the dialog shown last. Every UI step that talks to the server is
 * followed by TestServer.settle before anything is asserted. Results are checked both on screen
 * and by asking the server again. Some tests hold answers back with slowNetwork, leave the screen,
 * and only then let the answers arrive.
 */
package com.eldevan.hongniang.jobs;

import static com.eldevan.hongniang.jobs.FindSteps.choose;
import static com.eldevan.hongniang.jobs.FindSteps.list;
import static com.eldevan.hongniang.jobs.FindSteps.menu;
import static com.eldevan.hongniang.jobs.FindSteps.next;
import static com.eldevan.hongniang.jobs.FindSteps.text;
import static com.eldevan.hongniang.jobs.FindSteps.toast;
import static com.eldevan.hongniang.jobs.MineMoneyJobsTest.bonus;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.veltavex.pulltorefresh.library.PullToRefreshListView;

import com.eldevan.hongniang.Members;
import com.eldevan.hongniang.R;
import com.eldevan.hongniang.TestServer;
import com.eldevan.hongniang.activity.*;
import com.eldevan.hongniang.api.HongniangApi;
import com.eldevan.hongniang.bean.User;
import com.eldevan.hongniang.utils.PhotoUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Jobs of the 我的 tab (jobs.md §8, J45–J53), run from MainActivity against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    /** MainActivity on its 我的 tab, once the server answered; gives the tab's view. */
    static View mineTab() {
        // The server is started before the activity is set up, so requests made during setup have
        // somewhere to go.
        TestServer.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clicking the tab shows the fragment tagged "3", which is read after settling so that its
        // first answers are already on screen.
        main.findViewById(R.id.tab_mine).performClick();
        TestServer.settle();
        // The returned view's context is MainActivity, which later helpers cast to Activity to
        // check started intents.
        return main.getSupportFragmentManager().findFragmentByTag("3").getView();
    }

    /** Taps a control of the 我的 tab and gives the screen it starts, as that screen's intent. */
    static Intent tap(View mine, int id, Class<?> cls) {
        mine.findViewById(id).performClick();
        // The started intent is looked up on the activity that owns the tab's view, because the
        // tab's controls start screens through that activity.
        return next((Activity) mine.getContext(), cls);
    }

    /** Opens the screen as the app would from that intent (shown, with window focus), and waits for its first answers. */
    static <T extends Activity> T open(Class<T> cls, Intent it) {
        // Window focus is given after setup, so the screen is in the same state as one the user is
        // looking at before its first answers are awaited.
        T a = Robolectric.buildActivity(cls, it).setup().windowFocusChanged(true).get();
        TestServer.settle();
        return a;
    }

    /** Presses the positive button of the dialog shown last; gives the message it showed. */
    static String ok() {
        // Works with either a platform AlertDialog or a support v7 one; the two have no common
        // type with getButton, so an instanceof check picks the cast.
        Dialog d = ShadowDialog.getLatestDialog();
        // The message is read before the click, since the click may close the dialog. Picker
        // dialogs have no message view, so this can be null, and the helper then returns null.
        TextView said = d.findViewById(android.R.id.message);
        (d instanceof android.app.AlertDialog ? ((android.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE)
                : ((android.support.v7.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE)).performClick();
        TestServer.settle();
        return said == null ? null : said.getText().toString();
    }

    /** A picture file, as the camera or the gallery leaves one. */
    static String picture(String path, int color) throws Exception {
        // Parent folders are created first; otherwise FileOutputStream fails for a new folder such
        // as DCIM.
        new File(path).getParentFile().mkdirs();
        // A small 64x48 bitmap is filled with one color and written as JPEG at quality 90, so the
        // app gets a real decodable image at the given path.
        Bitmap b = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(path)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return path;
    }

    /** The phone's gallery: MediaStore's provider, holding the given picture files. */
    public static class Gallery extends ContentProvider {
        /**
         * Static, because Robolectric creates the provider instance itself; holding has to set the
         * list before the app queries it.
         */
        static List<String> paths;

        /**
         * The list is set before the provider is registered under MediaStore's authority, so any
         * query the app sends to MediaStore is answered from these files.
         */
        static void holding(List<String> files) {
            paths = files;
            Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Projection, selection and order are ignored, so every query gets one DATA column
            // listing each held path, in the given order.
            MatrixCursor c = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
            for (String p : paths) {
                c.addRow(new Object[] {p});
            }
            return c;
        }

        @Override
        public String getType(Uri uri) {
            // Every uri is reported as a JPEG.
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // No writes are kept: insert gives no uri, and delete and update report zero rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    static JSONObject myPage(String mid) {
        // Asks the server directly for the member's page and returns its "data" object;
        // optJSONObject gives null if the answer has none.
        return Members.call(h -> HongniangApi.getUserInfo(mid, h)).optJSONObject("data");
    }

    @Test
    public void j45_myPageShowsCoinsPointsVipSignInVisitorsAndGifts() {
        View mine = mineTab();
        // The tab's view belongs to MainActivity, which is used below to send broadcasts and to
        // read started intents.
        Activity main = (Activity) mine.getContext();
        // logged out: the prompt leads to the sign-in screen
        assertEquals(View.VISIBLE, mine.findViewById(R.id.re_not_login).getVisibility());
        // Only the start of LoginActivity is checked; the sign-in itself is done on the server by
        // Members.signIn.
        tap(mine, R.id.re_not_login, LoginActivity.class);

        User me = Members.signIn("男");   // LoginActivity's broadcast reloads the tab
        String her = Members.register(Members.mobile(), "pass123", "女");
        bonus(me.getMid());
        bonus(her);
        // One detail view and one gift between the two members are set up on the server, so the
        // gift list and the visitor list on my page should each hold one entry.
        Members.call(h -> HongniangApi.getOtherDetail(me.getMid(), her, h));
        Members.call(h -> HongniangApi.getSendGiftForHer(me.getMid(), her, "2", h));
        // These changes bypassed the UI, so the same broadcast the app uses for profile changes is
        // sent to make the tab reload them.
        main.sendBroadcast(new Intent("net.hongniang.action.USER_INFO_CHANGE"));
        TestServer.settle();

        assertEquals(View.VISIBLE, mine.findViewById(R.id.layout_login).getVisibility());
        assertEquals("Love_ID:" + me.getMid(), text(mine, R.id.love_id));
        assertEquals("20", text(mine, R.id.mine_hongbi));
        assertEquals("25", text(mine, R.id.mine_hongfen));
        assertEquals("开通会员", text(mine, R.id.text_vip));
        // A new adapter on MainActivity is expected to show an empty number for cell 0.
        assertEquals("", text(new com.eldevan.hongniang.adapter.MineGridViewAdapter(main).getView(0, null, null), R.id.grid_text_number));
        assertEquals(1, ((AdapterView<?>) mine.findViewById(R.id.listhorizontal)).getAdapter().getCount());
        AdapterView<?> visitors = mine.findViewById(R.id.horizontalListView);
        assertEquals(1, visitors.getAdapter().getCount());

        // The first sign-in succeeds and relabels the control. The second click is answered with
        // "已经签到", so the server rejects a second sign-in on the same page.
        mine.findViewById(R.id.layout_sign).performClick();
        TestServer.settle();
        assertEquals("签到成功", toast());
        assertEquals("已签到", text(mine, R.id.text_sign));
        mine.findViewById(R.id.layout_sign).performClick();
        TestServer.settle();
        assertEquals("已经签到", toast());

        // Position 0 of the visitor strip has to open the other member's page with her mid as
        // "otherid".
        visitors.performItemClick(null, 0, 0);
        assertEquals(her, next(main, OtherInfoActivity.class).getStringExtra("otherid"));
    }

    @Test
    public void j46_changeMyAvatarFromTheCameraAndTheGallery() throws Exception {
        User me = Members.signIn("女");
        View mine = mineTab();
        Activity main = (Activity) mine.getContext();
        // The two arrays are paired by index: choice 0 is the camera and must start an
        // image-capture intent, choice 1 is the gallery and must start a pick intent.
        String[] sources = {"拍照", "从相册选择"};
        String[] actions = {MediaStore.ACTION_IMAGE_CAPTURE, Intent.ACTION_PICK};
        for (int i = 0; i < 2; i++) {
            mine.findViewById(R.id.mine_photo).performClick();
            // Idling the main looper lets the source chooser show before choose taps one of its
            // entries.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(choose(sources[i]));
            // The request is read from the activity's started-for-result intents, so the result
            // can later be handed back with the same intent.
            Intent asked = shadowOf(main).getNextStartedActivityForResult().intent;
            assertEquals(actions[i], asked.getAction());
            Intent result = new Intent();
            if (i == 0) {   // the camera writes where it was told
                // The camera answer has no data; the app reads the file at the path it passed in
                // EXTRA_OUTPUT, so the picture is written there.
                picture(((Uri) asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath(), 0xFF3366CC);
            } else {        // the gallery answers with a MediaStore picture
                // Gallery.query ignores the uri, so the row id only has to form a valid MediaStore
                // content uri; the path returned is the one passed to holding.
                Uri picked = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7");
                Gallery.holding(List.of(picture(PhotoUtil.getPhotoPath() + ".gallery.jpg", 0xFFCC3366)));
                result.setData(picked);
            }
            // The current image path is taken before the result is delivered, and the wait ends
            // once the server reports a different one, which shows that the upload reached the
            // server.
            String before = myPage(me.getMid()).optString("imagepath");
            shadowOf(main).receiveResult(asked, Activity.RESULT_OK, result);
            TestServer.waitFor(() -> !myPage(me.getMid()).optString("imagepath").equals(before));
        }
        // The photo view has to show a drawable once both uploads are done.
        assertNotNull(((android.widget.ImageView) mine.findViewById(R.id.mine_photo)).getDrawable());
    }

    @Test
    public void j47_myPhotoWallPicksImagesAndUploadsThem() throws Exception {
        Members.signIn("男");
        View mine = mineTab();
        ((AdapterView<?>) mine.findViewById(R.id.mine_gridview)).performItemClick(null, 0, 0);
        // A new member has no photos, so the wall shows its empty message.
        MyPhotoWallActivity wall = open(MyPhotoWallActivity.class, next((Activity) mine.getContext(), MyPhotoWallActivity.class));
        assertEquals("你还没有照片，赶快上传吧", text(wall.findViewById(R.id.empty), R.id.tv_error_layout));

        String dir = RuntimeEnvironment.getApplication().getExternalFilesDir(null) + "/DCIM/";
        // Two pictures are written under the app's external files folder and held by the gallery,
        // so the selector lists them after its camera cell.
        Gallery.holding(List.of(picture(dir + "a.jpg", 0xFFFF0000), picture(dir + "b.jpg", 0xFF00FF00)));
        menu(wall, R.id.action_upload);
        ImageSelectorActivity selector = open(ImageSelectorActivity.class, next(wall, ImageSelectorActivity.class));
        AdapterView<?> grid = selector.findViewById(R.id.selector_grid);
        assertEquals(3, grid.getAdapter().getCount());   // the camera cell, then the two pictures
        // Positions 1 and 2 pick both pictures; position 0 is the camera cell and is skipped.
        grid.performItemClick(null, 1, 1);
        grid.performItemClick(null, 2, 2);
        selector.findViewById(R.id.selector_done).performClick();
        PushImageActivity push = open(PushImageActivity.class, next(selector, PushImageActivity.class));
        assertEquals(3, ((AdapterView<?>) push.findViewById(R.id.grid)).getAdapter().getCount());   // two and the add cell

        // In this screen the item with id action_search sends the upload; the screen finishes at
        // once and the upload's answer arrives later.
        menu(push, R.id.action_search);
        assertTrue(push.isFinishing());
        // Half a second of main-looper time is run before settling, so delayed steps of the upload
        // run before the toast is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        TestServer.settle();
        assertEquals("亲，恭喜你上传照片成功", toast());
        ListAdapter albums = list(wall, R.id.photo_list);   // the wall reloaded on the broadcast
        assertEquals(1, albums.getCount());
        // The two uploaded pictures form one album whose count label reads "2张".
        assertEquals("2张", text(albums.getView(0, null, null), R.id.number));
    }

    @Test
    public void j47_pullMyPhotoWallBeforeItsReloadCameIn() throws Exception {
        String dir = RuntimeEnvironment.getApplication().getExternalFilesDir(null) + "/DCIM/";
        // The same race is run for a pull from the top and a pull from the bottom; each pass signs
        // in a new member and opens a new, empty wall.
        for (cn.veltavex.pulltorefresh.library.PullToRefreshBase.Mode from : new cn.veltavex.pulltorefresh.library.PullToRefreshBase.Mode[] {
                cn.veltavex.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_START,
                cn.veltavex.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_END}) {
            User me = Members.signIn("女");
            MyPhotoWallActivity wall = open(MyPhotoWallActivity.class, new Intent());   // no photos yet
            File shot = new File(picture(dir + "c.jpg", 0xFF0000FF));
            // The photo is uploaded straight to the server, so the wall still shows none until it
            // reloads.
            Members.call(h -> HongniangApi.getMyPhoto(me.getMid(), shot, h));
            // From here server answers are held back until arrive runs, so the broadcast reload
            // and the pull are both in flight at once.
            Runnable arrive = TestServer.slowNetwork();
            wall.sendBroadcast(new Intent("net.hongniang.action.USER_IMAGE_CHANGE"));   // as the upload's answer does
            ((cn.veltavex.pulltorefresh.library.PullToRefreshBase<?>) wall.findViewById(R.id.photo_list)).setRefreshing(from);
            // Time passes on the main looper while the answers are still held, so both requests
            // are sent before any answer comes back.
            FindSteps.idle(600);
            arrive.run();
            // Once both answers are in, the wall has to show the one album exactly once, whichever
            // direction was pulled.
            assertEquals(1, list(wall, R.id.photo_list).getCount());
        }
    }

    @Test
    public void j45_leaveMyPageBeforeItsAnswersCameIn() {
        User me = Members.signIn("男");
        TestServer.start();
        // The controller is kept so the activity can later be paused, stopped and destroyed while
        // requests are still held back.
        org.robolectric.android.controller.ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        app.get().findViewById(R.id.tab_mine).performClick();
        TestServer.settle();
        View mine = app.get().getSupportFragmentManager().findFragmentByTag("3").getView();
        Runnable arrive = TestServer.slowNetwork();
        // Both the sign-in and the page reload are sent while answers are held back.
        mine.findViewById(R.id.layout_sign).performClick();
        app.get().sendBroadcast(new Intent("net.hongniang.action.USER_INFO_CHANGE"));
        // Idling sends the queued requests before the activity is torn down.
        shadowOf(Looper.getMainLooper()).idle();
        app.pause().stop().destroy();   // left before the sign-in and my page came back
        arrive.run();
        // The sign-in still counts on the server even though no screen was left to receive its
        // answer.
        assertEquals(1, myPage(me.getMid()).optInt("sign"));
    }

    @Test
    public void j48_editMyProfileWithTheInnerMonologue() {
        User me = Members.signIn("女");
        View mine = mineTab();
        ((AdapterView<?>) mine.findViewById(R.id.mine_gridview)).performItemClick(null, 1, 1);
        MyInfoActivity info = open(MyInfoActivity.class, next((Activity) mine.getContext(), MyInfoActivity.class));
        assertEquals("未填写", text(info, R.id.weight));

        ((EditText) info.findViewById(R.id.name)).setText("小红");
        info.findViewById(R.id.re_age).performClick();
        // Accepting the age dialog shows "20岁", and the saved age is then checked as "20".
        ok();
        assertEquals("20岁", text(info, R.id.age));
        info.findViewById(R.id.re_weight).performClick();
        // The weight dialog is accepted as it opens, and the server then holds weight "50".
        ok();
        info.findViewById(R.id.ll_inner_monologue).performClick();
        // The monologue screen is started for a result; Robolectric does not route results between
        // activities, so its result code and intent are handed to the editor with receiveResult.
        Intent asked = shadowOf(info).getNextStartedActivityForResult().intent;
        InnerMonologueActivity inner = open(InnerMonologueActivity.class, asked);
        ((EditText) inner.findViewById(R.id.monologue_edit)).setText("喜欢旅行");
        menu(inner, R.id.action_submit);
        shadowOf(info).receiveResult(asked, shadowOf(inner).getResultCode(), shadowOf(inner).getResultIntent());

        // In this screen the item with id action_search saves the profile, shows the toast and
        // finishes.
        menu(info, R.id.action_search);
        assertEquals("修改资料成功", toast());
        assertTrue(info.isFinishing());
        // Every edited field, including the monologue returned by the other screen, is checked on
        // the server rather than on screen.
        JSONObject saved = Members.call(h -> HongniangApi.getMyInfo(me.getMid(), h)).optJSONObject("data");
        assertEquals("小红", saved.optString("name"));
        assertEquals("20", saved.optString("age"));
        assertEquals("50", saved.optString("weight"));
        assertEquals("喜欢旅行", saved.optString("soliloquy"));
    }

    @Test
    public void j49_recordPlayAndUploadAVoiceSignatureWithText() throws Exception {
        User me = Members.signIn("男");
        MyInfoActivity info = open(MyInfoActivity.class, new Intent());
        info.findViewById(R.id.ll_sign).performClick();
        Intent asked = shadowOf(info).getNextStartedActivityForResult().intent;
        // The signature screen is also started for a result, which is handed back at the end.
        PersonalSingatureActivity sign = open(PersonalSingatureActivity.class, asked);
        // Completing before anything is recorded is refused with a toast.
        menu(sign, R.id.action_complete);
        assertEquals("找不到录音", toast());

        com.eldevan.hongniang.widget.RecordButton record = sign.findViewById(R.id.btn_record);
        // The press and the release share one down time, and the release's event time lies 1100 ms
        // after it, matching the real wait below.
        long t = SystemClock.uptimeMillis();
        record.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        Thread.sleep(1100);   // held a second (RecordButton times the take by the wall clock)
        record.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, 10, 10, 0));
        // A press of just over a second is shown as one second.
        assertEquals("01\"", text(sign, R.id.time_record));
        // The button names the path of the current recording; a file is written there so that
        // playback and upload have something to read.
        String voice = record.getCurrentAudioPath();
        try (FileOutputStream out = new FileOutputStream(voice)) {   // what the microphone recorded
            out.write("#!AMR\n voice".getBytes());
        }
        // ShadowMediaPlayer needs media info for this path before it can prepare it; it is given a
        // 3000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), new ShadowMediaPlayer.MediaInfo(3000, 0));
        // Tapping the recording plays it, which starts the volume animation that is checked after
        // idling.
        sign.findViewById(R.id.layout_record).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((AnimationDrawable) sign.findViewById(R.id.img_volume).getBackground()).isRunning());

        ((EditText) sign.findViewById(R.id.edit_sign)).setText("真诚交友");
        // Four characters typed leave 156, so the counter counts down from 160.
        assertEquals("您还可以输入156个字符", text(sign, R.id.text_record));
        menu(sign, R.id.action_complete);
        assertEquals("上传成功", toast());
        assertTrue(sign.isFinishing());
        // The server's detail for the member has to carry a non-empty voice path after the upload.
        assertTrue(Members.call(h -> HongniangApi.getOtherDetail(me.getMid(), "", h)).optJSONObject("data").optString("yuyin").length() > 0);
        // Handing back the result has to make the editor show the new signature text.
        shadowOf(info).receiveResult(asked, shadowOf(sign).getResultCode(), shadowOf(sign).getResultIntent());
        assertEquals("真诚交友", text(info, R.id.text_sign));
    }

    @Test
    public void j50_setMyPartnerRequirements() {
        User me = Members.signIn("女");
        View mine = mineTab();
        ((AdapterView<?>) mine.findViewById(R.id.mine_gridview)).performItemClick(null, 2, 2);
        Intent it = next((Activity) mine.getContext(), MyRequireActivity.class);
        assertEquals(me.getMid(), it.getStringExtra("mid"));
        MyRequireActivity require = open(MyRequireActivity.class, it);
        // Requirements start out unrestricted.
        assertEquals("不限", text(require, R.id.age));

        require.findViewById(R.id.re_age).performClick();
        // The age and height dialogs are accepted as they open; the server then holds ages 20-25
        // and heights 165-175.
        ok();
        require.findViewById(R.id.re_height).performClick();
        ok();
        assertEquals("165-175CM", text(require, R.id.height));
        ((EditText) require.findViewById(R.id.write_word)).setText("孝顺父母");
        // The item with id action_search submits the requirements here as well.
        menu(require, R.id.action_search);
        assertEquals("提交成功", toast());
        assertTrue(require.isFinishing());
        // The saved requirements are read back as the first entry of the server's list.
        JSONObject saved = Members.call(h -> HongniangApi.getHerRequire(me.getMid(), h))
                .optJSONObject("data").optJSONArray("list").optJSONObject(0);
        assertEquals("20-25", saved.optString("age_ta1") + "-" + saved.optString("age_ta2"));
        assertEquals("165-175", saved.optString("stature_ta1") + "-" + saved.optString("stature_ta2"));
        assertEquals("孝顺父母", saved.optString("intro_ta"));
    }

    @Test
    public void j51_answerAQuestionAndSeeItInMyAnswers() {
        Members.signIn("男");
        View mine = mineTab();
        ((AdapterView<?>) mine.findViewById(R.id.mine_gridview)).performItemClick(null, 3, 3);
        MyAnswerActivity answers = open(MyAnswerActivity.class, next((Activity) mine.getContext(), MyAnswerActivity.class));
        assertEquals("你还没有回答问题咯。", text(answers.findViewById(R.id.emptylayout), R.id.tv_error_layout));

        menu(answers, R.id.action_answer);
        AnswerForQuestionActivity ask = open(AnswerForQuestionActivity.class, next(answers, AnswerForQuestionActivity.class));
        ListView questions = ((PullToRefreshListView) ask.findViewById(R.id.listview)).getRefreshableView();
        // The number of open questions is kept, so a correct answer can be checked as removing
        // exactly one.
        int open = questions.getAdapter().getCount();
        // The row for question 0 is built from the adapter, and its controls are clicked directly;
        // the same view is read again at the end.
        View row = questions.getAdapter().getView(0, null, questions);
        row.findViewById(R.id.submit).performClick();   // nothing picked
        TestServer.settle();
        assertEquals("对不起，回答错误", toast());
        // Option re2 is picked and accepted as the right answer.
        row.findViewById(R.id.re2).performClick();
        row.findViewById(R.id.submit).performClick();
        TestServer.settle();
        assertTrue(toast().startsWith("恭喜你，回答了第"));
        // After a correct answer the list reloads without that question.
        assertEquals(open - 1, questions.getAdapter().getCount());   // reloaded without it

        // Closing through the home item finishes the screen and sends the broadcast that reloads
        // my answers.
        menu(ask, android.R.id.home);   // its broadcast reloads my answers
        assertTrue(ask.isFinishing());
        ListAdapter mineList = list(answers, R.id.listview);
        assertEquals(2, mineList.getCount());   // the total, then the answer
        assertEquals("你已经回答了1道问题", text(mineList.getView(0, null, null), R.id.total));
        // The answer shown in my answers has to be the text of the option that was picked.
        assertEquals("我的回答：" + ((TextView) row.findViewById(R.id.re2)).getText(),
                text(mineList.getView(1, null, null), R.id.answer));
    }

    @Test
    public void j52_seeMyVisitorsAndOpenOne() {
        User me = Members.signIn("女");
        String him = Members.register(Members.mobile(), "pass123", "男");
        // The only detail view between the two members is set up directly, so the visitors grid
        // should hold exactly one entry.
        Members.call(h -> HongniangApi.getOtherDetail(me.getMid(), him, h));
        View mine = mineTab();
        // The control with id person_more on the tab opens the full visitor list.
        MyVictorActivity visitors = open(MyVictorActivity.class, tap(mine, R.id.person_more, MyVictorActivity.class));
        AdapterView<?> grid = visitors.findViewById(R.id.gridview);
        assertEquals(1, grid.getAdapter().getCount());
        grid.performItemClick(null, 0, 0);
        // The one visitor opens with his mid as "otherid".
        assertEquals(him, next(visitors, OtherInfoActivity.class).getStringExtra("otherid"));
    }

    @Test
    public void j53_myFollowsAndFollowersWithUnfollowAndFollowBack() {
        User me = Members.signIn("男");
        String her = Members.register(Members.mobile(), "pass123", "女");
        String other = Members.register(Members.mobile(), "pass123", "女");
        Members.call(h -> HongniangApi.getAttention(me.getMid(), her, h));     // she follows me, one way
        Members.call(h -> HongniangApi.getAttention(other, me.getMid(), h));   // I follow the other
        View mine = mineTab();
        AttentionActivity follows = open(AttentionActivity.class, tap(mine, R.id.re_attention, AttentionActivity.class));
        android.support.v4.view.ViewPager pager = follows.findViewById(R.id.pager);
        // Each page title carries its count: one follow and one follower.
        assertEquals("我关注的1", pager.getAdapter().getPageTitle(0));
        assertEquals("关注我的1", pager.getAdapter().getPageTitle(1));

        List<android.support.v4.app.Fragment> tabs = follows.getSupportFragmentManager().getFragments();
        // On the followers tab, following her back makes my count 2; then on the follows tab,
        // unfollowing the other makes it 1 again.
        tapFollow(list(tabs.get(1).getView(), R.id.listview).getView(0, null, null), "关注", "已关注", me, "2");
        tapFollow(list(tabs.get(0).getView(), R.id.listview).getView(0, null, null), "已关注", "已取消关注", me, "1");
    }

    @Test
    public void j53_pullUpForMoreFollowsAndFollowersThenOpenOne() {
        User me = Members.signIn("女");
        // Each new member both follows and is followed, so both tabs hold eleven members: a full
        // page and one more.
        for (int i = 0; i < 11; i++) {   // a page and one more, each way
            String him = Members.register(Members.mobile(), "pass123", "男");
            Members.call(h -> HongniangApi.getAttention(me.getMid(), him, h));
            Members.call(h -> HongniangApi.getAttention(him, me.getMid(), h));
        }
        AttentionActivity follows = open(AttentionActivity.class, tap(mineTab(), R.id.re_attention, AttentionActivity.class));
        List<android.support.v4.app.Fragment> tabs = follows.getSupportFragmentManager().getFragments();
        for (int t = 0; t < 2; t++) {
            // A final copy of the loop index is needed for the lambda. Tab index and the attention
            // argument share values, so tab 0 is compared with list 0 and tab 1 with list 1.
            int attention = t;
            // The first mid of page 1 and of page 2 is fetched from the server for each list, so
            // clicks can be checked without knowing the order in advance.
            String first = Members.call(h -> HongniangApi.getMyAttention(me.getMid(), attention, 1, h))
                    .optJSONObject("data").optJSONArray("attentionlist").optJSONObject(0).optString("mid");
            String eleventh = Members.call(h -> HongniangApi.getMyAttention(me.getMid(), attention, 2, h))
                    .optJSONObject("data").optJSONArray("attentionlist").optJSONObject(0).optString("mid");
            View tab = tabs.get(t).getView();
            ListView rows = ((PullToRefreshListView) tab.findViewById(R.id.listview)).getRefreshableView();
            // The first load shows a single page of ten rows.
            assertEquals(10, list(tab, R.id.listview).getCount());
            FindSteps.pull(tab, R.id.listview, cn.veltavex.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_END);
            // Pulling from the end appends page 2, so its only row sits at position 10.
            assertEquals(11, list(tab, R.id.listview).getCount());   // page 2 under page 1
            // Position 10 is the eleventh row, the first one of page 2.
            rows.performItemClick(null, 10, 10);
            assertEquals(eleventh, next(follows, OtherInfoActivity.class).getStringExtra("otherid"));
            // A further pull finds no page 3; the toast says so and the row count stays at 11.
            FindSteps.pull(tab, R.id.listview, cn.veltavex.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_END);
            assertEquals("没有更多数据", toast());
            assertEquals(11, list(tab, R.id.listview).getCount());
            // Row 0 still opens the first member of page 1, so appending left the earlier rows in
            // place.
            rows.performItemClick(null, 0, 0);
            assertEquals(first, next(follows, OtherInfoActivity.class).getStringExtra("otherid"));
        }
    }

    @Test
    public void j53_leaveFollowsWhileTheyStillReload() {
        User me = Members.signIn("男");
        String her = Members.register(Members.mobile(), "pass123", "女");
        Members.call(h -> HongniangApi.getAttention(me.getMid(), her, h));
        Members.call(h -> HongniangApi.getAttention(her, me.getMid(), h));
        org.robolectric.android.controller.ActivityController<AttentionActivity> screen =
                Robolectric.buildActivity(AttentionActivity.class, tap(mineTab(), R.id.re_attention, AttentionActivity.class)).setup();
        TestServer.settle();
        // Every tab's list is put into refreshing, so each sends a reload that is still pending
        // when the screen goes.
        for (android.support.v4.app.Fragment tab : screen.get().getSupportFragmentManager().getFragments()) {
            ((PullToRefreshListView) tab.getView().findViewById(R.id.listview)).setRefreshing();   // pulled down
        }
        screen.pause().stop().destroy();   // and left before the lists came back
        // The test passes if settling after destroy throws nothing.
        TestServer.settle();
    }

    /** Taps a follow row's button that shows `before`; checks the toast, the button flipped, and how many I follow then. */
    static void tapFollow(View row, String before, String said, User me, String following) {
        // The button has to read `before` first; the click is then answered with the toast `said`.
        assertEquals(before, text(row, R.id.checkbox));
        row.findViewById(R.id.checkbox).performClick();
        TestServer.settle();
        assertEquals(said, toast());
        // A button that read "关注" must now read "已关注", and any other label must turn into "关注".
        assertEquals(before.equals("关注") ? "已关注" : "关注", text(row, R.id.checkbox));
        // Follow count is read from page 1 of list 0, the same list the follows tab shows.
        assertEquals(following, Members.call(h -> HongniangApi.getMyAttention(me.getMid(), 0, 1, h)).optString("followcount"));
    }
}
