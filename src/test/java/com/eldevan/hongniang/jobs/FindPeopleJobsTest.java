/*
 * Robolectric tests of the Find tab's people screens: online members, rankings, match cards,
 * nearby people, shake, the matchmaker hotline and application, and search. The tests register
 * members and call HongniangApi directly to set up the server, then drive the screens and check
 * intents, toasts and view states. The helpers offline, sent and intercepting put an
 * HttpRequestInterceptor on TestServer's shared DefaultHttpClient while one action runs. Offline
 * makes each request throw a SocketTimeoutException, and sent records the posted form fields. The
 * interceptor is taken off afterwards, so later steps in the same test reach the server normally.
 */
package com.eldevan.hongniang.jobs;

import static com.eldevan.hongniang.jobs.FindSteps.click;
import static com.eldevan.hongniang.jobs.FindSteps.findTab;
import static com.eldevan.hongniang.jobs.FindSteps.fromFind;
import static com.eldevan.hongniang.jobs.FindSteps.idle;
import static com.eldevan.hongniang.jobs.FindSteps.list;
import static com.eldevan.hongniang.jobs.FindSteps.menu;
import static com.eldevan.hongniang.jobs.FindSteps.next;
import static com.eldevan.hongniang.jobs.FindSteps.open;
import static com.eldevan.hongniang.jobs.FindSteps.pick;
import static com.eldevan.hongniang.jobs.FindSteps.pull;
import static com.eldevan.hongniang.jobs.FindSteps.rows;
import static com.eldevan.hongniang.jobs.FindSteps.tapRow;
import static com.eldevan.hongniang.jobs.FindSteps.text;
import static com.eldevan.hongniang.jobs.FindSteps.toast;
import static com.eldevan.hongniang.jobs.FindSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Vibrator;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

import cn.veltavex.pulltorefresh.library.PullToRefreshBase;
import cn.veltavex.pulltorefresh.library.PullToRefreshListView;

import com.eldevan.hongniang.Members;
import com.eldevan.hongniang.R;
import com.eldevan.hongniang.TestServer;
import com.eldevan.hongniang.activity.CardActivity;
import com.eldevan.hongniang.activity.HongniangApplyActivity;
import com.eldevan.hongniang.activity.HongniangLineActivity;
import com.eldevan.hongniang.activity.MainActivity;
import com.eldevan.hongniang.activity.MakePersonApplyActivity;
import com.eldevan.hongniang.activity.NearActivity;
import com.eldevan.hongniang.activity.OnLineActivity;
import com.eldevan.hongniang.activity.OtherInfoActivity;
import com.eldevan.hongniang.activity.RankActivity;
import com.eldevan.hongniang.activity.SearchActivity;
import com.eldevan.hongniang.activity.SearchResultActivity;
import com.eldevan.hongniang.activity.YaoyiyaoActivity;
import com.eldevan.hongniang.api.HongniangApi;
import com.eldevan.hongniang.bean.HongniangRackBean;
import com.eldevan.hongniang.bean.OnlineBean;
import com.eldevan.hongniang.bean.SearchBean;
import com.eldevan.hongniang.bean.User;
import com.eldevan.hongniang.widget.CheckButton;

import cz.msebera.android.httpclient.HttpEntityEnclosingRequest;
import cz.msebera.android.httpclient.HttpRequestInterceptor;
import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.client.utils.URLEncodedUtils;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;

import java.net.SocketTimeoutException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

/** Jobs J15–J22, J26, J27 of the 发现 tab: people online, rankings, cards, nearby, shake, matchmaker, search. */
@RunWith(RobolectricTestRunner.class)
public class FindPeopleJobsTest {

