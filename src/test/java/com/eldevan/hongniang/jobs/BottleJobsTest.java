/*
 * Robolectric tests that drive the drift-bottle screens against the test server. Each test seeds
 * data with direct HongniangApi calls through Members.call, then taps through the sea screen. Each
 * screen is built from the intent the previous one started, and the tests check toasts, shown text
 * and whether the screen finishes. Bottles stay on the server between tests, so a test that picks
 * one up first drains the sea of bottles that earlier tests left behind.
 */
package com.eldevan.hongniang.jobs;

import static com.eldevan.hongniang.jobs.FindSteps.choose;
import static com.eldevan.hongniang.jobs.FindSteps.click;
import static com.eldevan.hongniang.jobs.FindSteps.fromFind;
import static com.eldevan.hongniang.jobs.FindSteps.idle;
import static com.eldevan.hongniang.jobs.FindSteps.menu;
import static com.eldevan.hongniang.jobs.FindSteps.next;
import static com.eldevan.hongniang.jobs.FindSteps.open;
import static com.eldevan.hongniang.jobs.FindSteps.text;
import static com.eldevan.hongniang.jobs.FindSteps.toast;
import static com.eldevan.hongniang.jobs.FindSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.eldevan.hongniang.Members;
import com.eldevan.hongniang.R;
import com.eldevan.hongniang.activity.DragBottleActivity;
import com.eldevan.hongniang.activity.DriftBottleActivity;
import com.eldevan.hongniang.activity.MyBottleActivity;
import com.eldevan.hongniang.activity.MyBottleDetilActivity;
import com.eldevan.hongniang.activity.OtherInfoActivity;
import com.eldevan.hongniang.activity.ReportActivity;
import com.eldevan.hongniang.activity.ThrowBottleActivity;
import com.eldevan.hongniang.api.HongniangApi;
import com.eldevan.hongniang.bean.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs J23–J25: drift bottles — throw one, pick one up and answer, read and answer my bottles. */
@RunWith(RobolectricTestRunner.class)
public class BottleJobsTest {

    /** J23: a bottle needs at least five characters; a thrown one floats off and the screen closes. */
    @Test
    public void throwABottle() {
        // Signing in comes before the sea screen is opened, so the bottle is thrown as a signed-in
        // man.
        Members.signIn("男");
        DriftBottleActivity sea = fromFind(R.id.re_near, DriftBottleActivity.class);
        click(sea, R.id.btn_throw_bottle);
        // The write screen is built from the intent the sea screen started, so it gets exactly the
        // extras the app passes.
        ThrowBottleActivity write = open(ThrowBottleActivity.class, next(sea, ThrowBottleActivity.class));
        click(write, R.id.btn_dialog_bottle_throw);
        // The empty check comes before the length check: an untouched field gives the emptiness
        // toast, not the five-character one.
        assertEquals("内容不能空", toast());
        // Two characters is under the five-character minimum, so this text is refused with the
        // second toast.
        type(write, R.id.content, "你好");
        click(write, R.id.btn_dialog_bottle_throw);
        assertEquals("请输入至少5个字", toast());
        type(write, R.id.content, "今天天气很好，想认识你");
        click(write, R.id.btn_dialog_bottle_throw);
        assertEquals("扔瓶子成功", toast());
        // The screen closes some time after the success toast, so the clock is run forward before
        // isFinishing is read.
        idle(3000);
        assertTrue(write.isFinishing());
    }

