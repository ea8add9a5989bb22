/*
 * Robolectric tests of LoginActivity, of logging out from SettingActivity, and of MainActivity
 * when the token is rejected. Login state is checked through AppUtils.isLogin, MCache, DemoCache
 * and SPUtils. setUp zeroes the static LoginActivity.USER_CODE and Constant.LOGIN_TIMES, because
 * both outlive a single test. Of the helpers, type and click drive fields by id, and getCode
 * requests a code and polls USER_CODE until it is set. tryLogin submits a phone and code and
 * returns the first field error, or else the latest toast. Codes are read back from USER_CODE
 * rather than known in advance, so each wrong code is built to differ from the real one.
 */
package com.yr.fy.ui.activites;

import static com.yr.fy.TestApp.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.netease.nim.demo.DemoCache;
import com.netease.nim.demo.session.SessionHelper;
import com.yr.fy.AppTestCase;
import com.yr.fy.R;
import com.yr.fy.TestApp;
import com.yr.fy.base.Constant;
import com.yr.fy.base.MCache;
import com.yr.fy.standin.StandInServer;
import com.yr.fy.ui.fragments.HomePageInfoFragment;
import com.yr.fy.ui.helper.UIHelper;
import com.yr.fy.util.AppUtils;
import com.yr.fy.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Logging in with a phone number and a code, logging out from Settings, and a token error that
 * sends the user back to the login screen.
 */
public class LoginTest extends AppTestCase {

    @Before
    public void setUp() {
        // getCode waits for USER_CODE to turn nonzero, so it must start at 0; otherwise a code
        // left from an earlier test would be read at once.
        LoginActivity.USER_CODE = 0;
        Constant.LOGIN_TIMES = 0;
    }

    @Test
    public void chatWhileLoggedOutAsksForPhoneAndCodeThenTheMeTabShowsTheUser() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = (TabLayout) main.findViewById(R.id.main_tl);
        tabs.getTabAt(4).select(); // the Me tab asks for a login first
        assertTrue(TestApp.startNext() instanceof LoginActivity);
        // The login is not done here, so the selection stays on tab 0.
        assertEquals(0, tabs.getSelectedTabPosition());
        // Opens user 1002's page with type 1 and taps chat while logged out, which must start the
        // login screen.
        UIHelper.jumpToPersonalHomePage(main, "1002", 1);
        View page = TestApp.userPage(TestApp.startNext(), "小满");
        TestApp.click(page.findViewById(R.id.iv_chat));
        LoginActivity login = (LoginActivity) TestApp.startNext();

        click(login, R.id.enter);
        type(login, R.id.phone_input, "13800000001");
        int code = getCode(login);
        // Builds a code that can never match the one sent: 4321 if the sent code is 1234, else
        // 1234.
        type(login, R.id.code_input, code == 1234 ? "4321" : "1234");
        click(login, R.id.register_btn);
        assertEquals(login.getString(R.string.login_code_error), ShadowToast.getTextOfLatestToast());
        // A wrong code leaves the user logged out.
        assertFalse(AppUtils.isLogin(login));
        type(login, R.id.code_input, "" + code);
        click(login, R.id.register_btn);

