/*
 * Reads one love story from start to finish and checks that the list counts the read. The test
 * opens the story grid, finds the expected story by its title and notes its read count. Clicking
 * that row starts the detail screen, which is built from the captured intent. It then waits for
 * the web view to receive its HTML, checks the title and body, and opens the share dialog from the
 * menu. Going back should reload the grid with the count one higher and still two rows.
 */
package com.eldevan.hongniang.jobs;

import static com.eldevan.hongniang.jobs.FindSteps.next;
import static com.eldevan.hongniang.jobs.FindSteps.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import cn.veltavex.pulltorefresh.library.PullToRefreshGridView;

import com.eldevan.hongniang.R;
import com.eldevan.hongniang.TestServer;
import com.eldevan.hongniang.activity.LoveStoryActivity;
import com.eldevan.hongniang.activity.LoveStoryDetailActivity;
import com.eldevan.hongniang.bean.LoveStoryBean.StorylistEntity;
import com.eldevan.hongniang.widget.dialog.ShareDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

/** J32: the love stories (Home grid 6), one read in full and shared; the list counts the read. */
@RunWith(RobolectricTestRunner.class)
public class LoveStoryJobsTest {

    @Test
    public void readAStoryShareItAndTheListCountsTheRead() {
        LoveStoryActivity stories = open(LoveStoryActivity.class, null);
        GridView grid = ((PullToRefreshGridView) stories.findViewById(R.id.list)).getRefreshableView();
        assertEquals(2, grid.getAdapter().getCount());
        // The test does not fix which of the two stories comes first, so the row is found by
        // title: if row 0 has the expected title it is used, otherwise row 1.
        int pos = title(grid, 0).equals("相亲会上的第二次见面") ? 0 : 1;
        // The read count is a string; it is parsed before the detail screen opens, so that a count
        // of "12" here is expected as "13" after going back.
        int looks = Integer.parseInt(((StorylistEntity) grid.getAdapter().getItem(pos)).getLooknumber());

        // The position doubles as the item id, and no row view is needed, because the click only
        // has to reach the grid's item listener.
        grid.performItemClick(null, pos, pos);
        Intent it = next(stories, LoveStoryDetailActivity.class);
        LoveStoryDetailActivity story = Robolectric.buildActivity(LoveStoryDetailActivity.class, it).setup().get();
        ShadowWebView web = shadowOf((android.webkit.WebView) story.findViewById(R.id.webview));
        // The detail body is loaded asynchronously; waitFor polls until the web view's
        // loadDataWithBaseURL has been called at least once.
        TestServer.waitFor(() -> web.getLastLoadDataWithBaseURL() != null);
        assertTrue(web.getLastLoadDataWithBaseURL().data.contains("今年五月我们结婚了"));
        assertEquals("相亲会上的第二次见面", ((TextView) story.findViewById(R.id.title)).getText().toString());

        shadowOf(story).clickMenuItem(R.id.star_share);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);

        // Back: the list reloads and shows this read
        story.onBackPressed();
        // settle lets the reload triggered by going back finish, so the same grid's adapter holds
        // the fresh count when it is read.
        TestServer.settle();
        assertEquals(String.valueOf(looks + 1), ((StorylistEntity) grid.getAdapter().getItem(pos)).getLooknumber());
        assertEquals(2, grid.getAdapter().getCount());
    }

    /**
     * Reads the title from the adapter's item at that position, not from the row's view.
     */
    private static String title(GridView grid, int pos) {
        return ((StorylistEntity) grid.getAdapter().getItem(pos)).getTitle();
    }
}
