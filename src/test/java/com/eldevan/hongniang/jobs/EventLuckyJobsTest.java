/*
 * Robolectric tests for the event and lucky-draw screens, from reading and joining an event to
 * launching a draw with uploaded pictures. page waits for an event's web content before a test
 * reads it. openDraw finds a draw by id and opens it as a tap on the list would. choosePhotos goes
 * through the "+" tile, the image selector and the result hand-back, then waits for the uploads.
 * photo seeds MediaStore so the selector has pictures to show. LotteryActivity.mImagePathList is
 * static, so the picture count is read from it across screens.
 */
package com.eldevan.hongniang.jobs;

import static com.eldevan.hongniang.jobs.FindSteps.click;
import static com.eldevan.hongniang.jobs.FindSteps.fromFind;
import static com.eldevan.hongniang.jobs.FindSteps.idle;
import static com.eldevan.hongniang.jobs.FindSteps.list;
import static com.eldevan.hongniang.jobs.FindSteps.menu;
import static com.eldevan.hongniang.jobs.FindSteps.next;
import static com.eldevan.hongniang.jobs.FindSteps.open;
import static com.eldevan.hongniang.jobs.FindSteps.pick;
import static com.eldevan.hongniang.jobs.FindSteps.pull;
import static com.eldevan.hongniang.jobs.FindSteps.tapRow;
import static com.eldevan.hongniang.jobs.FindSteps.text;
import static com.eldevan.hongniang.jobs.FindSteps.toast;
import static com.eldevan.hongniang.jobs.FindSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListAdapter;

import cn.veltavex.pulltorefresh.library.PullToRefreshBase;

import com.eldevan.hongniang.Members;
import com.eldevan.hongniang.R;
import com.eldevan.hongniang.TestServer;
import com.eldevan.hongniang.activity.EventActivity;
import com.eldevan.hongniang.activity.EventDetailActivity;
import com.eldevan.hongniang.activity.HotLuckyDetailActivity;
import com.eldevan.hongniang.activity.LoginActivity;
import com.eldevan.hongniang.activity.LotteryActivity;
import com.eldevan.hongniang.activity.LuckyActivity;
import com.eldevan.hongniang.activity.LuckyDetailActivity;
import com.eldevan.hongniang.activity.LuckyDetailApplyActivity;
import com.eldevan.hongniang.activity.MultiImageSelectorActivity;
import com.eldevan.hongniang.activity.OtherInfoActivity;
import com.eldevan.hongniang.api.HongniangApi;
import com.eldevan.hongniang.bean.HomeEventBean;
import com.eldevan.hongniang.bean.LuckyBean;
import com.eldevan.hongniang.utils.Const;
import com.umeng.socialize.controller.UMServiceFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs J28–J31: events, lucky draws — browse, view, take part, launch one with pictures. */
@RunWith(RobolectricTestRunner.class)
public class EventLuckyJobsTest {

    /** J28: an event from the list, its page; signing up needs a member, then sign up, cancel and share. */
    @Test
    public void eventReadJoinCancelAndShare() {
        EventActivity events = fromFind(R.id.re_event, EventActivity.class);
        // The first event's bean is read before the tap, so the intent's id and title extras can
        // be checked against it.
        HomeEventBean first = (HomeEventBean) list(events, R.id.listview).getItem(0);
        tapRow(events, R.id.listview, 0);
        Intent it = next(events, EventDetailActivity.class);
        assertEquals(first.getActivityid(), it.getStringExtra("id"));
        assertEquals(first.getActivitytitle(), it.getStringExtra("title"));
        EventDetailActivity event = page(it);
        CheckBox join = (CheckBox) event.findViewById(R.id.checkbox);
        // With nobody signed in, the tap starts the login screen and the box stays unticked.
        join.performClick();
        next(event, LoginActivity.class);
        assertFalse(join.isChecked());

        Members.signIn("女");
        join.performClick();
        // The toast is read only after TestServer.settle, because the sign-up answer comes from
        // the server.
        TestServer.settle();
        assertEquals("恭喜您，报名成功", toast());
        assertEquals("已报名", join.getText().toString());
        join.performClick();
        TestServer.settle();
        assertEquals("取消报名成功", toast());

        share(event);
        // Each assertion passes the sent text as its message, so a failure shows what was shared.
        // The check covers only the channel prefix and the title.
        String sent = UMServiceFactory.getUMSocialService("com.umeng.share").getLastShare();
        assertTrue(sent, sent.startsWith("WEIXIN: " + first.getActivitytitle() + " | "));
        // the home carousel opens an event by its id alone: the page gives the title
        share(page(new Intent(RuntimeEnvironment.getApplication(), EventDetailActivity.class).putExtra("id", first.getActivityid())));
        sent = UMServiceFactory.getUMSocialService("com.umeng.share").getLastShare();
        assertTrue(sent, sent.startsWith("WEIXIN: " + first.getActivitytitle() + " | "));

        // an event that has ended takes no one: the box goes back to 报名
        ListAdapter rows = list(events, R.id.listview);
        // This scans for the first row whose end day sorts before today's ISO date (yyyy-MM-dd).
        // The check is a plain string comparison, so it orders correctly only when endtime has the
        // same form.
        int ended = 0;
        while (((HomeEventBean) rows.getItem(ended)).getEndtime().compareTo(LocalDate.now().toString()) >= 0) {
            ended++;
        }
        tapRow(events, R.id.listview, ended);
        CheckBox late = (CheckBox) page(next(events, EventDetailActivity.class)).findViewById(R.id.checkbox);
        // The event has ended, so the tap is refused once the server answers: the box ends
        // unticked and labelled 报名.
        late.performClick();
        TestServer.settle();
        assertFalse(late.isChecked());
        assertEquals("报名", late.getText().toString());
    }

