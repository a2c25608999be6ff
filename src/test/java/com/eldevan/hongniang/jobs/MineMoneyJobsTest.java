/*
 * Robolectric end-to-end tests for the 我的 tab's red packet, purchase, top-up and record screens.
 * Each test drives real activities against TestServer, and puts state in place beforehand through
 * HongniangApi requests made by Members.call, which returns the server's JSON answer. A test opens
 * each screen from the Intent the one before it fired, using tap, next and open, so the screens
 * follow the same path a member's clicks would take. Any click that reaches the server is followed
 * by TestServer.settle() before a toast or view is checked, because the answers only arrive then.
 * The static helpers bonus, send, bags and buy are shared by these tests, and ProfileJobsTest
 * imports bonus as well.
 */
package com.eldevan.hongniang.jobs;

import static com.eldevan.hongniang.jobs.FindSteps.idle;
import static com.eldevan.hongniang.jobs.FindSteps.list;
import static com.eldevan.hongniang.jobs.FindSteps.menu;
import static com.eldevan.hongniang.jobs.FindSteps.next;
import static com.eldevan.hongniang.jobs.FindSteps.pull;
import static com.eldevan.hongniang.jobs.FindSteps.text;
import static com.eldevan.hongniang.jobs.FindSteps.toast;
import static com.eldevan.hongniang.jobs.FindSteps.type;
import static com.eldevan.hongniang.jobs.MineJobsTest.mineTab;
import static com.eldevan.hongniang.jobs.MineJobsTest.open;
import static com.eldevan.hongniang.jobs.MineJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.RadioButton;

import cn.veltavex.pulltorefresh.library.PullToRefreshBase;
import cn.veltavex.pulltorefresh.library.PullToRefreshListView;

import com.eldevan.hongniang.Members;
import com.eldevan.hongniang.R;
import com.eldevan.hongniang.TestServer;
import com.eldevan.hongniang.activity.*;
import com.eldevan.hongniang.api.Contants;
import com.eldevan.hongniang.api.HongniangApi;
import com.eldevan.hongniang.bean.MyHongbaoSendDetail;
import com.eldevan.hongniang.bean.User;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Red packets, services and coin records of the 我的 tab (jobs.md §8, J54–J58). */
@RunWith(RobolectricTestRunner.class)
public class MineMoneyJobsTest {

    /** The 20 red coins and 20 red points a new member is given (RegSuccessActivity's bonus). */
    static void bonus(String mid) {
        // Balances asserted later are worked out from these 20 coins, so a test must not give the
        // member coins any other way.
        Members.call(h -> HongniangApi.getRegSuccessHongfen(mid, h));
    }

    /** Fills the red packet form (count, coins, blessing) and sends it. */
    static void send(Activity form, String packets, String coins) {
        ((EditText) form.findViewById(R.id.count_hongbao)).setText(packets);
        ((EditText) form.findViewById(R.id.count_hongbi)).setText(coins);
        // Clicking send first runs the form's checks. The call settles even when a check stops the
        // send, so each call leaves the screen idle whichever toast it ended with.
        form.findViewById(R.id.button).performClick();
        TestServer.settle();
    }

    /**
     * Fetches page 1 of a member's red packets of the given type and returns its data object. The
     * tests use type 0 for the packets a member has sent and read entry 0 of redbaglist, so the
     * list must not be empty.
     */
    static JSONObject bags(int type, String mid) {
        return Members.call(h -> HongniangApi.getMyHongbao(type, mid, 1, h)).optJSONObject("data");
    }

    /**
     * The tier argument is a view id, not a price. The helper picks that option, presses buy,
     * waits for the answer and checks the toast.
     */
    static void buy(Activity screen, int tier, String said) {
        screen.findViewById(tier).performClick();
        screen.findViewById(R.id.buy).performClick();
        TestServer.settle();
        assertEquals(said, toast());
    }

