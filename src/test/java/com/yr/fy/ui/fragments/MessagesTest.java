/*
 * Checks the main screen's message tab as user 1001: the five group summaries and their unread
 * marks, each group's list with paging and what a row tap starts, the dot on the tab itself, and
 * the polling that refreshes an open tab or else posts a notification. setUp selects tab 1 and
 * waits for the about-me summary, so every test starts with the summaries loaded. Group lists open
 * as separate activities, and their results reach the main screen through deliverResult. otherUser
 * logs in as another user to send 1001 a message, then logs 1001 back in.
 */
package com.yr.fy.ui.fragments;

import static com.yr.fy.TestApp.await;
import static com.yr.fy.TestApp.row;
import static com.yr.fy.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.yr.fy.AppTestCase;
import com.yr.fy.R;
import com.yr.fy.TestApp;
import com.yr.fy.bussiness.AppAction;
import com.yr.fy.module.adapters.NotificationListAdapter;
import com.yr.fy.module.entities.AddCommentRequestBean;
import com.yr.fy.module.entities.GiveMoneyRequestBean;
import com.yr.fy.module.entities.NotificationDetailListResponseBean;
import com.yr.fy.standin.StandInServer;
import com.yr.fy.ui.activites.BootActivity;
import com.yr.fy.ui.activites.FragmentContainerActivity;
import com.yr.fy.ui.activites.MainActivity;
import com.yr.fy.ui.activites.NotificationDetailListActivity;
import com.yr.fy.ui.activites.ReleaseContentDetailActivity;
import com.yr.fy.ui.activites.WebActivity;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


/**
 * The message tab's five groups, their lists (paging, read marks, what a tap opens) and the push
 * service's polling.
 */
public class MessagesTest extends AppTestCase {
    private ActivityController<MainActivity> mainController;
    private MainActivity main;
    private View tab;

    @Before
    public void setUp() {
        login(1001);
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainController.get();
        ((TabLayout) main.findViewById(R.id.main_tl)).getTabAt(1).select();
        tab = TestApp.fragment(main, NotificationFragment.class).getView();
        // Waiting on one group's text covers the load that fills all five summaries.
        TestApp.waitText(tab, R.id.tv_aboutme_content, "老K 赞了你的动态");
    }