    /** J29: draws with the hot ones on top, pull to refresh and for more, a draw and its originator. */
    @Test
    public void luckyDrawsBrowsedAndViewed() {
        String fan = Members.register(Members.mobile(), "pass123", "男");
        // A second member enters draw "2" through the API, so the draw has an entrant besides the
        // woman signed in next.
        Members.call(h -> HongniangApi.getLuckyDetailApply(fan, "2", "李雷", "13900001111", "上海-上海-黄浦区", h));
        Members.signIn("女");
        LuckyActivity lucky = fromFind(R.id.re_lucky, LuckyActivity.class);
        ListAdapter rows = list(lucky, R.id.listview);
        int count = rows.getCount();
        // A refresh from the top reloads the same draws without adding rows, so the count does not
        // change.
        pull(lucky.getWindow().getDecorView(), R.id.listview, PullToRefreshBase.Mode.PULL_FROM_START);
        assertEquals(count, list(lucky, R.id.listview).getCount());
        // Loading more from the bottom on the last page gives the 没有数据了 toast instead of new rows.
        pull(lucky.getWindow().getDecorView(), R.id.listview, PullToRefreshBase.Mode.PULL_FROM_END);
        assertEquals("没有数据了", toast());

        LuckyDetailActivity draw = openDraw(lucky, "2");
        click(draw, R.id.user_lucky);
        // Tapping the originator on draw "2" opens the member page, with the originator's member
        // id as otherid.
        assertEquals("100004", next(draw, OtherInfoActivity.class).getStringExtra("otherid"));
        // The hot draws sit in a GridView inside list row 0. The row is built fresh with getView,
        // and the grid's first tile is tapped.
        GridView hot = (GridView) list(lucky, R.id.listview).getView(0, null, null).findViewById(R.id.gridview);
        hot.performItemClick(null, 0, 0);
        Intent it = next(lucky, HotLuckyDetailActivity.class);
        // the originator tapped before the draw's details have come: nothing opens yet
        HotLuckyDetailActivity early = Robolectric.buildActivity(HotLuckyDetailActivity.class, it).create().get();
        early.findViewById(R.id.user_lucky).performClick();
        assertNull(shadowOf(early).getNextStartedActivity());
        TestServer.settle();
        HotLuckyDetailActivity hotDraw = open(HotLuckyDetailActivity.class, it);
        // Once the details have come, the hot draw page's title matches the name shown on the grid
        // tile that opened it.
        assertEquals(text(hot.getAdapter().getView(0, null, hot), R.id.name), text(hotDraw, R.id.title));
        String marriage = text(hotDraw, R.id.marge);   // the originator's label, as the draw's own page shows it
        // The shown label may contain "/", so it is removed before the label is looked up among
        // Const.marrys.
        assertTrue(marriage, java.util.Arrays.asList(Const.marrys).contains(marriage.replace("/", "")));
        click(hotDraw, R.id.user_lucky);
        next(hotDraw, OtherInfoActivity.class);
    }