    @Test
    public void j54_sendANormalAndALuckyRedPacket() {
        User me = Members.signIn("男");
        View mine = mineTab();
        HongbaoActivity hongbao = open(HongbaoActivity.class, tap(mine, R.id.re_hongbao, HongbaoActivity.class));
        hongbao.findViewById(R.id.normalButton).performClick();
        NomalHongbaoActivity normal = open(NomalHongbaoActivity.class, next(hongbao, NomalHongbaoActivity.class));
        // The empty fields are rejected in order: count first, then coins, then blessing.
        send(normal, "", "");
        assertEquals("请填写红包个数", toast());
        send(normal, "2", "");
        assertEquals("请填写红币个数", toast());
        send(normal, "2", "10");
        assertEquals("请填写祝福语", toast());
        type(normal, R.id.count, "好运");
        // 5.5 coins is refused with the same toast as an empty field, so only whole amounts get
        // through.
        send(normal, "2", "5.5");
        assertEquals("请填写红币个数", toast());
        // Before bonus the member has no coins, so a send of 10 is refused for lack of balance.
        send(normal, "2", "10");
        assertEquals("余额不足", toast());
        // After the bonus the send of 10 leaves 20 − 10 = 10 coins, and the tab shows that figure
        // once it reloads.
        bonus(me.getMid());
        send(normal, "2", "10");
        assertEquals("恭喜你，已成功", toast());
        assertTrue(normal.isFinishing());
        assertEquals("10", text(mine, R.id.mine_hongbi));   // the tab reloaded on the broadcast
        hongbao.findViewById(R.id.luckyButton).performClick();
        // The same member sends again, this time as a lucky packet, and the three-day rule refuses
        // it.
        LuckyHongbaoActivity again = open(LuckyHongbaoActivity.class, next(hongbao, LuckyHongbaoActivity.class));
        type(again, R.id.count, "好运");
        send(again, "2", "5");
        assertEquals("3天内不能重发红包", toast());

        // A second member is needed so that a lucky packet can go through. HongbaoActivity is
        // opened straight from an empty Intent.
        User her = Members.signIn("女");
        bonus(her.getMid());
        hongbao = open(HongbaoActivity.class, new Intent());
        hongbao.findViewById(R.id.luckyButton).performClick();
        LuckyHongbaoActivity lucky = open(LuckyHongbaoActivity.class, next(hongbao, LuckyHongbaoActivity.class));
        send(lucky, "3", "12");
        assertEquals("请填写祝福语", toast());
        type(lucky, R.id.count, "好运");
        send(lucky, "3", "1.2");
        assertEquals("请填写红币个数", toast());
        send(lucky, "3", "12");
        assertEquals("恭喜你，已成功", toast());
        // Entry 0 of her sent list is the packet just sent. Status "1" marks it as lucky, and its
        // coin count is the full 12, not a share.
        JSONObject sent = bags(0, her.getMid()).optJSONArray("redbaglist").optJSONObject(0);
        assertEquals("1", sent.optString("redbagstatus"));   // lucky
        assertEquals("12", sent.optString("redcoinsnub"));
    }

