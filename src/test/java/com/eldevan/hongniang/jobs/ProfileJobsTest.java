/*
 * Robolectric tests of another member's profile page, OtherInfoActivity, and the screens it leads
 * to: following, greetings, gifts, chat, red packets, partner requirements, photos, question
 * answers and reports. Before each test a male member is signed in as me and a female member is
 * registered as her. Her uploads, packets and answers are put in place through HongniangApi calls
 * before any screen opens. profile() and later() let a screen's delayed requests go out and their
 * answers come in, and each click that reaches the server is followed by settle or later before
 * its toast is checked. Small static helpers scan broadcasts, read a coin balance, submit answers
 * and make throwaway upload files.
 */
package com.eldevan.hongniang.jobs;

import static com.eldevan.hongniang.jobs.FindSteps.idle;
import static com.eldevan.hongniang.jobs.FindSteps.next;
import static com.eldevan.hongniang.jobs.FindSteps.open;
import static com.eldevan.hongniang.jobs.FindSteps.rows;
import static com.eldevan.hongniang.jobs.FindSteps.text;
import static com.eldevan.hongniang.jobs.FindSteps.toast;
import static com.eldevan.hongniang.jobs.MineMoneyJobsTest.bonus;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.veltavex.pulltorefresh.library.PullToRefreshBase;
import cn.veltavex.pulltorefresh.library.PullToRefreshListView;

