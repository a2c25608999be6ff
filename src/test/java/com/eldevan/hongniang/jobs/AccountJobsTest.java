/*
 * Drives account jobs through the app's own screens in Robolectric, with members made through the
 * app's API and the replacement server answering. Each test opens a screen, types and clicks, and
 * calls TestServer.settle after anything that sends a request. It then checks toasts, started
 * intents, finishing state and what the server or AppContext now holds. Phone codes are read the
 * way a person reads a text: the server prints them, readSms copies standard output into INBOX,
 * and sms() takes the latest code for a number.
 */
package com.eldevan.hongniang.jobs;

import static com.eldevan.hongniang.jobs.FindSteps.click;
import static com.eldevan.hongniang.jobs.FindSteps.open;
import static com.eldevan.hongniang.jobs.FindSteps.text;
import static com.eldevan.hongniang.jobs.FindSteps.type;
import static com.eldevan.hongniang.jobs.MineJobsTest.myPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.NumberPicker;

import com.easemob.chat.EMChatManager;
import com.eldevan.hongniang.AppContext;
import com.eldevan.hongniang.Members;
import com.eldevan.hongniang.R;
import com.eldevan.hongniang.TestServer;
import com.eldevan.hongniang.activity.ChangeNumberActivity;
import com.eldevan.hongniang.activity.ForgetPwdActivity;
import com.eldevan.hongniang.activity.ForgetPwdNextActivity;
import com.eldevan.hongniang.activity.LoginActivity;
import com.eldevan.hongniang.activity.MainActivity;
import com.eldevan.hongniang.activity.MyRequireActivity;
import com.eldevan.hongniang.activity.PersonalInfoActivity;
import com.eldevan.hongniang.activity.RegSuccessActivity;
import com.eldevan.hongniang.activity.RegisterActivity;
import com.eldevan.hongniang.activity.SetActivity;
import com.eldevan.hongniang.api.HongniangApi;
import com.eldevan.hongniang.bean.User;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Account jobs J1–J8 of notes/jobs.md §2, driven on the real screens against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /** What the server "texts" to a phone: it prints each SMS code on standard output. */
    private static final ByteArrayOutputStream INBOX = new ByteArrayOutputStream();

    /**
     * Runs once for the class and is never undone. Every byte also goes to the old System.out, so
     * console output is unchanged.
     */
    @BeforeClass
    public static void readSms() {
        PrintStream out = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            // synchronized so that, when several threads print, each byte's two writes stay
            // together and both streams get the same order.
            @Override
            public synchronized void write(int b) {
                out.write(b);
                INBOX.write(b);
            }
        }, true));
    }

    @Test
    public void j1_logInFromMineSignsInChatAndRefreshesMine() {
        String mobile = Members.mobile();
        // Registered through the API, so the test starts from a member who exists but is not
        // signed in on this device.
        String mid = Members.register(mobile, "pass123", "女");
        MainActivity main = main();
        Fragment mine = tab(main, R.id.tab_mine, "3");
        assertEquals(View.VISIBLE, mine.getView().findViewById(R.id.re_not_login).getVisibility());
        // The not-logged-in panel is the way into LoginActivity.
        mine.getView().findViewById(R.id.re_not_login).performClick();
        LoginActivity login = open(LoginActivity.class, shadowOf(main).getNextStartedActivity());

        // An empty form, then a phone number alone, then a wrong password: each is refused with
        // its own toast and LoginActivity stays open.
        click(login, R.id.button_login);
        assertEquals("请输入你的手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_username, mobile);
        click(login, R.id.button_login);
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_password, "wrong99");
        click(login, R.id.button_login);
        assertEquals("用户名和密码不匹配", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());

        type(login, R.id.et_password, "pass123");
        click(login, R.id.button_login);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(login.isFinishing());
        // A good login stores the member with its password and also signs the chat client in under
        // the mid, which AppContext then reports as its user name.
        User user = AppContext.getInstance().getLoginUser();
        assertEquals(mid, user.getMid());
        assertEquals(mobile, user.getMobile());
        assertEquals("pass123", user.getPassword());
        assertTrue(AppContext.getInstance().isLogin());
        assertEquals(mid, EMChatManager.getInstance().getCurrentUser());
        assertEquals(mid, AppContext.getInstance().getUserName());
        // the broadcast USER_LOGIN_CHANGE makes Mine load the member
        assertEquals(View.VISIBLE, mine.getView().findViewById(R.id.layout_login).getVisibility());
        assertEquals("Love_ID:" + mid, text(mine.getView(), R.id.love_id));
    }

    @Test
    public void j2_registerWithPhoneCode() {
        LoginActivity login = open(LoginActivity.class, null);
        click(login, R.id.register);
        RegisterActivity reg = open(RegisterActivity.class, shadowOf(login).getNextStartedActivity());
        String mobile = Members.mobile();
        // Without a phone number the code button sends nothing and stays enabled.
        click(reg, R.id.code_button);
        assertTrue(reg.findViewById(R.id.code_button).isEnabled());
        // the code is texted to the phone, never sent back to the app
        assertFalse(Members.call(h -> HongniangApi.getRegisterMobileCode(mobile, h)).has("code"));
        type(reg, R.id.mobile_number, mobile);
        click(reg, R.id.code_button);
        // With a number the request goes out and the button is disabled.
        assertFalse(reg.findViewById(R.id.code_button).isEnabled());

        // wrongCode guarantees a code different from the one the server texted.
        type(reg, R.id.code, wrongCode(mobile));
        type(reg, R.id.password, "pass123");
        type(reg, R.id.repassword, "pass123");
        shadowOf(reg).clickMenuItem(R.id.action_next);
        TestServer.settle();
        assertEquals("验证码不不正确", ShadowToast.getTextOfLatestToast());
        // A rejected code leaves registration on this screen.
        assertNull(shadowOf(reg).getNextStartedActivity());
        type(reg, R.id.code, sms(mobile));
        // The code is right but the passwords differ. The toast is checked without waiting for the
        // server, so this check happens on the screen.
        type(reg, R.id.repassword, "pass124");
        shadowOf(reg).clickMenuItem(R.id.action_next);
        assertEquals("密码不一致", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.repassword, "pass123");
        shadowOf(reg).clickMenuItem(R.id.action_next);
        TestServer.settle();

        Intent next = shadowOf(reg).getNextStartedActivity();
        assertEquals(PersonalInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(mobile, next.getStringExtra("moblie"));
        // The new mid must be all digits, and the new account must log in through the API with
        // status 1.
        assertTrue(next.getStringExtra("mid").matches("\\d+"));
        assertEquals("1", Members.call(h -> HongniangApi.login(mobile, "pass123", h)).optString("status"));
    }

    @Test
    public void j3_fillBasicProfileAfterRegistering() throws Exception {
        // Only the phone code and registerNext go through the API, so the profile is still empty
        // when PersonalInfoActivity opens with the mid and number that registerNext returned.
        String mobile = Members.mobile();
        TestServer.start();
        Members.call(h -> HongniangApi.getRegisterMobileCode(mobile, h));
        String code = TestServer.sms(mobile);
        JSONObject reg = Members.call(h -> HongniangApi.registerNext(mobile, code, "pass123", "pass123", h));
        Intent start = new Intent(RuntimeEnvironment.getApplication(), PersonalInfoActivity.class)
                .putExtra("mid", reg.getString("mid")).putExtra("moblie", reg.getString("moblie"));
        PersonalInfoActivity info = open(PersonalInfoActivity.class, start);

        click(info, R.id.re_sex);
        pick(1);
        // With only the sex chosen, completing is refused with a toast about the birthday.
        shadowOf(info).clickMenuItem(R.id.action_complete);
        assertEquals("请选择你的生日", ShadowToast.getTextOfLatestToast());
        fillProfile(info);
        // The form shows the date chosen in fillProfile without zero padding.
        assertEquals("1994-3-5", text(info.getWindow().getDecorView(), R.id.tv_selected_birth));
        shadowOf(info).clickMenuItem(R.id.action_complete);
        TestServer.settle();

        // Success moves on to RegSuccessActivity with the same mid. The server then holds the sex
        // picked at index 1, height 165 and the marriage picked at index 1.
        Intent next = shadowOf(info).getNextStartedActivity();
        assertEquals(RegSuccessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(reg.getString("mid"), next.getStringExtra("mid"));
        String mid = reg.getString("mid");
        JSONObject me = Members.call(h -> HongniangApi.getMyInfo(mid, h)).getJSONObject("data");
        assertEquals("女", me.getString("sex"));
        assertEquals("165", me.getString("stature"));
        assertEquals("离异", me.getString("marriage"));
        assertFalse(me.getString("hometownprovince").isEmpty());
    }

    @Test
    public void j3_profileTheServerRefusesStaysOpen() {
        // Members.register has already completed this member's profile, and the intent pairs its
        // mid with a different fresh number; the server refuses that submission.
        String mid = Members.register(Members.mobile(), "pass123", "男");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), PersonalInfoActivity.class)
                .putExtra("mid", mid).putExtra("moblie", Members.mobile());
        PersonalInfoActivity info = open(PersonalInfoActivity.class, start);
        click(info, R.id.re_sex);
        pick(1);
        fillProfile(info);
        shadowOf(info).clickMenuItem(R.id.action_complete);
        TestServer.settle();

        // A refusal shows a toast, starts nothing and leaves the form open for another try.
        assertEquals("提交失败", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(info).getNextStartedActivity());
        assertFalse(info.isFinishing());
    }

    @Test
    public void j4_claimWelcomeBonusAndGoOn() {
        String mid = Members.register(Members.mobile(), "pass123", "男");
        RegSuccessActivity ok = open(RegSuccessActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RegSuccessActivity.class).putExtra("mid", mid));
        // Claiming shows a toast, disables the button and raises the member's red-coin count on
        // the server to 20.
        click(ok, R.id.btn_score);
        assertEquals("恭喜您，领取成功", ShadowToast.getTextOfLatestToast());
        assertFalse(ok.findViewById(R.id.btn_score).isEnabled());
        assertEquals("20", myPage(mid).optString("redcoinsnub"));

        // The other two buttons lead on to MyRequireActivity, which is given the mid, and to
        // MainActivity.
        click(ok, R.id.btn_require);
        Intent require = shadowOf(ok).getNextStartedActivity();
        assertEquals(MyRequireActivity.class.getName(), require.getComponent().getClassName());
        assertEquals(mid, require.getStringExtra("mid"));
        click(ok, R.id.star);
        assertEquals(MainActivity.class.getName(), shadowOf(ok).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void j5_resetForgottenPassword() {
        String mobile = Members.mobile();
        Members.register(mobile, "pass123", "女");
        LoginActivity login = open(LoginActivity.class, null);
        click(login, R.id.forget);
        ForgetPwdActivity one = open(ForgetPwdActivity.class, shadowOf(login).getNextStartedActivity());
        type(one, R.id.mobile_number, mobile);
        // Next with a number but no code is refused on the spot.
        shadowOf(one).clickMenuItem(R.id.action_next);
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(Members.call(h -> HongniangApi.getForgetPassword(mobile, h)).has("code"));
        // Sends the request, so the server texts a code to this number.
        click(one, R.id.code_button);
        // the code typed goes to the server, which checks it
        type(one, R.id.code, wrongCode(mobile));
        // The first screen moves on without checking the code, so the wrong code only fails when
        // the second screen submits the reset.
        shadowOf(one).clickMenuItem(R.id.action_next);
        ForgetPwdNextActivity two = open(ForgetPwdNextActivity.class, shadowOf(one).getNextStartedActivity());
        type(two, R.id.password, "newpass8");
        type(two, R.id.repassword, "newpass8");
        shadowOf(two).clickMenuItem(R.id.action_next);
        TestServer.settle();
        assertEquals("对不起，修改失败", ShadowToast.getTextOfLatestToast());

        // Back on the first screen with the real code, the next intent carries the number as
        // phone.
        type(one, R.id.code, sms(mobile));
        shadowOf(one).clickMenuItem(R.id.action_next);
        Intent next = shadowOf(one).getNextStartedActivity();
        assertEquals(mobile, next.getStringExtra("phone"));
        two = open(ForgetPwdNextActivity.class, next);
        type(two, R.id.password, "newpass8");
        type(two, R.id.repassword, "newpass9");
        shadowOf(two).clickMenuItem(R.id.action_next);
        // New passwords that differ are refused before anything is sent.
        assertEquals("密码不一致", ShadowToast.getTextOfLatestToast());
        type(two, R.id.repassword, "newpass8");
        shadowOf(two).clickMenuItem(R.id.action_next);
        TestServer.settle();
        // A successful reset returns to LoginActivity with FLAG_ACTIVITY_CLEAR_TOP. Afterwards the
        // new password logs in with status 1 and the old one fails with status 0.
        Intent back = shadowOf(two).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertEquals("1", Members.call(h -> HongniangApi.login(mobile, "newpass8", h)).optString("status"));
        assertEquals("0", Members.call(h -> HongniangApi.login(mobile, "pass123", h)).optString("status"));
    }

    @Test
    public void j6_logOutFromSettings() {
        // Members.signIn leaves the member signed in through LoginActivity, so MainActivity opens
        // signed in.
        User me = Members.signIn("男");
        MainActivity main = main();
        Fragment mine = tab(main, R.id.tab_mine, "3");
        mine.getView().findViewById(R.id.header_right).performClick();
        SetActivity set = open(SetActivity.class, shadowOf(main).getNextStartedActivity());

        click(set, R.id.button_edixt_login);
        android.support.v7.app.AlertDialog ask = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button closes settings but keeps the member signed in.
        press(ask.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(set.isFinishing());
        assertEquals(me.getMid(), AppContext.getInstance().getLoginUser().getMid());

        mine.getView().findViewById(R.id.header_right).performClick();
        set = open(SetActivity.class, shadowOf(main).getNextStartedActivity());
        click(set, R.id.button_edixt_login);
        // The positive button signs out: settings close, LoginActivity starts, and the stored mid
        // and the chat user are cleared.
        press(((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(set.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
        assertNull(AppContext.getInstance().getLoginUser().getMid());
        assertFalse(AppContext.getInstance().isLogin());
        assertNull(EMChatManager.getInstance().getCurrentUser());
        // USER.exit.login turns Mine back to the login prompt
        assertEquals(View.VISIBLE, mine.getView().findViewById(R.id.re_not_login).getVisibility());
    }

    @Test
    public void j7_changePhoneNumber() {
        User me = Members.signIn("女");
        SetActivity set = open(SetActivity.class, null);
        click(set, R.id.re_number);
        ChangeNumberActivity change = open(ChangeNumberActivity.class, shadowOf(set).getNextStartedActivity());
        String now = Members.mobile();
        // Submitting the empty form is refused before anything is sent.
        shadowOf(change).clickMenuItem(R.id.action_complete);
        assertEquals("请输入你的手机号", ShadowToast.getTextOfLatestToast());

        // A fresh number the server has not seen. The reply to the code request has no code field;
        // the code only arrives as a text.
        assertFalse(Members.call(h -> HongniangApi.getChangeMobilePhone(now, h)).has("code"));
        type(change, R.id.now_mobile_number, now);
        click(change, R.id.code_button);
        // Once the code is requested, its button is disabled and the code field R.id.number is
        // enabled.
        assertFalse(change.findViewById(R.id.code_button).isEnabled());
        assertTrue(change.findViewById(R.id.number).isEnabled());
        assertFalse(change.isFinishing());
        // The old number must be the member's current one, and the code the one texted to the new
        // number.
        type(change, R.id.old_mobile_number, me.getMobile());
        type(change, R.id.number, sms(now));
        shadowOf(change).clickMenuItem(R.id.action_complete);
        TestServer.settle();

        assertEquals("恭喜你，更改号码正确", ShadowToast.getTextOfLatestToast());
        assertTrue(change.isFinishing());
        // The change reaches both AppContext's stored member and the server: logging in with the
        // new number and the same password returns the same mid.
        assertEquals(now, AppContext.getInstance().getLoginUser().getMobile());
        assertEquals(me.getMid(), Members.call(h -> HongniangApi.login(now, "pass123", h))
                .optJSONObject("data").optJSONObject("minfo").optString("mid"));
    }

    @Test
    public void j8_dailySignInFromHomeAndMine() {
        // Before this test signs anyone in, home's sign button must open LoginActivity.
        MainActivity main = main();
        tab(main, R.id.tab_home, "0").getView().findViewById(R.id.header_right).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        Members.signIn("男");
        // A new MainActivity, so its fragments start out signed in.
        main = main();
        Fragment mine = tab(main, R.id.tab_mine, "3");
        // Mine starts with the unsigned label; signing from home must change it there too.
        assertEquals("签到", text(mine.getView(), R.id.text_sign));
        Fragment home = tab(main, R.id.tab_home, "0");
        home.getView().findViewById(R.id.header_right).performClick();
        TestServer.settle();
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        // Mine reloads the member on USER_INFO_CHANGE and shows the day signed
        assertEquals("已签到", text(mine.getView(), R.id.text_sign));

        // A second sign attempt, this time from Mine, is refused with a toast.
        tab(main, R.id.tab_mine, "3");
        mine.getView().findViewById(R.id.layout_sign).performClick();
        TestServer.settle();
        assertEquals("已经签到", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Starts the server before the activity so its first requests reach it, and settles so the
     * tabs hold server data before a test looks.
     */
    private static MainActivity main() {
        TestServer.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.settle();
        return main;
    }

    /**
     * Clicks the tab, lets its requests finish, then finds its fragment by the tag MainActivity
     * gave it. The tests use 0 for home and 3 for Mine.
     */
    private static Fragment tab(MainActivity main, int tab, String tag) {
        main.findViewById(tab).performClick();
        TestServer.settle();
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Sets birthday 1994-3-5, height 165, the hometown shown first and marriage 离异 on the profile screen. */
    private static void fillProfile(PersonalInfoActivity info) {
        click(info, R.id.re_birthday);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so 2 is March.
        date.getDatePicker().updateDate(1994, 2, 5);
        press(date.getButton(DialogInterface.BUTTON_POSITIVE));
        click(info, R.id.re_height);
        pick(165);
        click(info, R.id.re_hometown);
        pick(-1);
        click(info, R.id.re_marry);
        pick(1);
    }

    /** Turns the latest picker dialog's first wheel to value (-1 keeps it) and presses OK. */
    private static void pick(int value) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        if (value >= 0) {
            ((NumberPicker) d.findViewById(R.id.numberPicker)).setValue(value);
        }
        press(d.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static void press(View button) {
        // Settling after each press lets any request the button sent, and its handler, finish
        // before the caller asserts.
        button.performClick();
        TestServer.settle();
    }

    private static String wrongCode(String mobile) {
        // Returns one of two fixed codes, whichever differs from the real one, so the wrong code
        // can never match by chance.
        return "000000".equals(sms(mobile)) ? "111111" : "000000";
    }

    /** The last code texted to mobile. */
    private static String sms(String mobile) {
        // Matches the server's printed line for this number and keeps the digits. The number is
        // all digits, so it needs no quoting in the pattern.
        Matcher m = Pattern.compile("SMS code for " + mobile + " \\(\\w+\\): (\\d+)").matcher(INBOX.toString());
        String code = null;
        // INBOX keeps every code printed during this class, so looping to the last match picks the
        // newest code, such as one sent again. The result is null if none was printed.
        while (m.find()) {
            code = m.group(1);
        }
        return code;
    }
}