    /** J15: who is online, newest first; a row opens that member; more pages appended, a lost one asked again; a lost first load says so. */
    @Test
    public void onlineMembersListedAndOneOpened() throws Exception {
        // Ten men register and log in, so the online list runs past its first page of ten. The
        // eleventh member then sits on page 2.
        for (int i = 0; i < 10; i++) {
            String mobile = Members.mobile();
            Members.register(mobile, "pass123", "男");
            Members.call(h -> HongniangApi.login(mobile, "pass123", h));
        }
        // She signs in last, so she is the newest online member and should be row 0.
        User me = Members.signIn("女");
        // The first load runs with the network down and must show the error layout's text.
        OnLineActivity down = offline(R.id.re_online, OnLineActivity.class);
        assertEquals("加载出现错误", text(down, R.id.tv_error_layout));

        OnLineActivity online = fromFind(R.id.re_online, OnLineActivity.class);
        ListAdapter rows = list(online, R.id.listview);
        OnlineBean first = (OnlineBean) rows.getItem(0);
        assertEquals(me.getMid(), first.getMid());
        tapRow(online, R.id.listview, 0);
        assertEquals(me.getMid(), next(online, OtherInfoActivity.class).getStringExtra("otherid"));

        // The first member of page 2 is read from the API, so the appended row 10 can be checked
        // against it.
        String eleventh = Members.call(h -> HongniangApi.getOnLine(2, h)).getJSONArray("data").getJSONObject(0).getString("mid");
        View root = online.getWindow().getDecorView();
        // The lost page must give a toast, while the rows already shown stay.
        offline(() -> pull(root, R.id.listview, PullToRefreshBase.Mode.PULL_FROM_END));
        assertEquals("网络出现问题", toast());
        pull(root, R.id.listview, PullToRefreshBase.Mode.PULL_FROM_END);
        // After the retry, row 0 is unchanged and row 10 is the first of page 2. This shows the
        // new page was appended, not put in place of the list.
        assertEquals(me.getMid(), ((OnlineBean) rows.getItem(0)).getMid());
        assertEquals(eleventh, ((OnlineBean) rows.getItem(10)).getMid());
    }

    /** J16: 红币榜 with its top three, follow from a row and from the podium, more pages appended, a lost one asked again; a lost first load says so. */
    @Test
    public void rankingsFollowFromARowAndThePodium() throws Exception {
        User me = Members.signIn("男");
        // Ten women are registered, so the ranking has more than one page.
        for (int i = 0; i < 10; i++) {
            Members.register(Members.mobile(), "pass123", "女");
        }
        RankActivity down = offline(R.id.re_rank, RankActivity.class);
        // The error text lives in the first fragment's view, not in the activity's own layout.
        assertEquals("网络出现问题", text(down.getSupportFragmentManager().getFragments().get(0).getView(), R.id.tv_error_layout));

        RankActivity rank = fromFind(R.id.re_rank, RankActivity.class);
        View page = rank.getSupportFragmentManager().getFragments().get(0).getView();
        // getRefreshableView gives the plain ListView inside the pull-to-refresh wrapper. Clicks
        // and getView go to that list.
        ListView list = ((PullToRefreshListView) page.findViewById(R.id.listview)).getRefreshableView();
        ListAdapter rows = rows(list.getAdapter());
        // Adapter item 3 is the fourth member. Row 1 shows number 4 because row 0 holds the podium
        // of the top three.
        HongniangRackBean fourth = (HongniangRackBean) rows.getItem(3);
        View row = rows.getView(1, null, list);
        assertEquals("4", text(row, R.id.number));
        click(row, R.id.checkbox);
        assertEquals("已关注", toast());
        assertTrue(((CheckButton) row.findViewById(R.id.checkbox)).isChecked());
        // checkbox1 sits on the podium row 0, so this follows from the podium instead of from an
        // ordinary row.
        click(rows.getView(0, null, list), R.id.checkbox1);
        assertEquals("已关注", toast());

        list.performItemClick(null, 1, 1);
        assertEquals(fourth.getMid(), next(rank, OtherInfoActivity.class).getStringExtra("otherid"));
        list.performItemClick(null, 0, 0);   // the podium row itself leads nowhere
        assertNull(shadowOf(rank).getNextStartedActivity());
        int count = rows.getCount();
        // The first member of page 2 is read from the API, so row 10 can be checked after the
        // pull.
        String eleventh = Members.call(h -> HongniangApi.getHongniangRanck(0, 2, me.getMid(), h))
                .getJSONObject("data").getJSONArray("rankinglist").getJSONObject(0).getString("mid");
        // page is reassigned further down, so the lambda needs this unchanging copy.
        View shown = page;
        offline(() -> pull(shown, R.id.listview, PullToRefreshBase.Mode.PULL_FROM_END));
        assertEquals("网络出现问题", toast());
        pull(page, R.id.listview, PullToRefreshBase.Mode.PULL_FROM_END);
        assertTrue(rows.getCount() > count);
        // Item 3 is still the same bean after the pull, so the new page was appended, not reloaded
        // over the old rows.
        assertEquals(fourth, rows.getItem(3));
        assertEquals(eleventh, ((HongniangRackBean) rows.getItem(10)).getMid());

        // The toast count is reset, so the check at the end counts only toasts from the freshly
        // opened screen.
        ShadowToast.reset();
        rank = fromFind(R.id.re_rank, RankActivity.class);
        page = rank.getSupportFragmentManager().getFragments().get(0).getView();
        list = ((PullToRefreshListView) page.findViewById(R.id.listview)).getRefreshableView();
        CheckBox podium = (CheckBox) rows(list.getAdapter()).getView(0, null, list).findViewById(R.id.checkbox1);
        assertTrue(podium.isChecked());
        assertEquals("已关注", podium.getText().toString());
        assertEquals(0, ShadowToast.shownToastCount());   // showing the state sends no follow
    }

