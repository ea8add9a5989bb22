package com.yr.fy;

import com.yr.fy.base.MCache;
import com.yr.fy.bussiness.AppAction;
import com.yr.fy.standin.StandInServer;
import com.yr.fy.ui.helper.UIHelper;
import com.yr.fy.util.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A test against a fresh server stand-in with nobody logged in: Robolectric resets the app between
 * tests but not the statics, so the login and location caches are cleared here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTestCase {

    @Before
    public void startServerLoggedOut() {
        StandInServer.start();
        AppAction.logout();
        UIHelper.nimLogOut();
    }

    @After
    public void stopServer() {
        StandInServer.stop();
        MCache.latitude = MCache.longitude = MCache.city = MCache.address = null;
    }

    /** Logged in as a seeded user, as the login screen leaves it. */
    protected static void login(long userId) {
        MCache.resetToken();
        MCache.setToken(StandInServer.tokenFor(userId));
        SPUtils.put("pref_login", true);
    }
}
