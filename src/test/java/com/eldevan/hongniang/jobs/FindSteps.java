/*
 * Drives screens under Robolectric for the find-tab job tests: it builds activities with the test
 * server started, acts on views by id (clicks, typed text, menu items, picker dialogs, dialog
 * entries found by their text, list rows, pull-to-refresh), and reads results back as text, the
 * latest toast or a list's unwrapped adapter. Each action that can lead on to other work is
 * followed by TestServer.settle before anything is read. fromFind chains findTab, a row click,
 * next and open, so a test gets the screen built from the intent the app actually started.
 */
package com.eldevan.hongniang.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.NumberPicker;
import android.widget.TextView;

import cn.veltavex.pulltorefresh.library.PullToRefreshBase;
import cn.veltavex.pulltorefresh.library.PullToRefreshListView;

import com.eldevan.hongniang.R;
import com.eldevan.hongniang.TestServer;
import com.eldevan.hongniang.activity.MainActivity;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Steps shared by the find-tab job tests: open screens as their callers do, click, pick, read. */
final class FindSteps {

    /** MainActivity with its 发现 tab shown. */
    static MainActivity findTab() {
        // The server is started before the activity is built, as in open, so its setup runs
        // against it.
        TestServer.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.settle();
        main.findViewById(R.id.tab_find).performClick();
        TestServer.settle();
        return main;
    }

    /** Taps a row of the 发现 tab and gives back the screen it starts, opened with that intent. */
    static <T extends Activity> T fromFind(int row, Class<T> screen) {
        MainActivity main = findTab();
        // The row click must come before next, which reads the intent this click started.
        main.findViewById(row).performClick();
        return open(screen, next(main, screen));
    }

    static <T extends Activity> T open(Class<T> screen, Intent it) {
        TestServer.start();
        T a = Robolectric.buildActivity(screen, it).setup().get();
        TestServer.settle();
        return a;
    }

    static Intent next(Activity from, Class<?> to) {
        // Robolectric hands back the started intents in order and removes each one it returns, so
        // each call checks the next start. With nothing started the intent is null and the next
        // line throws.
        Intent it = shadowOf(from).getNextStartedActivity();
        assertEquals(to.getName(), it.getComponent().getClassName());
        return it;
    }

    static void menu(Activity a, int id) {
        shadowOf(a).clickMenuItem(id);
        TestServer.settle();
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        TestServer.settle();
    }

    static void click(Activity a, int id) {
        click(a.getWindow().getDecorView(), id);
    }

    /**
     * No settle here; typing alone starts nothing.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** Opens a picker row, turns a range picker's wheels to the values given (none: as shown) and takes it. */
    static void pick(Activity a, int row, int... range) {
        click(a, row);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // The i-th value goes to the i-th wheel: pick(a, row, 20, 30) sets the first wheel to 20
        // and the second to 30, and pick(a, row) leaves both as shown. More than two values run
        // past this array.
        int[] wheels = {R.id.oneNumberPicker, R.id.twoNumberPicker};
        for (int i = 0; i < range.length; i++) {
            ((NumberPicker) d.findViewById(wheels[i])).setValue(range[i]);
        }
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.settle();
    }

    /** Taps the entry with this word in the latest dialog (an ActionSheet, a share sheet); tells whether a click listener ran. */
    static boolean choose(String word) {
        // find returns null when no view shows exactly this word, and the next line then throws.
        View v = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), word);
        // Climbs from the matched text to its nearest clickable ancestor, so a label inside a
        // clickable row clicks the row.
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        // performClick is true only when an OnClickListener was called.
        boolean clicked = v.performClick();
        TestServer.settle();
        return clicked;
    }

    private static View find(View v, String word) {
        // Searches depth first in child order, matching the whole text exactly; the first hit
        // wins.
        if (v instanceof TextView && word.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = find(((ViewGroup) v).getChildAt(i), word);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The rows of a pull-to-refresh list, without its footer. */
    static ListAdapter list(View root, int id) {
        return rows(((PullToRefreshListView) root.findViewById(id)).getRefreshableView().getAdapter());
    }

    static ListAdapter list(Activity a, int id) {
        return list(a.getWindow().getDecorView(), id);
    }

    static ListAdapter rows(ListAdapter a) {
        // A list with headers or footers hands out a HeaderViewListAdapter around the real one;
        // any other adapter is returned as is.
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    static void tapRow(Activity a, int id, int position) {
        ((PullToRefreshListView) a.findViewById(id)).getRefreshableView().performItemClick(null, position, position);
        TestServer.settle();
    }

    static void pull(View root, int id, PullToRefreshBase.Mode from) {
        ((PullToRefreshBase<?>) root.findViewById(id)).setRefreshing(from);
        idle(600);
        TestServer.settle();
    }

    /** Lets animations and delayed posts run. */
    static void idle(long ms) {
        // Advances the main looper clock by ms and runs what falls due; idle(0) runs only what is
        // due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
