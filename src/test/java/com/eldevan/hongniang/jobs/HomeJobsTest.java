/*
 * Robolectric tests of the home page, member categories, the category menu, constellation stories
 * and pairing, and encounters. Each test builds activities, mostly through FindSteps, drives their
 * views, and asserts on the intents started and their extras, toasts, adapter contents and view
 * visibility. Members registers and signs in members so paging, sign-in redirects and sex filters
 * have data to act on. The last test uses TestServer.slowNetwork to let replies arrive after the
 * screens have been destroyed. Private helpers at the end count distinct members, check the sex
 * filter, pick signs, pull lists and find the carousel image.
 */
package com.eldevan.hongniang.jobs;

import static com.eldevan.hongniang.jobs.FindSteps.choose;
import static com.eldevan.hongniang.jobs.FindSteps.idle;
import static com.eldevan.hongniang.jobs.FindSteps.next;
import static com.eldevan.hongniang.jobs.FindSteps.open;
import static com.eldevan.hongniang.jobs.FindSteps.pull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.veltavex.pulltorefresh.library.PullToRefreshAdapterViewBase;
import cn.veltavex.pulltorefresh.library.PullToRefreshBase;

import com.eldevan.hongniang.Members;
import com.eldevan.hongniang.R;
import com.eldevan.hongniang.TestServer;
import com.eldevan.hongniang.activity.ConstellationPairingActivity;
import com.eldevan.hongniang.activity.ConstellationPairingResultActivity;
import com.eldevan.hongniang.activity.EventDetailActivity;
import com.eldevan.hongniang.activity.LoginActivity;
import com.eldevan.hongniang.activity.MainActivity;
import com.eldevan.hongniang.activity.OtherInfoActivity;
import com.eldevan.hongniang.activity.StarPredestinationActivity;
import com.eldevan.hongniang.activity.UserCategoryActivity;
import com.eldevan.hongniang.activity.UserCategoryMenuActivity;
import com.eldevan.hongniang.api.Contants;
import com.eldevan.hongniang.api.HongniangApi;
import com.eldevan.hongniang.bean.Category;
import com.eldevan.hongniang.bean.CategoryItem;
import com.eldevan.hongniang.bean.EncounterBean;
import com.eldevan.hongniang.bean.StarStoryBean;
import com.eldevan.hongniang.utils.Const;
import com.eldevan.hongniang.widget.TumblrMenu.MenuView;
import com.umeng.socialize.controller.UMServiceFactory;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs J9–J14: the home page, member categories, the constellation hub and pairing, encounters. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    @Before
    public void server() {
        // Runs before each test, so tests that build activities directly through Robolectric still
        // have the server started.
        TestServer.start();
    }

    /** J9: the home page fills from the server; carousel, grid cells and category rows lead on. */
    @Test
    public void homePageCarouselGridAndCategoryRows() {
        MainActivity main = open(MainActivity.class, null);
        ListView home = (ListView) main.findViewById(R.id.home_listview);
        // The adapter count takes in the header views, so 8 category rows follow the headers: with
        // one header the total must be 9, which leaves no room for a footer.
        assertEquals(home.getHeaderViewsCount() + 8, home.getAdapter().getCount());
        Category first = (Category) home.getAdapter().getItem(home.getHeaderViewsCount());
        assertEquals("窈窕淑女", first.getTitle());

        // The home_viewpager container's first child is the ViewPager itself.
        ViewPager pager = (ViewPager) ((ViewGroup) main.findViewById(R.id.home_viewpager)).getChildAt(0);
        // firstImage clicks the first ImageView in child order; any of the three event ids is
        // accepted.
        firstImage(pager).performClick();
        Intent event = next(main, EventDetailActivity.class);
        assertTrue(Set.of("1", "2", "3").contains(event.getStringExtra("id")));

        GridView grid = (GridView) main.findViewById(R.id.home_gridview);
        // Grid cells by position: 3 opens the stories, 1 needs sign-in, 7 only shows a toast.
        grid.performItemClick(null, 3, 3);
        next(main, StarPredestinationActivity.class);
        grid.performItemClick(null, 1, 1);
        next(main, LoginActivity.class);   // 购买 needs a signed-in member
        grid.performItemClick(null, 7, 7);
        assertEquals("我们正努力挖掘更多...", ShadowToast.getTextOfLatestToast());

        // Builds the first category row's view and clicks it; its extras carry that category's id
        // and title.
        home.getAdapter().getView(home.getHeaderViewsCount(), null, home).performClick();
        Intent category = next(main, UserCategoryActivity.class);
        assertEquals("1", category.getStringExtra("id"));
        assertEquals("窈窕淑女", category.getStringExtra("title"));
    }

    /** J10: a category page by page (no repeats), the end of the list, a member opened once signed in. */
    @Test
    public void memberCategoryPageByPageThenAMember() {
        // Ten extra members, so the category holds more than the first page of 10.
        for (int i = 0; i < 10; i++) {
            Members.register(Members.mobile(), "pass123", "女");
        }
        UserCategoryActivity cat = open(UserCategoryActivity.class,
                new Intent().putExtra("id", "1").putExtra("title", "窈窕淑女"));
        PullToRefreshAdapterViewBase<?> grid = (PullToRefreshAdapterViewBase<?>) cat.findViewById(R.id.grid);
        AbsListView cells = (AbsListView) grid.getRefreshableView();
        assertEquals(10, cells.getAdapter().getCount());
        // Kept to show that a pull from the end appends: the first item must stay the same while
        // the count grows.
        Object firstOfPageOne = cells.getAdapter().getItem(0);
        pullUp(grid);
        int n = cells.getAdapter().getCount();
        assertTrue(n > 10);
        assertEquals(firstOfPageOne, cells.getAdapter().getItem(0));
        // As many distinct mids as rows means no member came back on two pages.
        Set<String> mids = new HashSet<>();
        for (int i = 0; i < n; i++) {
            mids.add(((CategoryItem) cells.getAdapter().getItem(i)).getMid());
        }
        assertEquals(n, mids.size());
        // Up to 30 more pulls until the end toast shows; the bound stops the loop, and the assert
        // below fails if the toast never came.
        for (int i = 0; i < 30 && !"没有更多数据".equals(ShadowToast.getTextOfLatestToast()); i++) {
            pullUp(grid);
        }
        assertEquals("没有更多数据", ShadowToast.getTextOfLatestToast());

        cells.performItemClick(null, 0, 0);
        next(cat, LoginActivity.class);
        Members.signIn("男");
        // Position 11 lies on the second page, so the tap uses a row loaded by paging; otherid
        // must be that row's mid.
        cells.performItemClick(null, 11, 11);
        assertEquals(((CategoryItem) cells.getAdapter().getItem(11)).getMid(),
                next(cat, OtherInfoActivity.class).getStringExtra("otherid"));

        // The action bar's custom view, the category title, opens the category menu.
        cat.getSupportActionBar().getCustomView().performClick();
        next(cat, UserCategoryMenuActivity.class);
    }

    /** J11: the Tumblr menu opens, a pick opens that category (in place of the old one); closing without a pick just leaves. */
    @Test
    public void switchCategoryThroughTheMenu() {
        UserCategoryMenuActivity menu = Robolectric.buildActivity(UserCategoryMenuActivity.class).setup().get();
        // Lets the menu's delayed opening run before its items are tapped.
        idle(300);
        MenuView view = (MenuView) menu.findViewById(R.id.menuView);
        // The menu's second child picks category "2", 气质才女.
        view.getChildAt(1).performClick();
        // A long enough idle for the menu to finish after its closing run.
        idle(1000);
        assertTrue(menu.isFinishing());
        Intent picked = next(menu, UserCategoryActivity.class);
        assertEquals("2", picked.getStringExtra("id"));
        assertEquals("气质才女", picked.getStringExtra("title"));
        // FLAG_ACTIVITY_CLEAR_TOP lets the picked category take the place of the one already open.
        assertTrue((picked.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        UserCategoryActivity cat = open(UserCategoryActivity.class, picked);
        assertEquals("气质才女", ((TextView) cat.getSupportActionBar().getCustomView()).getText().toString());
        assertTrue(((AbsListView) ((PullToRefreshBase<?>) cat.findViewById(R.id.grid)).getRefreshableView())
                .getAdapter().getCount() > 0);

        UserCategoryMenuActivity closed = Robolectric.buildActivity(UserCategoryMenuActivity.class).setup().get();
        idle(300);
        long t = SystemClock.uptimeMillis();
        // A lone ACTION_UP at (5, 5) on the menu view, with no item picked; the arguments are down
        // time, event time, action, x, y and meta state.
        closed.findViewById(R.id.menuView).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, 5, 0));
        idle(1000);
        assertTrue(closed.isFinishing());
        assertNull(shadowOf(closed).getNextStartedActivity());
    }

    /** J12: the constellation stories: read one (its page, one more view), praise one, back to the list, end of the list. */
    @Test
    public void constellationStoriesReadAndPraise() {
        StarPredestinationActivity star = open(StarPredestinationActivity.class, null);
        PullToRefreshBase<?> list = (PullToRefreshBase<?>) star.findViewById(R.id.star_list);
        ListView rows = (ListView) list.getRefreshableView();
        assertEquals(2, rows.getAdapter().getCount());
        StarStoryBean story = (StarStoryBean) rows.getAdapter().getItem(0);
        // Praise and view counts come as strings and are parsed, so later asserts can add one: a
        // praise of 5 must show "赞 6".
        int looks = Integer.parseInt(story.getLooknumber()), praise = Integer.parseInt(story.getPraise());

        View row = rows.getAdapter().getView(0, null, rows);
        row.findViewById(R.id.zan).performClick();
        TestServer.settle();
        // The row view is built again, since only a fresh view shows the updated count.
        row = rows.getAdapter().getView(0, null, rows);
        assertEquals("赞 " + (praise + 1), ((TextView) row.findViewById(R.id.zan)).getText().toString());

        // Opening a story loads its page in star_web and raises its view count: 12 views must then
        // show "13人看过".
        rows.performItemClick(row, 0, 0);
        TestServer.settle();
        assertEquals((looks + 1) + "人看过", ((TextView) rows.getAdapter().getView(0, null, rows)
                .findViewById(R.id.person)).getText().toString());
        WebView web = (WebView) star.findViewById(R.id.star_web);
        assertEquals(Contants.star_url + story.getId(), shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, web.getVisibility());
        // Back while the page is shown returns to the list without finishing the activity.
        star.onBackPressed();
        assertEquals(View.VISIBLE, list.getVisibility());
        assertFalse(star.isFinishing());

        // With two stories only, a pull from the end shows the end toast and adds no rows.
        list.setRefreshing(PullToRefreshBase.Mode.PULL_FROM_END);
        idle(600);
        TestServer.settle();
        assertEquals("没有更多了", ShadowToast.getTextOfLatestToast());
        assertEquals(2, rows.getAdapter().getCount());
    }

    /** J13: pick both signs, see the day's scores for the result, share the saved screenshot through Umeng. */
    @Test
    public void constellationPairingResultAndShare() {
        StarPredestinationActivity star = Robolectric.buildActivity(StarPredestinationActivity.class).setup().get();
        star.findViewById(R.id.star_pairing).performClick();
        ConstellationPairingActivity pairing = Robolectric.buildActivity(ConstellationPairingActivity.class,
                next(star, ConstellationPairingActivity.class)).setup().get();
        // Sign index 6 is 天秤座 and 0 is 白羊座; relativeLayout sets the woman's sign and Layout the
        // man's, as the text asserts show.
        pickSign(pairing, R.id.relativeLayout, 6);
        pickSign(pairing, R.id.Layout, 0);
        assertEquals("天秤座", ((TextView) pairing.findViewById(R.id.textView_woman)).getText().toString());
        assertEquals("白羊座", ((TextView) pairing.findViewById(R.id.textView_man)).getText().toString());
        pairing.findViewById(R.id.start).performClick();
        Intent go = next(pairing, ConstellationPairingResultActivity.class);
        assertEquals("天秤座", go.getStringExtra("womanstar"));
        assertEquals("白羊座", go.getStringExtra("manstar"));

        ConstellationPairingResultActivity result = open(ConstellationPairingResultActivity.class, go);
        // Lets delayed work run, including the screenshot saving checked below.
        idle(2500);
        // The expected score is asked from the server for index 6 and "today", with "%" stripped:
        // "85%" must show as "85".
        String all = Members.call(h -> HongniangApi.getInfoForStar(6, "today", h)).optString("all").replace("%", "");
        assertEquals(all, ((TextView) result.findViewById(R.id.pairing_score)).getText().toString());
        assertTrue(new File(Const.BITMAP_DIR + "screenshot.jpg").exists());

        shadowOf(result).clickMenuItem(R.id.constellation_pairing_share);
        Dialog share = ShadowDialog.getLatestDialog();
        share.findViewById(R.id.ly_share_qq).performClick();
        String sent = UMServiceFactory.getUMSocialService("com.umeng.share").getLastShare();
        // The share text is the failure message, so a mismatch shows what was sent.
        assertTrue(sent, sent.startsWith("QQ: 我在中国红娘") && sent.endsWith("[image]"));
        assertFalse(share.isShowing());
        result.findViewById(R.id.new_star).performClick();
        assertTrue(result.isFinishing());
    }

    /** J14: encounters as grid and list, a second page, only women, the filter kept on refresh, a profile once signed in. */
    @Test
    public void encountersGridListSexFilterAndProfile() {
        // Alternating sexes from 男 at i = 0 gives 6 men and 5 women.
        for (int i = 0; i < 11; i++) {
            Members.register(Members.mobile(), "pass123", i % 2 == 0 ? "男" : "女");
        }
        MainActivity main = open(MainActivity.class, null);
        main.findViewById(R.id.tab_encounter).performClick();
        TestServer.settle();
        // The encounters page is the fragment tagged "1".
        View page = main.getSupportFragmentManager().findFragmentByTag("1").getView();
        AbsListView grid = (AbsListView) ((PullToRefreshBase<?>) page.findViewById(R.id.list)).getRefreshableView();
        assertEquals(10, grid.getAdapter().getCount());
        pull(page, R.id.list, PullToRefreshBase.Mode.PULL_FROM_END);
        assertTrue(grid.getAdapter().getCount() > 10);

        page.findViewById(R.id.header_left).performClick();   // to the list: its first page alone
        TestServer.settle();
        assertEquals(View.VISIBLE, page.findViewById(R.id.list_layout).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.grid_layout).getVisibility());
        PullToRefreshBase<?> pull = (PullToRefreshBase<?>) page.findViewById(R.id.encounter_listview);
        AbsListView list = (AbsListView) pull.getRefreshableView();
        assertEquals(10, list.getAdapter().getCount());
        // distinct counts vipmids, so 10 means no repeated member on the first page.
        assertEquals(10, distinct(list));
        pull(page, R.id.encounter_listview, PullToRefreshBase.Mode.PULL_FROM_END);
        assertTrue(list.getAdapter().getCount() > 10);
        assertEquals(list.getAdapter().getCount(), distinct(list));

        // The right header button opens a sheet; idle(0) lets it show before choose taps 只看女生.
        page.findViewById(R.id.header_right).performClick();
        idle(0);
        choose("只看女生");
        assertEquals(View.GONE, page.findViewById(R.id.grid_layout).getVisibility());
        onlyWomen(list);
        // A refresh with no mode; the filter must still hold afterwards, and the refresh must have
        // finished.
        pull.setRefreshing();
        TestServer.settle();
        onlyWomen(list);
        assertFalse(pull.isRefreshing());

        // The first tap, signed out, leads to login; signed in as a man, the same tap opens that
        // row's profile with its vipmid.
        list.performItemClick(null, 0, 0);
        next(main, LoginActivity.class);
        Members.signIn("男");
        list.performItemClick(null, 0, 0);
        assertEquals(((EncounterBean) list.getAdapter().getItem(0)).getVipmid(),
                next(main, OtherInfoActivity.class).getStringExtra("otherid"));
        page.findViewById(R.id.header_left).performClick();   // back to the grid
        assertEquals(View.VISIBLE, page.findViewById(R.id.grid_layout).getVisibility());
    }

    /** J9, J14: leaving before a reply comes; the late replies of the home page and of the encounters fail nothing. */
    @Test
    public void homeAndEncountersLeftBeforeTheirReplies() {
        // The replies are held until arrive runs; running it after destroy sends them to a screen
        // already gone, and the test passes if nothing throws.
        Runnable arrive = TestServer.slowNetwork();
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        arrive.run();

        // Second case: the home page loads and settles first, so only the encounters tab's replies
        // arrive late.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        TestServer.settle();
        arrive = TestServer.slowNetwork();
        main.get().findViewById(R.id.tab_encounter).performClick();
        idle(0);
        main.pause().stop().destroy();
        arrive.run();
    }

    private static int distinct(AbsListView list) {
        Set<String> mids = new HashSet<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            mids.add(((EncounterBean) list.getAdapter().getItem(i)).getVipmid());
        }
        return mids.size();
    }

    /**
     * Also requires at least one row, so an empty list cannot pass as filtered.
     */
    private static void onlyWomen(AbsListView list) {
        assertTrue(list.getAdapter().getCount() > 0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            assertEquals("女", ((EncounterBean) list.getAdapter().getItem(i)).getSex());
        }
    }

    /**
     * Tapping a side opens a dialog with a Gallery; clicking the sign's view must close it.
     */
    private static void pickSign(ConstellationPairingActivity pairing, int side, int sign) {
        pairing.findViewById(side).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        Gallery gallery = (Gallery) dialog.findViewById(R.id.gallery);
        gallery.performItemClick(gallery.getAdapter().getView(sign, null, gallery), sign, sign);
        assertFalse(dialog.isShowing());
    }

    /**
     * Same as FindSteps.pull but without the idle, settling straight after the pull starts.
     */
    private static void pullUp(PullToRefreshBase<?> view) {
        view.setRefreshing(PullToRefreshBase.Mode.PULL_FROM_END);
        TestServer.settle();
    }

    /**
     * Depth first in child order; returns null when the group holds no ImageView at any depth.
     */
    private static View firstImage(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (v instanceof ImageView) {
                return v;
            }
            if (v instanceof ViewGroup && firstImage((ViewGroup) v) != null) {
                return firstImage((ViewGroup) v);
            }
        }
        return null;
    }
}