    /** J17: the top card is the newest match; its photo opens her, its box follows her and stays ticked. */
    @Test
    public void personCardsOpenAndFollow() {
        Members.signIn("男");
        String her = Members.register(Members.mobile(), "pass123", "女");
        CardActivity cards = fromFind(R.id.re_person, CardActivity.class);
        // topCard returns the last child of the stack, which is the card drawn on top.
        View top = topCard(cards);
        // A member with no nickname is shown as 会员 followed by the id, so the newest match's card
        // reads that way.
        assertEquals("会员" + her, text(top, R.id.name));
        click(top, R.id.image);
        assertEquals(her, next(cards, OtherInfoActivity.class).getStringExtra("otherid"));
        click(top, R.id.attention);
        assertEquals("已关注", toast());
        // A fresh card screen is opened to show that the follow was kept by the server, not just
        // ticked on the old view.
        assertTrue(((CheckBox) topCard(fromFind(R.id.re_person, CardActivity.class)).findViewById(R.id.attention)).isChecked());
    }

    /** J18: criteria for the cards from the card screen's menu; the cards reload when they are saved. */
    @Test
    public void cardCriteriaSavedAndCardsReloaded() {
        Members.signIn("男");
        Members.register(Members.mobile(), "pass123", "女");
        CardActivity cards = fromFind(R.id.re_person, CardActivity.class);
        // Before any criteria are set, the newest match scores 100%.
        assertEquals("契合度：100%", text(topCard(cards), R.id.degree));
        menu(cards, R.id.action_choice);
        MakePersonApplyActivity apply = open(MakePersonApplyActivity.class, next(cards, MakePersonApplyActivity.class));
        menu(apply, R.id.action_complete);
        // Saving with nothing chosen is refused.
        assertEquals("请至少选择一个填写", toast());
        click(apply, R.id.oter_woman);
        // pick with two numbers chooses the range 18 to 20. The label is checked below as
        // "18-20岁".
        pick(apply, R.id.re_age, 18, 20);
        pick(apply, R.id.re_marry);
        assertEquals("18-20岁", text(apply, R.id.other_age));
        menu(apply, R.id.action_complete);
        assertEquals("提交完成", toast());
        assertTrue(apply.isFinishing());
        TestServer.settle();   // the broadcast reloads the cards: nobody is 18-20, so matches are at most half
        assertEquals("契合度：50%", text(topCard(cards), R.id.degree));

        // This time only the age is chosen and no marital status. Since nobody is 18-20, no card
        // matches and the card area is hidden.
        menu(cards, R.id.action_choice);   // only the age nobody has: no cards
        apply = open(MakePersonApplyActivity.class, next(cards, MakePersonApplyActivity.class));
        click(apply, R.id.oter_woman);
        pick(apply, R.id.re_age, 18, 20);
        menu(apply, R.id.action_complete);
        TestServer.settle();
        assertEquals(View.GONE, cards.findViewById(R.id.reLayout).getVisibility());
        menu(cards, R.id.action_choice);   // the marital status again: the cards come back
        apply = open(MakePersonApplyActivity.class, next(cards, MakePersonApplyActivity.class));
        click(apply, R.id.oter_woman);
        pick(apply, R.id.re_marry);
        menu(apply, R.id.action_complete);
        TestServer.settle();
        assertEquals(View.VISIBLE, cards.findViewById(R.id.reLayout).getVisibility());
        // When the cards come back, the empty view is hidden as well.
        assertEquals(View.GONE, cards.findViewById(R.id.empty).getVisibility());
    }