    /** J30: taking part asks for name, phone and region, then counts me in. */
    @Test
    public void takePartInADraw() {
        Members.signIn("女");
        LuckyActivity lucky = fromFind(R.id.re_lucky, LuckyActivity.class);
        LuckyDetailActivity draw = openDraw(lucky, "2");
        // The join label has the form "N人参加", for example "12人参加". It is read before entering and
        // parsed at the end, so the test expects "13人参加" afterwards.
        String joined = text(draw, R.id.join);
        click(draw, R.id.join_lucky);
        Intent it = next(draw, LuckyDetailApplyActivity.class);
        assertEquals("2", it.getStringExtra("id"));
        LuckyDetailApplyActivity apply = open(LuckyDetailApplyActivity.class, it);
        // The form is checked field by field, in order: name, then phone, then region. Each submit
        // stops at the first empty field.
        click(apply, R.id.ensure);
        assertEquals("姓名不能为空", toast());
        type(apply, R.id.et_name, "韩梅梅");
        click(apply, R.id.ensure);
        assertEquals("手机号码不能为空", toast());
        type(apply, R.id.et_phone, "13900002222");
        click(apply, R.id.ensure);
        assertEquals("地址不能为空", toast());
        pick(apply, R.id.address_choice);
        type(apply, R.id.et_address_detail, "南京路1号");
        click(apply, R.id.ensure);
        assertEquals("恭喜您，提交成功", toast());
        assertTrue(apply.isFinishing());
        int before = Integer.parseInt(joined.replace("人参加", ""));
        // The list is reopened so the draw page shows the count after the entry, not the one
        // loaded before it.
        LuckyDetailActivity again = openDraw(fromFind(R.id.re_lucky, LuckyActivity.class), "2");
        assertEquals((before + 1) + "人参加", text(again, R.id.join));

        // a second entry to the same draw is refused, and the screen says so
        click(again, R.id.join_lucky);
        // The second entry uses the same name, phone and region as the first, so the server's
        // refusal is about the repeat, not a missing field.
        apply = open(LuckyDetailApplyActivity.class, next(again, LuckyDetailApplyActivity.class));
        type(apply, R.id.et_name, "韩梅梅");
        type(apply, R.id.et_phone, "13900002222");
        pick(apply, R.id.address_choice);
        click(apply, R.id.ensure);
        assertEquals("对不起，提交失败", toast());
    }

    /** J31: launch a draw from the draws' menu, pictures picked from the phone and uploaded; it leads the list. */
    @Test
    public void launchADrawWithPictures() throws Exception {
        Members.signIn("女");
        LuckyActivity lucky = fromFind(R.id.re_lucky, LuckyActivity.class);
        menu(lucky, R.id.action_lucky);
        Intent it = next(lucky, LotteryActivity.class);
        // The draws' menu opens the launch screen with the extra lucky set to "1".
        assertEquals("1", it.getStringExtra("lucky"));
        // The two pictures are put into MediaStore before any selector opens, so they appear in
        // its grid.
        photo(lucky, "a.jpg");
        photo(lucky, "b.jpg");
        // pictures uploaded for a draw left unsent are not part of the next one
        LotteryActivity left = open(LotteryActivity.class, it);
        choosePhotos(left, 1, 2);   // after the camera tile
        // The upload count is read from the static list, which the screen fills as each upload
        // finishes.
        assertEquals(2, LotteryActivity.mImagePathList.size());
        left.finish();
        // This second screen reuses the same intent. It must start without the two pictures
        // uploaded on the first one, or the 请上传照片 check below would not be reached.
        LotteryActivity lottery = open(LotteryActivity.class, it);
        menu(lottery, R.id.action_apply);
        assertEquals("抽奖名称不能为空", toast());
        type(lottery, R.id.lucky_name, "送两张话剧票");
        type(lottery, R.id.lucky_describe, "周六晚上的话剧，抽两位");
        type(lottery, R.id.your_name, "韩梅梅");
        // A seven-digit phone number is refused with the 请正确书写您的电话 toast once the other fields are
        // filled.
        type(lottery, R.id.your_number, "1390000");
        type(lottery, R.id.your_adress, "西湖区文三路1号");
        menu(lottery, R.id.action_apply);
        assertEquals("请正确书写您的电话", toast());
        type(lottery, R.id.your_number, "13900003333");
        // Age, count and region are picked only after the phone check, so the photo check is the
        // last one left.
        pick(lottery, R.id.re_age);
        pick(lottery, R.id.re_count);
        pick(lottery, R.id.re_homeDown);
        menu(lottery, R.id.action_apply);
        assertEquals("请上传照片", toast());

        choosePhotos(lottery, 1, 2);
        assertEquals(2, LotteryActivity.mImagePathList.size());
        // the selector opens with them marked and hands back the whole choice, which nothing doubles
        choosePhotos(lottery);
        assertEquals(3, ((GridView) lottery.findViewById(R.id.gridview)).getAdapter().getCount());   // and the "+" tile
        assertEquals(2, LotteryActivity.mImagePathList.size());

        menu(lottery, R.id.action_apply);
        assertEquals("恭喜您，申请成功", toast());
        assertTrue(lottery.isFinishing());
        // The list is reopened from the Find tab, so item 0 is read from fresh server data.
        LuckyBean newest = (LuckyBean) list(fromFind(R.id.re_lucky, LuckyActivity.class), R.id.listview).getItem(0);
        assertEquals("送两张话剧票", newest.getTitle());
        assertEquals(2, newest.getImage_list().length);
    }