    /** J24: pick up her bottle, an empty answer stays open, an answer is sent; then the sea is empty. */
    @Test
    public void pickUpABottleAndAnswer() {
        // A fresh man acts as the sweeper, so the drain does not touch the member the test signs
        // in as later.
        String sweeper = Members.register(Members.mobile(), "pass123", "男");
        // Each call picks up one bottle as the sweeper. The loop keeps calling while the status is
        // "1" and stops at the first other status, which leaves the sea empty.
        while ("1".equals(Members.call(h -> HongniangApi.getDragBottle(sweeper, h)).optString("status"))) {
            // the sea is emptied of other tests' bottles
        }
        // Her bottle is thrown into an emptied sea, so it is the one the signed-in man picks up.
        String her = Members.register(Members.mobile(), "pass123", "女");
        Members.call(h -> HongniangApi.getBottleThrow(her, "有人在吗？一起去看海吧", h));
        Members.signIn("男");
        DriftBottleActivity sea = fromFind(R.id.re_near, DriftBottleActivity.class);
        click(sea, R.id.btn_drag_bottle);
        DragBottleActivity bottle = open(DragBottleActivity.class, next(sea, DragBottleActivity.class));
        assertEquals("有人在吗？一起去看海吧", text(bottle, R.id.content));
        click(bottle, R.id.bottle_throw);
        assertEquals("回复内容不能为空", toast());
        // The clock is run forward before checking, so a delayed close would have happened by
        // then; the empty answer must leave the screen open.
        idle(3000);
        assertFalse(bottle.isFinishing());
        type(bottle, R.id.answer_for_other, "我在，周末去舟山？");
        click(bottle, R.id.bottle_throw);
        idle(3000);
        assertTrue(bottle.isFinishing());
        // The reply is checked from her side: the first entry of her bottle list, under the
        // server's "bottlelidt" key, must now count one reply.
        assertEquals(1, Members.call(h -> HongniangApi.getMyBottleList(her, h)).optJSONObject("data")
                .optJSONArray("bottlelidt").optJSONObject(0).optInt("replycount"));

        // The sea screen is still live under the closed bottle screen. With the sea drained and
        // her bottle taken, a second pick finds nothing.
        click(sea, R.id.btn_drag_bottle);
        assertEquals("亲，没有了....", toast());
    }

    /** J25: my bottle someone picked up, with the talk so far; answer it; open and report the finder. */
    @Test
    public void myBottlesReadAndAnswered() {
        User me = Members.signIn("女");
        // Her bottle is thrown before the finder registers, so his pick-up can find it.
        Members.call(h -> HongniangApi.getBottleThrow(me.getMid(), "周末一起去爬山吗", h));
        String finder = Members.register(Members.mobile(), "pass123", "男");
        Members.call(h -> HongniangApi.getDragBottle(finder, h));
        // The bottle's id comes from the first entry of her own list, which is then answered as
        // the finder.
        String bottleId = Members.call(h -> HongniangApi.getMyBottleList(me.getMid(), h))
                .optJSONObject("data").optJSONArray("bottlelidt").optJSONObject(0).optString("id");
        Members.call(h -> HongniangApi.getAnswerBottle(bottleId, finder, "好啊，去哪座山？", h));

        DriftBottleActivity sea = fromFind(R.id.re_near, DriftBottleActivity.class);
        menu(sea, R.id.my_bottle);
        MyBottleActivity mine = open(MyBottleActivity.class, next(sea, MyBottleActivity.class));
        ListView rows = (ListView) mine.findViewById(R.id.card_list);
        // A tap on row 0 with no view is enough for the list's click listener to open the detail
        // screen.
        rows.performItemClick(null, 0, 0);
        MyBottleDetilActivity detail = open(MyBottleDetilActivity.class, next(mine, MyBottleDetilActivity.class));
        // The detail joins the bottle text and each reply with a newline, and puts 会员： before the
        // reply.
        assertEquals("周末一起去爬山吗\n会员：好啊，去哪座山？", text(detail, R.id.bottle_content));

        // Both choices of the more menu start a screen for the finder, but they carry his id under
        // different extra names: otherid and herid.
        menu(detail, R.id.action_more);
        choose("查看他的主页");
        assertEquals(finder, next(detail, OtherInfoActivity.class).getStringExtra("otherid"));
        menu(detail, R.id.action_more);
        choose("举报");
        assertEquals(finder, next(detail, ReportActivity.class).getStringExtra("herid"));

        // The reply screen checks for an empty answer before sending. After a successful reply it
        // closes straight away, with no clock run needed.
        click(detail, R.id.bottle_reply);
        assertEquals("回复内容不能为空", toast());
        type(detail, R.id.answer_for_one, "黄山！");
        click(detail, R.id.bottle_reply);
        assertEquals("回复成功", toast());
        assertTrue(detail.isFinishing());
    }
}
