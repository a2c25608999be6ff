/*
 * Checks how AppContext keeps the signed-in member in its properties: saving a User, reading it
 * back, restoring the login with initLogin and clearing it with cleanLoginInfo. Each test uses the
 * Robolectric application as the AppContext and builds a member with user(), which sets fourteen
 * fields and varies only mid. assertSameUser compares those same fields after each round trip.
 */
package com.eldevan.hongniang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.eldevan.hongniang.bean.User;
import com.eldevan.hongniang.utils.CyptoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The signed-in user as AppContext keeps it. */
@RunWith(RobolectricTestRunner.class)
public class AppContextTest {

    private AppContext app;

    @Before
    public void setUp() {
        // The cast needs Robolectric's application to be the app's AppContext.
        app = (AppContext) RuntimeEnvironment.getApplication();
    }

    private static User user(String mid) {
        User u = new User();
        u.setMid(mid);
        u.setUserName("13800000001");
        u.setPassword("secret1");
        u.setNickname("小丽");
        u.setMobile("13800000001");
        u.setEducation("本科");
        u.setHeight("165");
        u.setIncome("5000-8000");
        u.setWorkcity("浙江-杭州-西湖区");
        u.setPhoto_s("");
        u.setAge(26);
        u.setSex(1);
        u.setMarriage(2);
        u.setRememberMe(true);
        return u;
    }

    /**
     * Compares field by field, so a single field that storage lost or altered names itself in the
     * failure.
     */
    private static void assertSameUser(User expected, User actual) {
        assertEquals(expected.getMid(), actual.getMid());
        assertEquals(expected.getUserName(), actual.getUserName());
        assertEquals(expected.getPassword(), actual.getPassword());
        assertEquals(expected.getNickname(), actual.getNickname());
        assertEquals(expected.getMobile(), actual.getMobile());
        assertEquals(expected.getEducation(), actual.getEducation());
        assertEquals(expected.getHeight(), actual.getHeight());
        assertEquals(expected.getIncome(), actual.getIncome());
        assertEquals(expected.getWorkcity(), actual.getWorkcity());
        assertEquals(expected.getPhoto_s(), actual.getPhoto_s());
        assertEquals(expected.getAge(), actual.getAge());
        assertEquals(expected.getSex(), actual.getSex());
        assertEquals(expected.getMarriage(), actual.getMarriage());
        assertEquals(expected.isRememberMe(), actual.isRememberMe());
    }

    @Test
    public void savedUserComesBackWithItsPassword() throws Exception {
        User saved = user("100001");
        app.saveUserInfo(saved);
        assertSameUser(saved, app.getLoginUser());

        // Read afresh from the file the settings live in: the keys are there, the password only encoded.
        Properties onDisk = new Properties();
        // Opened directly rather than through AppContext, so the check covers what reached the
        // file and not an in-memory copy.
        InputStream in = new FileInputStream(new File(app.getDir("config", Context.MODE_PRIVATE), "app_config.properties"));
        try {
            onDisk.load(in);
        } finally {
            in.close();
        }
        // Equal Properties show that the in-memory settings and the file hold the same keys and
        // values.
        assertEquals(app.getProperties(), onDisk);
        assertEquals("100001", onDisk.getProperty("user.mid"));
        assertNotEquals("secret1", onDisk.getProperty("user.pwd"));
        // Decoding with the app's key must give back the plain password, so the stored form can be
        // reversed.
        assertEquals("secret1", CyptoUtils.decode("HongnniangApp", onDisk.getProperty("user.pwd")));
        // initLogin reads the stored member again, and the result must still match what was saved.
        app.initLogin();
        assertTrue(app.isLogin());
        assertSameUser(saved, app.getLoginUser());
    }

    @Test
    public void initLoginNeedsANumericMidAboveZero() {
        // Before this test saves any member, initLogin must not report a login.
        app.initLogin();
        assertFalse(app.isLogin());

        app.saveUserInfo(user("100001"));
        app.initLogin();
        assertTrue(app.isLogin());

        // Zero, a negative number, letters and an empty mid are each refused. Refusing also drops
        // the stored mid and password. Each mid is passed as the assertion message, so a failure
        // names the case.
        for (String mid : new String[]{"0", "-3", "abc", ""}) {
            app.saveUserInfo(user(mid));
            app.initLogin();
            assertFalse(mid, app.isLogin());
            assertNull(mid, app.getProperty("user.mid"));
            assertNull(mid, app.getProperty("user.pwd"));
        }
    }

    @Test
    public void cleanLoginInfoRemovesEveryUserKey() {
        // A non-user key set first shows that cleaning removes only keys under user.
        app.setProperty("other", "kept");
        app.saveUserInfo(user("100001"));
        int userKeys = 0;
        for (String key : app.getProperties().stringPropertyNames()) {
            if (key.startsWith("user.")) {
                userKeys++;
            }
        }
        // Fourteen keys, matching the fourteen fields that user() sets.
        assertEquals(14, userKeys);

        app.cleanLoginInfo();
        assertFalse(app.isLogin());
        for (String key : app.getProperties().stringPropertyNames()) {
            assertFalse(key, key.startsWith("user."));
        }
        assertEquals("kept", app.getProperty("other"));
    }
}
