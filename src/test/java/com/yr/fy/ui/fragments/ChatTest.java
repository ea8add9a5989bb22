/*
 * Opens two other users' pages from the main screen and taps their chat button, then checks that
 * the chat tab lists them newest first and that opening a row moves that user to the top. setUp
 * logs in 1001, builds the main screen and selects its tab 1 before each test.
 */
package com.yr.fy.ui.fragments;

import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;
import android.widget.ListView;

import com.netease.nim.demo.session.SessionHelper;
import com.yr.fy.AppTestCase;
import com.yr.fy.R;
import com.yr.fy.TestApp;
import com.yr.fy.ui.activites.MainActivity;
import com.yr.fy.ui.helper.UIHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** "Chat" on another user's page starts a chat; the chat tab lists the recent ones. */
public class ChatTest extends AppTestCase {
    private ActivityController<MainActivity> mainController;

    @Before
    public void setUp() {
        login(1001);
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        ((TabLayout) mainController.get().findViewById(R.id.main_tl)).getTabAt(1).select();
    }

    @Test
    public void chatOnTwoUsersPagesListsBothOnTheChatTabMostRecentFirst() {
        chatOnPageOf("1002", "小满");
        chatOnPageOf("1003", "阿哲");
        // Pausing and resuming the main screen makes the chat tab read its recent list anew.
        mainController.pause().resume();
        ListView chats = (ListView) TestApp.fragment(mainController.get(), RecentChatFragment.class)
                .getView().findViewById(R.id.lv_recent_chat);
        assertEquals("阿哲", chats.getItemAtPosition(0));
        assertEquals("小满", chats.getItemAtPosition(1));

        // Opening the second row starts that chat, so after the next refresh it heads the list and
        // user 1002 is the newest recent contact.
        chats.performItemClick(chats.getChildAt(1), 1, 1);
        mainController.pause().resume();
        assertEquals("小满", chats.getItemAtPosition(0));
        assertEquals("1002", SessionHelper.getRecentContacts().get(0));
    }

    private void chatOnPageOf(String userID, String nickname) {
        UIHelper.jumpToPersonalHomePage(mainController.get(), userID, 1);
        TestApp.click(TestApp.userPage(TestApp.startNext(), nickname).findViewById(R.id.iv_chat));
    }
}
