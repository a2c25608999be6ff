/*
 * Starts the app as the launcher would and checks the first screen against the replacement server.
 * The launch intent must resolve to MainActivity, which must show four tabs, a home list with rows
 * beyond its headers, and carousel slides. The test then prints every visible text and saves a
 * screenshot as a record of the screen. texts() walks the view tree to build that printout.
 */
package com.eldevan.hongniang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.lightsky.infiniteindicator.InfiniteIndicatorLayout;

import com.eldevan.hongniang.R;
import com.eldevan.hongniang.TestServer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The app's start: the launcher opens MainActivity, whose home tab fills from the server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    @Test
    public void launcherShowsFourTabsAndTheHomePageFromTheServer() throws Exception {
        // The server has to be up before the activity sends its first requests.
        TestServer.start();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.eldevan.hongniang");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // setup() takes the activity to resumed; settle then lets the home tab's requests return
        // and their handlers fill the views.
        TestServer.settle();

        assertEquals(4, ((RadioGroup) main.findViewById(R.id.main_tabs)).getChildCount());
        ListView home = (ListView) main.findViewById(R.id.home_listview);
        // two headers (carousel, grid), then one row per category module from the server
        assertTrue(home.getAdapter().getCount() > home.getHeaderViewsCount());
        InfiniteIndicatorLayout carousel = (InfiniteIndicatorLayout) main.findViewById(R.id.home_viewpager);
        // the carousel's pager holds the server's slides
        assertTrue(((ViewPager) carousel.getChildAt(0)).getAdapter().getCount() > 0);

        // What the first screen shows, for `mvn test -Dtest=MainActivityTest` (README: start the app)
        StringBuilder shown = new StringBuilder();
        texts(main.getWindow().getDecorView(), shown);
        System.out.println("First screen:" + shown);
        View root = main.getWindow().getDecorView();
        // Sized from the decor view's laid-out size. Native graphics mode makes draw() produce
        // real pixels.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        File png = new File("target/screenshots/main.png");
        // Creates target/screenshots on a first run so the stream can open the file.
        png.getParentFile().mkdirs();
        // try-with-resources closes the file even if compression throws.
        try (FileOutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    /**
     * Walks depth-first in child order. A view that is not VISIBLE hides its whole subtree. Only
     * TextViews with non-empty text are added, buttons included, each on its own indented line.
     */
    private static void texts(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append("\n  ").append(((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