import com.eldevan.hongniang.Members;
import com.eldevan.hongniang.R;
import com.eldevan.hongniang.TestServer;
import com.eldevan.hongniang.activity.AnswerForQuestionActivity;
import com.eldevan.hongniang.activity.GiftMoreActivity;
import com.eldevan.hongniang.activity.OtherInfoActivity;
import com.eldevan.hongniang.activity.OtherQuestion;
import com.eldevan.hongniang.activity.PhotoDetailActivity;
import com.eldevan.hongniang.activity.PhotoWallActivity;
import com.eldevan.hongniang.activity.ReportActivity;
import com.eldevan.hongniang.activity.RequireActivity;
import com.eldevan.hongniang.activity.RobHongbaoActivity;
import com.eldevan.hongniang.activity.SpeakActivity;
import com.eldevan.hongniang.activity.TAAnswerActivity;
import com.eldevan.hongniang.activity.UserChatActivity;
import com.eldevan.hongniang.api.HongniangApi;
import com.eldevan.hongniang.bean.MayLikeListBean;
import com.eldevan.hongniang.bean.QuestionBean;
import com.eldevan.hongniang.bean.User;
import com.eldevan.hongniang.widget.GiftGridViewPager;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** Another member's profile and what one does there (jobs J33–J44 of notes/jobs.md). */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {
    /**
     * Signed in by twoMembers, so every screen acts as this member.
     */
    private User me;
    /**
     * Only her member id is kept. She is registered but never signed in, so anything of hers is
     * created through API calls that name this id.
     */
    private String her;

    @Before
    public void twoMembers() {
        me = Members.signIn("男");
        her = Members.register(Members.mobile(), "pass123", "女");
    }

    @Test
    public void profileShowsHerPageAndPlaysHerVoice() throws Exception {
        // Uploads a dummy amr file and keeps the URL the server hands back. The MediaInfo added
        // below tells ShadowMediaPlayer that this source lasts 7000 ms, which the page shows as
        // 7".
        String voice = Members.call(h -> HongniangApi.getMyInfoAudio(her, file("amr"), h)).getString("url");
        Members.call(h -> HongniangApi.getMyPhoto(her, file("jpg"), h));
        bonus(me.getMid());
        Members.call(h -> HongniangApi.getSendGiftForHer(her, me.getMid(), "1", h));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), new ShadowMediaPlayer.MediaInfo(7000, 0));

        OtherInfoActivity page = profile();
        assertEquals(her, text(page, R.id.love_id));
        assertEquals("会员" + her, text(page, R.id.mine_name));
        assertEquals("关注", text(page, R.id.attention));
        assertEquals(1, ((RecyclerView) page.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) page.findViewById(R.id.gift_recyclerView)).getAdapter().getItemCount());
        // She has sent no red packet, so the packet button stays hidden.
        assertEquals(View.GONE, page.findViewById(R.id.hongbao).getVisibility());

        page.findViewById(R.id.tweet_bg_record).performClick();
        // Idling the main looper lets the player prepare and report its length.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("7\"", text(page, R.id.tv_record));

        AdapterView<?> mayLike = (AdapterView<?>) page.findViewById(R.id.horizontalListview);
        assertTrue(mayLike.getAdapter().getCount() > 0);
        // Clicking the first "may like" entry opens that member's profile, with the entry's mid in
        // the otherid extra.
        mayLike.performItemClick(null, 0, 0);
        assertEquals(((MayLikeListBean) mayLike.getAdapter().getItem(0)).getMid(),
                next(page, OtherInfoActivity.class).getStringExtra("otherid"));
    }

    @Test
    public void followAndUnfollowHer() throws Exception {
        OtherInfoActivity page = profile();
        CheckBox follow = (CheckBox) page.findViewById(R.id.attention);
        // Follow is a CheckBox whose label text changes along with its checked state.
        follow.performClick();
        TestServer.settle();
        assertEquals("已关注", toast());
        assertEquals("已关注", follow.getText().toString());
        assertEquals("1", Members.call(h -> HongniangApi.getMyAttention(me.getMid(), 0, 1, h)).getString("followcount"));

        // her page again shows the follow, and sends nothing on load
        int toasts = ShadowToast.shownToastCount();
        // Counting toasts before the reopen shows that the checked state comes from the loaded
        // page, and that no follow request with its toast fires on load.
        follow = (CheckBox) profile().findViewById(R.id.attention);
        assertTrue(follow.isChecked());
        assertEquals(toasts, ShadowToast.shownToastCount());
        follow.performClick();
        TestServer.settle();
        assertEquals("已取消关注", toast());
        assertEquals("0", Members.call(h -> HongniangApi.getMyAttention(me.getMid(), 0, 1, h)).getString("followcount"));
    }

    @Test
    public void sayHello() {
        OtherInfoActivity page = profile();
        page.findViewById(R.id.sayhello).performClick();
        // The greeting picker is a dialog, and ShadowDialog returns the one shown last.
        Dialog hello = ShadowDialog.getLatestDialog();
        hello.findViewById(R.id.send).performClick();
        assertEquals("请选择一条问候语", toast());
        ((RadioButton) hello.findViewById(R.id.hello_2)).setChecked(true);
        hello.findViewById(R.id.send).performClick();
        // The greeting's send is delayed, so later() is needed before its toast appears.
        later();
        assertEquals("打招呼成功", toast());
    }

    @Test
    public void sendAGift() throws Exception {
        OtherInfoActivity page = profile();
        page.findViewById(R.id.send_gift).performClick();
        Dialog gifts = ShadowDialog.getLatestDialog();
        View send = gifts.findViewById(R.id.send);
        send.performClick();
        // Send stays unclickable until a gift is picked. The pager's first grid is only in place
        // after the looper idles.
        assertFalse(send.isClickable());
        GiftGridViewPager pager = (GiftGridViewPager) gifts.findViewById(R.id.giftGridViewPager);
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = (GridView) pager.getChildAt(0);
        grid.performItemClick(null, 0, 0);
        assertTrue(send.isClickable());
        send.performClick();
        later();
        assertEquals("对不起，你的红币不足", toast());

        bonus(me.getMid());
        send.performClick();
        later();
        assertEquals("送礼物成功", toast());
        // broadcast checks every broadcast sent so far, not only the latest one.
        assertTrue(broadcast("net.hongniang.action.USER_INFO_CHANGE"));
        assertEquals(1, Members.call(h -> HongniangApi.getMyGiftMore(her, h)).getJSONObject("data").getJSONArray("giftlist").length());
    }

    @Test
    public void chatWithHer() {
        OtherInfoActivity page = profile();
        page.findViewById(R.id.chat).performClick();
        Intent it = next(page, UserChatActivity.class);
        // The chat screen is told who the other member is through the userId extra.
        assertEquals(her, it.getStringExtra("userId"));
        UserChatActivity chat = open(UserChatActivity.class, it);
        assertEquals("会员" + her, text(chat, R.id.chat_name));
        chat.findViewById(R.id.chat_send).performClick();
        // An empty message is refused with a toast.
        assertEquals("请输入内容", toast());
        ((EditText) chat.findViewById(R.id.chat_edit)).setText("你好");
        chat.findViewById(R.id.chat_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) chat.findViewById(R.id.chat_list);
        // The sent line is appended to the end of the list with a prefix, and the input is
        // cleared.
        assertEquals("我：你好", list.getAdapter().getItem(list.getAdapter().getCount() - 1));
        assertEquals("", text(chat, R.id.chat_edit));
    }

    @Test
    public void robHerRedPacket() throws Exception {
        bonus(her);
        Members.call(h -> HongniangApi.getMineHongbao(her, 0, "10", "2", "恭喜发财", h));
        OtherInfoActivity page = profile();
        page.findViewById(R.id.hongbao).performClick();
        Intent it = next(page, RobHongbaoActivity.class);
        RobHongbaoActivity rob = open(RobHongbaoActivity.class, it);
        assertEquals("会员" + her + "的红包", text(rob, R.id.name));
        rob.findViewById(R.id.button_star).performClick();
        // Three seconds of main-looper time let the rob finish and show the amount.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("获得5个红币", text(rob, R.id.money));
        assertEquals(5, coins(me.getMid()));
        assertTrue(broadcast("net.hongniang.action.USER_INFO_CHANGE"));

        // A fresh screen from the same Intent refuses a second rob by the same member.
        open(RobHongbaoActivity.class, it).findViewById(R.id.button_star).performClick();
        assertEquals("你已经抢过红包了", toast());
    }

    @Test
    public void herPartnerRequirements() {
        // Heights are passed as 180, then 170, but are shown as 170-180. Ages are passed as 25,
        // then 30.
        Members.call(h -> HongniangApi.getMyInfoRequire(her, "本科", "", "180", "170", "25", "30", "未婚", "", "浙江-杭州", "", h));
        OtherInfoActivity page = profile();
        page.findViewById(R.id.require).performClick();
        RequireActivity req = open(RequireActivity.class, next(page, RequireActivity.class));
        assertEquals("25-30岁", text(req, R.id.her_age));
        assertEquals("170-180CM", text(req, R.id.her_height));
        assertEquals("未婚", text(req, R.id.her_marry));
        assertEquals("浙江-杭州", text(req, R.id.her_work));
        assertEquals("本科", text(req, R.id.her_graduate));
        assertEquals("不限", text(req, R.id.her_income));
    }

    @Test
    public void herPhotoWallAndOnePhotoFullScreen() throws Exception {
        Members.call(h -> HongniangApi.getMyPhoto(her, file("jpg"), h));
        Members.call(h -> HongniangApi.getMyPhoto(her, file("jpg"), h));
        OtherInfoActivity page = profile();
        RecyclerView strip = (RecyclerView) page.findViewById(R.id.recyclerView);
        // The second photo in the strip opens the detail screen at position 1.
        strip.getChildAt(1).findViewById(R.id.image).performClick();
        assertEquals(1, next(page, PhotoDetailActivity.class).getIntExtra("position", -1));
        page.findViewById(R.id.photowall).performClick();
        PhotoWallActivity wall = open(PhotoWallActivity.class, next(page, PhotoWallActivity.class));
        ListView list = list(wall, R.id.photo_list);
        // Both uploads fall into a single wall row that counts 2 photos.
        assertEquals(1, rows(list.getAdapter()).getCount());
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("2张", ((TextView) row.findViewById(R.id.number)).getText().toString());
        ((ViewGroup) ((ViewGroup) row.findViewById(R.id.photos)).getChildAt(0)).getChildAt(1).performClick();
        // The second image of that row's first group also opens position 1, and its title reads
        // 2/2.
        Intent it = next(wall, PhotoDetailActivity.class);
        assertEquals(1, it.getIntExtra("position", -1));
        PhotoDetailActivity detail = open(PhotoDetailActivity.class, it);
        TextView title = (TextView) detail.getSupportActionBar().getCustomView();
        assertEquals("2/2", title.getText().toString());
    }

    @Test
    public void herPhotoWallPulledBeforeItsFirstPageCameIn() throws Exception {
        Members.call(h -> HongniangApi.getMyPhoto(her, file("jpg"), h));
        Intent it = new Intent(RuntimeEnvironment.getApplication(), PhotoWallActivity.class).putExtra("herid", her);
        for (PullToRefreshBase.Mode from : new PullToRefreshBase.Mode[] {
                PullToRefreshBase.Mode.PULL_FROM_START, PullToRefreshBase.Mode.PULL_FROM_END}) {
            // slowNetwork holds answers back until arrive runs, so each pull starts while the
            // first page is still pending. After it arrives the wall still has exactly one row,
            // and the pull from the end ends in the no-more-data toast.
            Runnable arrive = TestServer.slowNetwork();
            PhotoWallActivity wall = Robolectric.buildActivity(PhotoWallActivity.class, it).setup().get();
            ((PullToRefreshBase<?>) wall.findViewById(R.id.photo_list)).setRefreshing(from);
            idle(600);
            arrive.run();
            assertEquals(1, rows(list(wall, R.id.photo_list).getAdapter()).getCount());
        }
        assertEquals("没有更多数据了", toast());
    }

    @Test
    public void giftsSheReceived() throws Exception {
        OtherInfoActivity page = profile();
        page.findViewById(R.id.giftwall).performClick();
        Intent it = next(page, GiftMoreActivity.class);
        GiftMoreActivity none = open(GiftMoreActivity.class, it);
        // Before any gift arrives, the empty layout is shown.
        assertEquals(View.VISIBLE, none.findViewById(R.id.emptylayout).getVisibility());

        bonus(me.getMid());
        Members.call(h -> HongniangApi.getSendGiftForHer(her, me.getMid(), "2", h));
        GiftMoreActivity gifts = open(GiftMoreActivity.class, it);
        // Gift "2" shows up as a single entry titled 巧克力.
        assertEquals(1, ((AdapterView<?>) gifts.findViewById(R.id.gallery)).getAdapter().getCount());
        assertEquals("巧克力", text(gifts, R.id.title));
        gifts.findViewById(R.id.person).performClick();
        // Clicking the giver opens my own profile, with my mid in otherid.
        assertEquals(me.getMid(), next(gifts, OtherInfoActivity.class).getStringExtra("otherid"));
    }

    @Test
    public void compareAnswersWithHer() throws Exception {
        OtherInfoActivity page = profile();
        page.findViewById(R.id.ta_answer_ask).performClick();
        Intent it = next(page, TAAnswerActivity.class);
        TAAnswerActivity none = open(TAAnswerActivity.class, it);
        assertEquals(View.VISIBLE, none.findViewById(R.id.emptylayout).getVisibility());

        // Both of us answer questions 1 and 2, with different choices on 2. The compare list
        // therefore shows the head plus two rows, 3 in all.
        answer(her, "1", "1");
        answer(her, "2", "1");
        answer(me.getMid(), "1", "1");
        answer(me.getMid(), "2", "2");
        TAAnswerActivity both = open(TAAnswerActivity.class, it);
        ListView list = list(both, R.id.listview);
        // the statistics head, then the two questions both answered
        assertEquals(3, rows(list.getAdapter()).getCount());
        both.findViewById(R.id.answer_more).performClick();
        assertEquals(her, next(both, OtherQuestion.class).getStringExtra("herid"));
    }

    @Test
    public void answerHerQuestions() throws Exception {
        answer(her, "1", "2");
        answer(her, "3", "1");
        // as TAAnswerActivity's answer_more opens it
        OtherQuestion questions = open(OtherQuestion.class,
                new Intent(RuntimeEnvironment.getApplication(), OtherQuestion.class).putExtra("herid", her));
        ListView list = list(questions, R.id.listview);
        int head = list.getHeaderViewsCount();
        assertEquals(2, rows(list.getAdapter()).getCount());
        View row = list.getAdapter().getView(head, null, list);
        // Submitting with nothing picked is answered as wrong.
        row.findViewById(R.id.submit).performClick();
        TestServer.settle();
        assertEquals("对不起，回答错误", toast());
        ((RadioButton) row.findViewById(R.id.re1)).setChecked(true);
        // the other row sends its own choice, none yet
        View other = list.getAdapter().getView(head + 1, null, list);
        // The other row submits its own choice, which is none, and is refused even though row has
        // a pick.
        other.findViewById(R.id.submit).performClick();
        TestServer.settle();
        assertEquals("对不起，回答错误", toast());
        // a row reused for another question shows nothing picked
        ((RadioButton) other.findViewById(R.id.re2)).setChecked(true);
        // Passing other as the convertView for position head rebinds it, and its radio group must
        // come out cleared.
        list.getAdapter().getView(head, other, list);
        assertEquals(-1, ((RadioGroup) other.findViewById(R.id.group)).getCheckedRadioButtonId());
        // row keeps its own re1 pick. Once that answer is accepted the question leaves the list,
        // leaving 1 row.
        row.findViewById(R.id.submit).performClick();
        TestServer.settle();
        assertEquals("恭喜你，回答了第1题", toast());
        assertEquals(1, rows(list.getAdapter()).getCount());
    }

    @Test
    public void answerMyQuestionsRowByRow() throws Exception {
        AnswerForQuestionActivity ask = open(AnswerForQuestionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AnswerForQuestionActivity.class));
        ListView list = list(ask, R.id.listview);
        ListAdapter rows = rows(list.getAdapter());
        View first = rows.getView(0, null, list);
        View second = rows.getView(1, null, list);
        first.findViewById(R.id.re2).performClick();
        second.findViewById(R.id.re1).performClick();
        first.findViewById(R.id.submit).performClick();
        // A sending dialog stays up while the request is out.
        Dialog sending = ShadowDialog.getLatestDialog();
        assertTrue(sending.isShowing());
        rows.getView(2, null, list);   // scrolled on while it is sent
        TestServer.settle();
        assertTrue(toast().startsWith("恭喜你，回答了第"));
        JSONObject mine = Members.call(h -> HongniangApi.getMyAnswered(me.getMid(), 1, h))
                .getJSONObject("data").getJSONArray("questionlist").getJSONObject(0);
        // The recorded answer is row 0's question with option 2, so the pick that was sent is row
        // 0's own, even though row 2 was bound while the request was out.
        assertEquals(((QuestionBean) rows.getItem(0)).getId(), mine.getString("question_id"));
        assertEquals("2", mine.getString("answer_id"));
        // The sending dialog is dismissed once the answer comes back.
        assertFalse(sending.isShowing());
    }

    @Test
    public void reportHerWithAListedReasonOrOneOfMyOwn() {
        OtherInfoActivity page = profile();
        page.findViewById(R.id.report).performClick();
        Intent it = next(page, ReportActivity.class);
        assertEquals(her, it.getStringExtra("herid"));
        ReportActivity report = open(ReportActivity.class, it);
        ((RadioButton) report.findViewById(R.id.re2)).setChecked(true);
        ((EditText) report.findViewById(R.id.edit)).setText("总发广告");
        // A listed reason plus extra text is sent with commit, and the screen closes on success.
        report.findViewById(R.id.commit).performClick();
        TestServer.settle();
        assertEquals("提交成功", toast());
        assertTrue(report.isFinishing());

        ReportActivity again = open(ReportActivity.class, it);
        ((RadioButton) again.findViewById(R.id.re5)).setChecked(true);
        // Picking re5 opens SpeakActivity right away, with the reason preset, before anything is
        // committed.
        Intent own = next(again, SpeakActivity.class);
        assertEquals("其他", own.getStringExtra("reason"));
        SpeakActivity speak = open(SpeakActivity.class, own);
        shadowOf(speak).clickMenuItem(R.id.action_submit);
        // Submitting an empty reason is refused with a toast.
        assertEquals("请填写举报理由", toast());
        ((EditText) speak.findViewById(R.id.speak_edit)).setText("冒用别人的照片");
        shadowOf(speak).clickMenuItem(R.id.action_submit);
        TestServer.settle();
        assertEquals("提交成功", toast());
        assertTrue(speak.isFinishing());
    }

    // --- helpers

    /** Her profile as Encounter and the other lists open it, once the detail, gifts and greetings are in. */
    private OtherInfoActivity profile() {
        OtherInfoActivity page = open(OtherInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OtherInfoActivity.class).putExtra("otherid", her));
        later();
        return page;
    }

    /** Lets the screens' delayed requests go out (they wait up to 500 ms) and their answers come in. */
    private static void later() {
        idle(600);
        TestServer.settle();
    }

    private static boolean broadcast(String action) {
        // Looks through every Intent the application has broadcast under Robolectric, so an
        // earlier broadcast with the same action also counts.
        for (Intent it : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (action.equals(it.getAction())) {
                return true;
            }
        }
        return false;
    }

    private static ListView list(Activity a, int id) {
        // The id belongs to the pull-to-refresh wrapper, and the ListView it wraps is what gets
        // returned.
        return ((PullToRefreshListView) a.findViewById(id)).getRefreshableView();
    }

    private static int coins(String mid) throws Exception {
        // Reads the coin balance from the buy-service answer. getInt throws if the field is
        // missing.
        JSONObject res = Members.call(h -> HongniangApi.getBuyService(mid, h)).getJSONObject("res");
        return res.getInt("redcoins");
    }

    private static void answer(String mid, String question, String option) {
        // getSubmitQuestion takes the option before the question, and this helper lets callers
        // give question, then option.
        Members.call(h -> HongniangApi.getSubmitQuestion(mid, option, question, h));
    }

    private static File file(String ext) {
        try {
            // Writes a three-byte temp file for uploads. IOException becomes an AssertionError, so
            // callers inside lambdas need no throws clause.
            File f = File.createTempFile("upload", "." + ext);
            Files.write(f.toPath(), new byte[] {1, 2, 3});
            return f;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