    /** J19: people near the cached GPS fix around me; a face opens that member; the button looks again. */
    @Test
    public void peopleNearbyFromTheHomeGrid() {
        Members.signIn("女");
        String he = Members.register(Members.mobile(), "pass123", "男");
        // His position is a thousandth of a degree from the fix set below, so he counts as nearby.
        Members.call(h -> HongniangApi.getNearChange(he, 45.001, 10.001, h));
        // The permission, the enabled provider and a last-known fix are all set before the screen
        // opens, so it can read the location.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager gps = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(45);
        here.setLongitude(10);
        // The fix carries the current time, so it counts as a recent one.
        here.setTime(System.currentTimeMillis());
        shadowOf(gps).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        MainActivity main = findTab();
        main.findViewById(R.id.tab_home).performClick();
        ((GridView) main.findViewById(R.id.home_gridview)).performItemClick(null, 2, 2);
        NearActivity near = open(NearActivity.class, next(main, NearActivity.class));
        // One member nearby fills only the first face, so image1 shows and image2 stays hidden.
        assertEquals(View.VISIBLE, near.findViewById(R.id.image1).getVisibility());
        assertEquals(View.GONE, near.findViewById(R.id.image2).getVisibility());
        click(near, R.id.image1);
        assertEquals(he, next(near, OtherInfoActivity.class).getStringExtra("otherid"));
        String she = Members.register(Members.mobile(), "pass123", "女");
        Members.call(h -> HongniangApi.getNearChange(she, 45.002, 10.002, h));
        click(near, R.id.btn_constellationpairing);
        assertEquals(View.VISIBLE, near.findViewById(R.id.image2).getVisibility());
        // Men three to five sit 0.003 to 0.005 degrees away, for five people in all. The fifth
        // face shows and the sixth stays hidden.
        for (int i = 3; i <= 5; i++) {   // five around, none with a photo
            String other = Members.register(Members.mobile(), "pass123", "男");
            // d is a new local each turn, so the lambda can capture it.
            double d = i / 1000.0;
            Members.call(h -> HongniangApi.getNearChange(other, 45 + d, 10 + d, h));
        }
        click(near, R.id.btn_constellationpairing);
        assertEquals(View.VISIBLE, near.findViewById(R.id.image5).getVisibility());
        assertEquals(View.GONE, near.findViewById(R.id.image6).getVisibility());

        // With GPS off, the look-again button gives the 请先开启GPS咯 toast instead of searching.
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        click(near, R.id.btn_constellationpairing);
        assertEquals("请先开启GPS咯", toast());
    }