        assertEquals(login.getString(R.string.login_success), ShadowToast.getTextOfLatestToast());
        assertTrue(login.isFinishing());
        // A successful login stores the phone number and sets user id 1001 and chat account
        // "1001".
        assertTrue(AppUtils.isLogin(main));
        assertEquals("13800000001", SPUtils.get("pref_phone", ""));
        assertEquals(1001, MCache.getUserId());
        assertEquals("1001", DemoCache.getAccount());
        // Tapping chat again, now logged in, makes 1002 the most recent contact.
        TestApp.click(page.findViewById(R.id.iv_chat));
        assertEquals("1002", SessionHelper.getRecentContacts().get(0));
        // Switching away from the Me tab and back must show the logged-in user's nickname there.
        tabs.getTabAt(0).select();
        tabs.getTabAt(4).select();
        TestApp.waitText(TestApp.fragment(main, HomePageInfoFragment.class).getView(), R.id.tv_nickname, "晚风");
    }

    @Test
    public void logOutFromSettingsAsksFirst() {
        login(1001);
        // Sets the chat account directly so the test can see the logout clear it to null.
        DemoCache.setAccount("1001");
        View me = TestApp.ownPage();
        TestApp.click(me.findViewById(R.id.iv_setting));
        SettingActivity setting = (SettingActivity) TestApp.startNext();

        click(setting, R.id.setting_logout);
        // Cancel in the confirm dialog keeps the session.
        TestApp.click(TestApp.dialog().findViewById(R.id.tv_cancel));
        assertTrue(AppUtils.isLogin(setting));
        click(setting, R.id.setting_logout);
        TestApp.click(TestApp.dialog().findViewById(R.id.tv_confirm));

        assertFalse(AppUtils.isLogin(setting));
        assertEquals(0, MCache.getUserId());
        assertEquals(null, DemoCache.getAccount());
        assertTrue(setting.isFinishing());
        // The main screen leaves the Me tab, which asks for a login, for the first tab.
        assertEquals(0, ((ViewPager) me.getRootView().findViewById(R.id.main_vp)).getCurrentItem());
    }

    @Test
    public void aTokenTheServerNoLongerKnowsLeadsToTheLoginScreenOnce() {
        login(1001);
        SPUtils.put("pref_invalid_token", false);
        StandInServer.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await("still logged in", () -> !AppUtils.isLogin(main));
        // Waits one more second so that any further login screen would already be started before
        // the count.
        TestApp.idleFor(1000);
        int logins = 0;
        // Drains every intent started on the application's shadow and counts the ones aimed at
        // LoginActivity; exactly one is allowed.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            logins += i.getComponent().getClassName().equals(LoginActivity.class.getName()) ? 1 : 0;
        }
        assertEquals(1, logins);
        assertEquals("12345678", MCache.getToken());
    }

    @Test
    public void eachLoginMistakeGetsItsOwnMessageAndAny3578NumberLogsIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.enter);
        // Ten digits, one fewer than the 11-digit numbers used elsewhere here, so requesting a
        // code is refused and USER_CODE stays 0.
        type(login, R.id.phone_input, "1700000000");
        click(login, R.id.get_code);
        assertEquals("手机号码输入有误", ShadowToast.getTextOfLatestToast());
        assertEquals(0, LoginActivity.USER_CODE);
        type(login, R.id.phone_input, "17000000001");
        String code = "" + getCode(login);
        String wrong = code.equals("1234") ? "4321" : "1234";

        // Each attempt breaks one rule at a time: an empty phone, a number starting 16, a
        // two-digit code, a code other than the one sent, and a phone other than the one the code
        // went to.
        assertEquals("手机号码不能为空", tryLogin(login, "", code));
        assertEquals("手机号码格式输入有误", tryLogin(login, "16000000001", code));
        assertEquals("验证码输入有误", tryLogin(login, "17000000001", "12"));
        assertEquals(login.getString(R.string.login_code_error), tryLogin(login, "17000000001", wrong));
        assertEquals(login.getString(R.string.login_phone_error), tryLogin(login, "13800000002", code));
        // Moves the code's send time back 3 minutes and 1 second, 181000 ms, so the same code now
        // counts as expired. For example, a stored 500000 becomes 319000. Writing back the
        // original time makes the code valid again.
        long codeTime = (Long) SPUtils.get("pref_code_time", 0L);
        SPUtils.put("pref_code_time", codeTime - 3 * 60 * 1000 - 1000);
        assertEquals(login.getString(R.string.login_code_expired), tryLogin(login, "17000000001", code));
        SPUtils.put("pref_code_time", codeTime);
        assertEquals(login.getString(R.string.login_success), tryLogin(login, "17000000001", code));
        // Success must leave a nonzero user id for the 170 number.
        assertNotEquals(0, MCache.getUserId());
    }

    /** The error the phone or code field shows after a tap on login, or else the toast. */
    private static String tryLogin(LoginActivity login, String phone, String code) {
        // Resets toasts so that a toast from an earlier attempt is not returned.
        ShadowToast.reset();
        type(login, R.id.phone_input, phone);
        type(login, R.id.code_input, code);
        click(login, R.id.register_btn);
        // Checks the phone field first, then the code field. The first TextInputLayout that has
        // errors enabled and a message wins; otherwise the latest toast is returned.
        for (int id : new int[]{R.id.phone_input, R.id.code_input}) {
            TextInputLayout field = (TextInputLayout) login.findViewById(id);
            if (field.isErrorEnabled() && field.getError() != null) {
                return field.getError().toString();
            }
        }
        return ShadowToast.getTextOfLatestToast();
    }

    private static int getCode(LoginActivity login) {
        click(login, R.id.get_code);
        // Polls because the code is set after the request is answered, not during the click.
        await("no code", () -> LoginActivity.USER_CODE != 0);
        return LoginActivity.USER_CODE;
    }

    private static void type(Activity activity, int id, String text) {
        ((TextInputLayout) activity.findViewById(id)).getEditText().setText(text);
    }

    private static void click(Activity activity, int id) {
        TestApp.click(activity.findViewById(id));
    }

    @Test
    public void aCodeWithALetterIsRefusedAndOneWithSpacesLogsIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.enter);
        type(login, R.id.phone_input, "17000000001");
        String code = "" + getCode(login);
        // Swapping the code's fourth character for a letter fails the code check, while the full
        // code with spaces around it is accepted.
        assertEquals("验证码输入有误", tryLogin(login, "17000000001", code.substring(0, 3) + "a"));
        assertEquals(login.getString(R.string.login_success), tryLogin(login, "17000000001", " " + code + " "));
    }
}