    /** The event's page as the detail screen fetches it. */
    private static EventDetailActivity page(Intent it) {
        // The screen is opened from the given intent, then the test waits until the WebView has
        // loaded its page.
        EventDetailActivity event = open(EventDetailActivity.class, it);
        WebView web = (WebView) event.findViewById(R.id.web_view);
        // The wait ends on loadDataWithBaseURL, so the page is ready only once its data has been
        // loaded into the view.
        TestServer.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        return event;
    }

    private static void share(Activity event) {
        // Sharing goes through the star_share menu and the 微信 choice; the text sent is read back
        // from the share service.
        menu(event, R.id.star_share);
        FindSteps.choose("微信");
    }

    /** Taps the draw with this id in the list and opens it as the list does. */
    private static LuckyDetailActivity openDraw(LuckyActivity lucky, String id) {
        ListAdapter rows = list(lucky, R.id.listview);
        // List positions run one ahead of the adapter's items, so item i-1 is compared and row i
        // is tapped. The loop stops at count-1, and an AssertionError follows if no item has the
        // id.
        for (int i = 1; i < rows.getCount(); i++) {
            if (((LuckyBean) rows.getItem(i - 1)).getId().equals(id)) {
                tapRow(lucky, R.id.listview, i);
                Intent it = next(lucky, LuckyDetailActivity.class);
                assertEquals(id, it.getStringExtra("id"));
                return open(LuckyDetailActivity.class, it);
            }
        }
        throw new AssertionError("no draw " + id);
    }

    /** Taps the "+" tile, then these places in the selector, and hands the choice back; waits for the uploads. */
    private static void choosePhotos(LotteryActivity lottery, int... places) {
        GridView grid = (GridView) lottery.findViewById(R.id.gridview);
        // The "+" tile is always the last tile. With two pictures shown the count is 3, so plus is
        // 2.
        int plus = grid.getAdapter().getCount() - 1;
        // The tile is clicked with no view, at its own position and id, so the grid's click
        // listener starts the selector.
        grid.performItemClick(null, plus, plus);
        Intent choose = next(lottery, MultiImageSelectorActivity.class);
        MultiImageSelectorActivity selector = open(MultiImageSelectorActivity.class, choose);
        GridView photos = (GridView) selector.findViewById(R.id.selector_grid);
        for (int place : places) {
            // Each place is a position in the selector's grid; callers skip place 0, the camera
            // tile.
            photos.performItemClick(null, place, place);
        }
        click(selector, R.id.selector_done);
        assertEquals(Activity.RESULT_OK, shadowOf(selector).getResultCode());
        // The list of picked paths is kept so the wait below knows how many uploads must finish.
        ArrayList<String> picked = shadowOf(selector).getResultIntent().getStringArrayListExtra(LotteryActivity.EXTRA_RESULT);
        // The selector's result intent is handed to the launch screen as the answer to the request
        // that opened the selector.
        shadowOf(lottery).receiveResult(choose, Activity.RESULT_OK, shadowOf(selector).getResultIntent());
        // The clock is run forward, then the test waits until the static list holds at least as
        // many paths as were picked, and then settles the server.
        idle(600);
        TestServer.waitFor(() -> LotteryActivity.mImagePathList.size() >= picked.size());
        TestServer.settle();
    }

    /** A photo taken with the phone: listed by the gallery (MediaStore) and stored where it says. */
    private static void photo(Context c, String name) throws Exception {
        ContentValues v = new ContentValues();
        v.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        v.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // The insert only makes the MediaStore row. The file path stored under the DATA column is
        // read back so the image can be written to that place.
        Uri uri = c.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
        File f;
        try (Cursor row = c.getContentResolver().query(uri, new String[] {MediaStore.Images.Media.DATA}, null, null, null)) {
            row.moveToFirst();
            f = new File(row.getString(0));
        }
        // Parent directories are created first, because the stream below fails if the folder does
        // not exist.
        f.getParentFile().mkdirs();
        // A small solid bitmap, saved as a JPEG of quality 90, is enough for the gallery and the
        // upload to accept the file.
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }
}