    /** J20: a shake meets the man who shook just before; his card opens him. */
    @Test
    public void shakeToMeetSomeone() throws Exception {
        Members.signIn("女");
        String he = Members.register(Members.mobile(), "pass123", "男");
        // He shakes first, through the API, so her shake has someone to meet.
        Members.call(h -> HongniangApi.getShake(he, h));
        MainActivity main = findTab();
        main.findViewById(R.id.re_yaoyiyao).performClick();
        // The controller is only created here, because the sensor must be added before the later
        // lifecycle steps.
        ActivityController<YaoyiyaoActivity> screen = Robolectric.buildActivity(YaoyiyaoActivity.class,
                next(main, YaoyiyaoActivity.class)).create();
        YaoyiyaoActivity shake = screen.get();
        SensorManager sensors = (SensorManager) shake.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);   // the phone's accelerometer, there before the screen shows
        screen.start().postCreate(null).resume().visible();
        // The first reading is at rest, with only gravity on z. It gives the base for the speed
        // worked out from the next reading.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {0, 0, 9.8f}).build());
        Thread.sleep(60);   // the screen reads the hand's speed over at least 50 ms
        // A large jump in x and y after more than 50 ms counts as a shake. The screen then
        // vibrates for 300 ms.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {60, 40, 9.8f}).build());
        Vibrator vibrator = (Vibrator) shake.getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(300, shadowOf(vibrator).getMilliseconds());
        // The clock is run forward and the server settled, so the match result has come before the
        // card is read.
        idle(2000);
        TestServer.settle();
        assertEquals(View.VISIBLE, shake.findViewById(R.id.message_toast).getVisibility());
        assertEquals("会员", text(shake, R.id.name));
        click(shake, R.id.message_toast);
        assertEquals(he, next(shake, OtherInfoActivity.class).getStringExtra("otherid"));
    }

    /** J21: the hotline dials the matchmaker; 名额申请 leads to the application. */
    @Test
    public void matchmakerHotline() {
        HongniangLineActivity line = fromFind(R.id.re_hongniang, HongniangLineActivity.class);
        click(line, R.id.call);
        // The hotline button starts an ACTION_CALL intent with a tel: URI, not a dial screen.
        Intent call = shadowOf(line).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(Uri.parse("tel:0000-00000000"), call.getData());
        click(line, R.id.require);
        next(line, HongniangApplyActivity.class);
    }

    /** J22: the application checks name and phone, then sends every field under its own name. */
    @Test
    public void applyToAMatchmaker() throws Exception {
        HongniangApplyActivity apply = open(HongniangApplyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HongniangApplyActivity.class));
        menu(apply, R.id.action_submit);
        assertEquals("姓名不能为空", toast());
        // A single space gets past the empty-name check, so the request is sent, and the server
        // refuses it.
        type(apply, R.id.name, " ");
        type(apply, R.id.phone, "13912345678");
        menu(apply, R.id.action_submit);
        assertEquals("提交失败", toast());   // the server takes no blank name
        assertFalse(apply.isFinishing());
        type(apply, R.id.name, "王芳");
        // A five-digit number is refused by the phone check before anything is sent.
        type(apply, R.id.phone, "12345");
        menu(apply, R.id.action_submit);
        assertEquals("请正确书写您的电话", toast());
        type(apply, R.id.phone, "13912345678");
        click(apply, R.id.my_women);
        pick(apply, R.id.re_my_marry);
        pick(apply, R.id.re_my_income);
        pick(apply, R.id.re_age, 28, 35);
        // Only the final submit runs inside sent, so the recorded form holds just that request's
        // fields.
        Map<String, String> form = sent(() -> menu(apply, R.id.action_submit));
        assertEquals("恭喜你，提交成功", toast());
        assertTrue(apply.isFinishing());
        // Each choice is checked under the form field name the server receives.
        assertEquals("未婚", form.get("mymarital"));
        assertEquals("2000元以下", form.get("myannualincome"));
        assertEquals("28-35岁", form.get("herage"));
        assertEquals("女", form.get("mysex"));
    }

    /** J26: search by the conditions shown (women), a wider age range; a result opens; nothing found says so. */
    @Test
    public void searchByConditions() {
        String her = Members.register(Members.mobile(), "pass123", "女");
        Members.signIn("男");
        SearchActivity search = openSearch();
        // A wide 18-99 age range makes the newly registered woman a match.
        pick(search, R.id.re_birthday, 18, 99);
        menu(search, R.id.action_search);
        Intent it = next(search, SearchResultActivity.class);
        // Searching by conditions opens the results with flag 0; searching by exact ID uses flag
        // 1.
        assertEquals(0, it.getIntExtra("flag", -1));
        SearchResultActivity result = open(SearchResultActivity.class, it);
        ListAdapter rows = list(result, R.id.listview);
        // She registered most recently, so she is the first result. Every row must be a woman.
        assertEquals(her, ((SearchBean) rows.getItem(0)).getMid());
        for (int i = 0; i < rows.getCount(); i++) {
            assertEquals("女", ((SearchBean) rows.getItem(i)).getSex());
        }
        tapRow(result, R.id.listview, 0);
        assertEquals(her, next(result, OtherInfoActivity.class).getStringExtra("otherid"));

        // The search screen is still open under the results, so the age range can be narrowed to
        // 99-99, which matches nobody.
        pick(search, R.id.re_birthday, 99, 99);
        menu(search, R.id.action_search);
        result = open(SearchResultActivity.class, next(search, SearchResultActivity.class));
        assertEquals("对不起，没有找到相关的信息", text(result, R.id.tv_error_layout));
    }

    /** J27: an exact Love ID (the field takes digits only): empty, too short, then found and opened. */
    @Test
    public void searchAnExactLoveId() {
        String her = Members.register(Members.mobile(), "pass123", "女");
        Members.signIn("男");
        SearchActivity search = openSearch();
        ((ViewPager) search.findViewById(R.id.pager)).setCurrentItem(1);
        menu(search, R.id.action_search);
        assertEquals("ID不能为空", toast());
        // typeKeys inserts one character at a time at the cursor, so the field's filters act as
        // they would on typed keys.
        typeKeys(search, "123");
        menu(search, R.id.action_search);
        assertEquals("请输入6位数字", toast());
        // The field is cleared first, so the six-digit id is not added after the earlier 123.
        type(search, R.id.love_id, "");
        typeKeys(search, her + "9");   // the field keeps six digits
        assertEquals(her, text(search, R.id.love_id));
        menu(search, R.id.action_search);
        Intent it = next(search, SearchResultActivity.class);
        assertEquals(1, it.getIntExtra("flag", -1));
        SearchResultActivity result = open(SearchResultActivity.class, it);
        assertEquals(1, list(result, R.id.listview).getCount());
        tapRow(result, R.id.listview, 0);
        assertEquals(her, next(result, OtherInfoActivity.class).getStringExtra("otherid"));
    }

    private static View topCard(CardActivity cards) {
        // Cards are stacked in the contentview group, and the last child is drawn above the
        // others.
        ViewGroup stack = (ViewGroup) cards.findViewById(R.id.contentview);
        return stack.getChildAt(stack.getChildCount() - 1);
    }

    private static SearchActivity openSearch() {
        MainActivity main = findTab();
        // The fragment tagged "2" is the Find tab. Its header_right button starts the search
        // screen.
        View find = main.getSupportFragmentManager().findFragmentByTag("2").getView();
        find.findViewById(R.id.header_right).performClick();
        return open(SearchActivity.class, next(main, SearchActivity.class));
    }

    private static void typeKeys(Activity a, String keys) {
        // Characters go in at getSelectionEnd, so each one is added at the current cursor place.
        EditText field = (EditText) a.findViewById(R.id.love_id);
        for (char c : keys.toCharArray()) {
            field.getText().insert(field.getSelectionEnd(), String.valueOf(c));
        }
    }

    /** Opens the screen a row of the 发现 tab starts while the network is down. */
    private static <T extends Activity> T offline(int row, Class<T> screen) {
        MainActivity main = findTab();
        // The row is tapped while the network is up. Only building the started screen runs
        // offline.
        main.findViewById(row).performClick();
        Intent it = next(main, screen);
        // The AtomicReference carries the screen out of the lambda, since a lambda cannot assign a
        // local variable.
        AtomicReference<T> shown = new AtomicReference<>();
        offline(() -> shown.set(open(screen, it)));
        return shown.get();
    }

    /** Runs the action while the network is down: every request the app sends times out. */
    private static void offline(Runnable action) {
        // Each request throws SocketTimeoutException before it is sent, which the app treats as a
        // lost network.
        intercepting((request, context) -> {
            throw new SocketTimeoutException();
        }, action);
    }

    /** The form fields of the requests the app posts while the action runs. */
    private static Map<String, String> sent(Runnable action) {
        // A concurrent map is used because the interceptor writes from whichever thread sends the
        // request.
        Map<String, String> form = new ConcurrentHashMap<>();
        HttpRequestInterceptor spy = (request, context) -> {
            // Only requests with a body are read. A later request with the same field name
            // overwrites the earlier value.
            if (request instanceof HttpEntityEnclosingRequest) {
                for (NameValuePair p : URLEncodedUtils.parse(((HttpEntityEnclosingRequest) request).getEntity())) {
                    form.put(p.getName(), p.getValue());
                }
            }
        };
        intercepting(spy, action);
        return form;
    }

    /** Runs the action with the interceptor seeing each request the app sends. */
    private static void intercepting(HttpRequestInterceptor interceptor, Runnable action) {
        // The interceptor goes on the client behind TestServer.client(), the client that the app's
        // requests use.
        DefaultHttpClient http = (DefaultHttpClient) TestServer.client().getHttpClient();
        http.addRequestInterceptor(interceptor);
        try {
            action.run();
        } finally {
            // Removal is by the interceptor's class. Each lambda has its own class, so only this
            // one is taken off. The finally block takes it off even when the action fails.
            http.removeRequestInterceptorByClass(interceptor.getClass());
        }
    }
}