    @Test
    public void j55_myRedPacketsReceivedAndSentWithTheirDetails() {
        String her = Members.register(Members.mobile(), "pass123", "女");
        bonus(her);
        Members.call(h -> HongniangApi.getMineHongbao(her, 1, "8", "2", "好运", h));
        User me = Members.signIn("男");
        bonus(me.getMid());
        Members.call(h -> HongniangApi.getMineHongbao(me.getMid(), 0, "10", "2", "", h));
        String hers = bags(0, her).optJSONArray("redbaglist").optJSONObject(0).optString("redbagid");
        String mine = bags(0, me.getMid()).optJSONArray("redbaglist").optJSONObject(0).optString("redbagid");
        Members.call(h -> HongniangApi.getRobHongbao(me.getMid(), her, hers, h));   // I rob hers
        Members.call(h -> HongniangApi.getRobHongbao(her, me.getMid(), mine, h));   // she robs mine

        HongbaoActivity hongbao = open(HongbaoActivity.class, tap(mineTab(), R.id.re_hongbao, HongbaoActivity.class));
        menu(hongbao, R.id.action_hongbao);
        MyHongbaoActivity packets = open(MyHongbaoActivity.class, next(hongbao, MyHongbaoActivity.class));
        List<Fragment> tabs = packets.getSupportFragmentManager().getFragments();
        // Fragment 0 is the Received tab, which is the one shown first.
        ListAdapter received = list(tabs.get(0).getView(), R.id.listview);
        assertEquals(1, received.getCount());
        ((PullToRefreshListView) tabs.get(0).getView().findViewById(R.id.listview)).getRefreshableView().performItemClick(null, 0, 0);
        Intent it = next(packets, ReceiveDetailActivity.class);
        // Clicking row 0 fires ReceiveDetailActivity with her packet id in the rebid extra.
        assertEquals(hers, it.getSerializableExtra("rebid"));
        ReceiveDetailActivity got = open(ReceiveDetailActivity.class, it);
        // The amount robbed is not fixed by this test, so only its form, a single digit, is
        // checked.
        assertTrue(text(got, R.id.all).matches("获得\\d个红币"));
        assertEquals("共8个红币,被1人抢光", text(got, R.id.detail));
        assertEquals(1, list(got, R.id.listview).getCount());

        ((RadioButton) packets.findViewById(R.id.hongbao_out)).setChecked(true);
        TestServer.settle();
        // Checking the Sent button swaps the fragment held in R.id.content, so its view has to be
        // looked up again after settling.
        View out = packets.getSupportFragmentManager().findFragmentById(R.id.content).getView();
        assertEquals(1, list(out, R.id.listview).getCount());
        ((PullToRefreshListView) out.findViewById(R.id.listview)).getRefreshableView().performItemClick(null, 0, 0);
        SendDetailActivity sent = open(SendDetailActivity.class, next(packets, SendDetailActivity.class));
        assertEquals("发出10个红币", text(sent, R.id.total));
        assertEquals(1, list(sent, R.id.listview).getCount());   // she took one of the two
        packets.onWindowFocusChanged(true);   // back from the details: the Sent tab stays
        assertTrue(((RadioButton) packets.findViewById(R.id.hongbao_out)).isChecked());
    }