    @Test
    public void theFiveGroupsShowTheirLatestAndReadingAGroupClearsItsMark() {
        assertEquals("夜话第13期已上线", text(tab, R.id.tv_system_content));
        assertEquals("青柠 打赏了你 3.5 元", text(tab, R.id.tv_gift_content));
        assertEquals("小满 发布了新动态", text(tab, R.id.tv_attention_content));
        assertEquals("红包照片打赏后可看清原图", text(tab, R.id.tv_notice_content));
        assertEquals("2017-03-09 18:00:00", text(tab, R.id.tv_aboutme_time));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.view_gift_message).getVisibility());

        TestApp.click(tab.findViewById(R.id.rl_gift));
        Activity list = TestApp.startNext();
        RecyclerView rv = list(list);
        assertEquals(1, rv.getAdapter().getItemCount());
        // Tapping the only gift message hides its mark at once and opens share 2006.
        TestApp.click(rv.getChildAt(0));
        assertEquals(View.GONE, rv.getChildAt(0).findViewById(R.id.view_message).getVisibility());
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ReleaseContentDetailActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(2006, share.getLongExtra("release_share_id", 0));
        // Fetches the first gift page again until its first message reports read status "0", so
        // the mark reached the server and not only the row.
        await("the server did not get the read mark", () -> "0".equals(((NotificationDetailListResponseBean) TestApp.send(l ->
                AppAction.getNoticeListDetail(0, NotificationListAdapter.VIEWTYPE.REDPIC, l)).getData()).getGiftMessage().get(0).getReadStatus()));

        list.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Back closes the list with a result; delivered to the main screen, it clears the gift
        // mark while the about-me mark stays.
        TestApp.deliverResult(main, list);
        await("the gift mark stays", () -> tab.findViewById(R.id.view_gift_message).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.view_aboutme_message).getVisibility());
    }

    @Test
    public void listsPageToTheirEndAndATapOpensTheShareThePersonOrTheNotice() {
        TestApp.click(tab.findViewById(R.id.rl_aboutme));
        Activity aboutMe = TestApp.startNext();
        RecyclerView rv = list(aboutMe);
        // Ten rows on the first page; the first load-more adds the last two, the second finds no
        // more, and the count stays 12.
        assertEquals(10, rv.getAdapter().getItemCount());
        loadMore(aboutMe, rv);
        loadMore(aboutMe, rv);
        assertEquals(12, rv.getAdapter().getItemCount());
        assertEquals("老K 赞了你的动态", text(row(rv, 0), R.id.tv_notification_content));
        assertEquals("小满 关注了你", text(row(rv, 10), R.id.tv_notification_content));
        // Row 10, from the second page, opens user 1002's page, and row 0 opens share 2009.
        TestApp.click(row(rv, 10));
        Intent person = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FragmentContainerActivity.class.getName(), person.getComponent().getClassName());
        assertEquals(1002, person.getLongExtra("userID", 0));
        TestApp.click(row(rv, 0));
        assertEquals(2009, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                .getLongExtra("release_share_id", 0));

        TestApp.click(tab.findViewById(R.id.rl_notice));
        RecyclerView notices = list(TestApp.startNext());
        assertEquals(2, notices.getAdapter().getItemCount());
        TestApp.click(row(notices, 1));
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("ARGUMENT").endsWith("/page/notice5"));
    }

    @Test
    public void pollingRefreshesTheOpenTabOrPostsANotificationThatOpensTheApp() {
        TestApp.startServices();
        // With polling started and the main screen open, a comment from 1002 reaches the about-me
        // line after a poll, and no notification 1 is posted.
        otherUser(1002, "在哪画的");
        TestApp.idleFor(5000);
        TestApp.waitText(tab, R.id.tv_aboutme_content, "小满 评论了你的动态: 在哪画的");
        NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNull(shadowOf(manager).getNotification(1));

        // Once the main screen is destroyed, the next message, a tip from 1003, is posted as
        // notification 1 instead.
        mainController.pause().stop().destroy();
        otherUser(1003, null);
        TestApp.idleFor(5000);
        await("no notification", () -> shadowOf(manager).getNotification(1) != null);
        Notification notification = shadowOf(manager).getNotification(1);
        assertEquals("礼物新消息", notification.extras.getString(Notification.EXTRA_TITLE));
        // setMoney(2) shows as 2.0 in the text.
        assertEquals("阿哲 打赏了你 2.0 元", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(BootActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void unreadMessagesPutADotOnTheMessageTabUntilItOpens() {
        TabLayout tabs = (TabLayout) main.findViewById(R.id.main_tl);
        View dot = tabs.getTabAt(1).getCustomView().findViewById(R.id.view_unread);
        // Tab 0 is shown first, so the poll's unread messages can only show as the dot on tab 1.
        tabs.getTabAt(0).select();
        TestApp.startServices();
        TestApp.idleFor(5000);
        await("no dot after the poll", () -> dot.getVisibility() == View.VISIBLE);
        // Opening tab 1 hides the dot at once, and the next poll leaves it hidden.
        tabs.getTabAt(1).select();
        assertEquals(View.GONE, dot.getVisibility());
        TestApp.idleFor(5000);
        assertEquals(View.GONE, dot.getVisibility());
    }

    @Test
    public void aLoadMoreAfterAFailedFirstLoadBringsTheFirstPage() {
        StandInServer.stop();
        Activity aboutMe = Robolectric.buildActivity(NotificationDetailListActivity.class, new Intent().putExtra("TYPE", 2)).setup().get();
        TestApp.waitUntil(() -> false, 500); // the first page's request fails meanwhile
        StandInServer.start();
        login(1001);
        ((BGARefreshLayout) aboutMe.findViewById(R.id.bgaRefreshLayout)).beginLoadingMore();
        RecyclerView rv = list(aboutMe);
        assertEquals(10, rv.getAdapter().getItemCount());
        assertEquals("老K 赞了你的动态", text(row(rv, 0), R.id.tv_notification_content));
    }

    /** Another user comments on this user's share 2006, or tips this user (each sends this user a message). */
    private void otherUser(long userId, String comment) {
        login(userId);
        // A comment text sends it on share 2006; null sends a tip of 2 to user 1001 instead.
        if (comment != null) {
            AddCommentRequestBean bean = new AddCommentRequestBean();
            bean.setId(2006);
            bean.setContent(comment);
            assertNotNull(TestApp.send(l -> AppAction.addComment(bean, l, main)));
        } else {
            GiveMoneyRequestBean bean = new GiveMoneyRequestBean();
            bean.setUserID(1001);
            bean.setMoney(2);
            assertNotNull(TestApp.send(l -> AppAction.giveMoney(bean, l)));
        }
        // Restores 1001 so later requests and polls run as that user.
        login(1001);
    }

    private static RecyclerView list(Activity activity) {
        RecyclerView rv = (RecyclerView) activity.findViewById(R.id.rv);
        // Waits for an adapter and at least one laid-out row, so child 0 exists for the clicks
        // that follow.
        await("the list did not fill", () -> rv.getAdapter() != null && rv.getChildCount() > 0);
        return rv;
    }

    /** Scrolls to the end of the list and waits until the page it asks for has been answered. */
    private static void loadMore(Activity activity, RecyclerView rv) {
        // Scrolling to the last row makes the list ask for its next page.
        rv.smoothScrollToPosition(rv.getAdapter().getItemCount() - 1);
        TestApp.idleFor(2000);
        ViewGroup refresh = (ViewGroup) activity.findViewById(R.id.bgaRefreshLayout);
        // The refresh layout's last child is taken as the load-more footer, which turns GONE once
        // the page is answered.
        View footer = refresh.getChildAt(refresh.getChildCount() - 1);
        await("the page was not answered", () -> footer.getVisibility() == View.GONE);
    }
}