    @Test
    public void j55_longListsOfRedPacketsPageOnAndTheScreenCanBeLeftAnyTime() throws Exception {
        String her = Members.register(Members.mobile(), "pass123", "女");
        bonus(her);
        Members.call(h -> HongniangApi.getMineHongbao(her, 0, "12", "12", "好运", h));
        String hers = bags(0, her).optJSONArray("redbaglist").optJSONObject(0).optString("redbagid");
        User me = Members.signIn("男");
        bonus(me.getMid());
        Members.call(h -> HongniangApi.getMineHongbao(me.getMid(), 0, "12", "12", "好运", h));
        String mine = bags(0, me.getMid()).optJSONArray("redbaglist").optJSONObject(0).optString("redbagid");
        Members.call(h -> HongniangApi.getRobHongbao(me.getMid(), her, hers, h));
        Members.call(h -> HongniangApi.getRobHongbao(her, me.getMid(), mine, h));
        for (int i = 0; i < 11; i++) {   // eleven more members each send one and rob both big ones
            String other = Members.register(Members.mobile(), "pass123", "女");
            bonus(other);
            Members.call(h -> HongniangApi.getMineHongbao(other, 0, "1", "1", "好运", h));
            String theirs = bags(0, other).optJSONArray("redbaglist").optJSONObject(0).optString("redbagid");
            Members.call(h -> HongniangApi.getRobHongbao(me.getMid(), other, theirs, h));
            Members.call(h -> HongniangApi.getRobHongbao(other, her, hers, h));
            Members.call(h -> HongniangApi.getRobHongbao(other, me.getMid(), mine, h));
        }

        MyHongbaoActivity packets = open(MyHongbaoActivity.class, new Intent());
        View in = packets.getSupportFragmentManager().findFragmentById(R.id.content).getView();
        // Page 1 holds 10 rows. A pull from the end loads page 2 with the remaining 2, giving 12.
        assertEquals(10, list(in, R.id.listview).getCount());
        pull(in, R.id.listview, PullToRefreshBase.Mode.PULL_FROM_END);
        assertEquals(12, list(in, R.id.listview).getCount());   // page 2 follows page 1
        ((PullToRefreshListView) in.findViewById(R.id.listview)).getRefreshableView().performItemClick(null, 11, 11);
        Intent it = next(packets, ReceiveDetailActivity.class);
        assertEquals(hers, it.getSerializableExtra("rebid"));
        ReceiveDetailActivity got = open(ReceiveDetailActivity.class, it);
        // Twelve members robbed her packet, so its detail list pages the same way: 10 rows, then
        // 12.
        assertEquals(10, list(got, R.id.listview).getCount());
        pull(got.getWindow().getDecorView(), R.id.listview, PullToRefreshBase.Mode.PULL_FROM_END);
        assertEquals(12, list(got, R.id.listview).getCount());

        ((RadioButton) packets.findViewById(R.id.hongbao_out)).setChecked(true);
        TestServer.settle();
        assertEquals(View.GONE, in.getVisibility());   // the received list gives way to the sent one
        View out = packets.getSupportFragmentManager().findFragmentById(R.id.content).getView();
        ((PullToRefreshListView) out.findViewById(R.id.listview)).getRefreshableView().performItemClick(null, 0, 0);
        SendDetailActivity sent = open(SendDetailActivity.class, next(packets, SendDetailActivity.class));
        // My packet was robbed by her and eleven others, 12 in all, so this list also shows 10
        // rows, then 12.
        assertEquals(10, list(sent, R.id.listview).getCount());
        pull(sent.getWindow().getDecorView(), R.id.listview, PullToRefreshBase.Mode.PULL_FROM_END);
        assertEquals(12, list(sent, R.id.listview).getCount());
        // Builds the sent-detail bean from the raw server answer and serializes it.
        // ObjectOutputStream throws if any object it reaches is not Serializable.
        MyHongbaoSendDetail detail = MyHongbaoSendDetail.getMyHongbaoSendData(
                Members.call(h -> HongniangApi.getMyHongbaoSendDetail(mine, me.getMid(), 1, h)).toString());
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(detail);   // can go in an extra

        // Back out while a pull-down waits and the sent list is still on its way.
        ActivityController<MyHongbaoActivity> left = Robolectric.buildActivity(MyHongbaoActivity.class).setup().windowFocusChanged(true);
        // Settling first brings in the first page. The pull-down and the tab switch then start
        // requests whose answers come only after the activity is destroyed.
        TestServer.settle();
        ((PullToRefreshBase<?>) left.get().findViewById(R.id.listview)).setRefreshing(PullToRefreshBase.Mode.PULL_FROM_START);
        ((RadioButton) left.get().findViewById(R.id.hongbao_out)).setChecked(true);
        left.pause().stop().destroy();
        // Idling and settling after destroy delivers those late answers. The test passes as long
        // as nothing throws while they reach the destroyed screen.
        idle(600);
        TestServer.settle();
    }


    @Test
    public void j56_buyLoveLettersExposureAndVipWithRedCoins() {
        User me = Members.signIn("女");
        bonus(me.getMid());
        View mine = mineTab();
        BuyActivity buy = open(BuyActivity.class, tap(mine, R.id.re_service, BuyActivity.class));
        assertEquals("未开通", text(buy, R.id.vip));
        // The bonus's 20 coins are the only balance this member has.
        assertEquals("剩余20个", text(buy, R.id.money));

        buy.findViewById(R.id.love).performClick();
        BuyLoveLetterActivity letters = open(BuyLoveLetterActivity.class, next(buy, BuyLoveLetterActivity.class));
        letters.findViewById(R.id.buy).performClick();
        assertEquals("请选择购买", toast());
        // Tier 1 of love letters costs 20 − 11 = 9 coins and gives 10 letters.
        buy(letters, R.id.reLayout1, "恭喜你充值成功");
        assertTrue(letters.isFinishing());
        assertEquals("剩余10个", text(buy, R.id.letter));   // reloaded on USER.BUY.CHANGE
        assertEquals("剩余11个", text(buy, R.id.money));

        buy.findViewById(R.id.hongren).performClick();
        // Tier 1 of red-person exposure also costs 9, which leaves 11 − 9 = 2 coins, the figure
        // the tab shows at the end.
        buy(open(BuyHongrenActivity.class, next(buy, BuyHongrenActivity.class)), R.id.reLayout1, "恭喜你充值成功");
        assertEquals("剩余10次", text(buy, R.id.redperson));

        buy.findViewById(R.id.member).performClick();
        BuyMemberActivity vip = open(BuyMemberActivity.class, next(buy, BuyMemberActivity.class));
        assertEquals("你还没有开通会员", text(vip, R.id.member));
        // With 2 coins left, tier 1 of VIP is refused, and the service screen still shows VIP as
        // not opened.
        buy(vip, R.id.reLayout1, "对不起，红币不足");
        assertEquals("未开通", text(buy, R.id.vip));
        assertEquals("2", text(mine, R.id.mine_hongbi));   // the 我的 tab reloaded after each purchase
    }

    @Test
    public void j57_topUpRedCoinsOpensThePaymentPageWhichCreditsNothing() throws Exception {
        User me = Members.signIn("男");
        bonus(me.getMid());
        BuyActivity buy = open(BuyActivity.class, tap(mineTab(), R.id.re_service, BuyActivity.class));
        buy.findViewById(R.id.hongbi).performClick();
        BuyMoneyActivity money = open(BuyMoneyActivity.class, next(buy, BuyMoneyActivity.class));
        money.findViewById(R.id.buy).performClick();
        assertEquals("请选择购买", toast());
        // Choosing tier 2 and pressing buy opens a payment page instead of spending coins.
        money.findViewById(R.id.reLayout2).performClick();
        money.findViewById(R.id.buy).performClick();
        Intent it = next(money, BuyForPayActivity.class);
        // The expected URL is BUY_URL, followed by the tier's code and the member id.
        String url = Contants.BUY_URL + "18&userid=" + me.getMid();
        assertEquals(url, it.getStringExtra("url"));
        BuyForPayActivity pay = open(BuyForPayActivity.class, it);
        assertEquals(url, shadowOf((android.webkit.WebView) pay.findViewById(R.id.pay_web)).getLastLoadedUrl());
        // Reads the payment page itself, which must contain the notice that nothing was paid this
        // time.
        String page = new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(page.contains("本次未付款"));
        // The balance is still the bonus's 20, so opening the payment page credited nothing.
        assertEquals("20", Members.call(h -> HongniangApi.getBuyService(me.getMid(), h)).optJSONObject("res").optString("redcoins"));
    }

    @Test
    public void j58_myCoinAndPointRecords() {
        User me = Members.signIn("女");
        bonus(me.getMid());
        // The daily sign-in adds a point record next to the bonus's, giving one coin row and two
        // point rows.
        Members.call(h -> HongniangApi.getUserSign(me.getMid(), h));
        View mine = mineTab();
        MinePaymentActivity records = open(MinePaymentActivity.class, tap(mine, R.id.message, MinePaymentActivity.class));
        List<Fragment> tabs = records.getSupportFragmentManager().getFragments();
        ListAdapter coins = list(tabs.get(0).getView(), R.id.listview);
        ListAdapter points = list(tabs.get(1).getView(), R.id.listview);
        assertEquals(1, coins.getCount());
        assertEquals("+20红币", text(coins.getView(0, null, null), R.id.number));
        assertEquals(2, points.getCount());
        assertEquals("每日签到", text(points.getView(0, null, null), R.id.content));
        assertEquals("+5红分", text(points.getView(0, null, null), R.id.number));
    }
}
