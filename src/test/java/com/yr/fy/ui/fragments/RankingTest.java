/*
 * Tests the rankings page, the fourth tab of MainActivity's bottom bar. open() stores its
 * TopFragment in top, and it must run before the other helpers. The fragment's top three are read
 * by id through text(), while each ranking's list lives in a child fragment that list(type) finds
 * by its "type" argument. tab() switches the top TabLayout and waits for that list to show three
 * rows. Only the first test logs in, so the other two run logged out.
 */
package com.yr.fy.ui.fragments;

import static com.yr.fy.TestApp.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.yr.fy.AppTestCase;
import com.yr.fy.R;
import com.yr.fy.TestApp;
import com.yr.fy.module.entities.eventbus.LogOutEvent;
import com.yr.fy.standin.StandInServer;
import com.yr.fy.ui.activites.FragmentContainerActivity;
import com.yr.fy.ui.activites.LoginActivity;
import com.yr.fy.ui.activites.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Rankings (RankPopular, RankCost, RankMoney): the top three above the tabs, the rest in each tab's list. */
public class RankingTest extends AppTestCase {
    /**
     * Set by open(); list(), text() and tab() all read through it.
     */
    private TopFragment top;

    @Before
    public void setUp() {
        // currentState is static and so outlives each test in the same JVM; resetting it to 0
        // keeps one test's tab choice from reaching the next.
        TopFragment.currentState = 0;
    }

    @Test
    public void threeTabsTopThreeAndTheRestFollowAndOpenUsersPages() {
        login(1001);
        open();
        ListView popular = list(0);
        assertEquals("阿哲", text(R.id.top2_name));
        assertEquals("晚风", text(R.id.top3_name));
        // The list starts at rank 4, because ranks 1 to 3 sit above the tabs.
        assertEquals("4", TestApp.text(popular.getChildAt(0), R.id.rank_num));
        assertEquals("青柠", TestApp.text(popular.getChildAt(0), R.id.top_user_title));
        // A user already followed shows no follow button. Tapping the second row's button must
        // hide it and toast success.
        assertEquals("followed already", View.GONE, popular.getChildAt(0).findViewById(R.id.top_attention).getVisibility());
        TestApp.click(popular.getChildAt(1).findViewById(R.id.top_attention));
        await("not followed", () -> popular.getChildAt(1).findViewById(R.id.top_attention).getVisibility() == View.GONE);
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());

        // Tapping a list row opens user 1004. Tapping the first place opens user 1002, read from
        // the hosted fragment's arguments.
        popular.performItemClick(popular.getChildAt(0), 0, 0);
        assertEquals(1004, TestApp.startNext().getIntent().getLongExtra("userID", 0));
        TestApp.click(top.getView().findViewById(R.id.iv_top1));
        FragmentContainerActivity page = (FragmentContainerActivity) TestApp.startNext();
        assertEquals(1002, TestApp.fragment(page, HomePageInfoFragment.class).getArguments().getLong("userID"));

        tab(1);
        // Each tab loads its own ranking, so the test waits for the first place's figure before
        // reading the rest.
        await("no cost ranking", () -> text(R.id.top1_content).equals("10"));
        assertEquals("小满 晚风 青柠", text(R.id.top1_name) + " " + text(R.id.top2_name) + " " + text(R.id.top3_name));
        assertEquals("阿哲", TestApp.text(list(1).getChildAt(0), R.id.top_user_title));
        tab(2);
        await("no income ranking", () -> text(R.id.top1_name).equals("晚风"));
        assertEquals("14 5 2", text(R.id.top1_content) + " " + text(R.id.top2_content) + " " + text(R.id.top3_content));
        assertEquals(3, list(2).getAdapter().getCount());
    }

    @Test
    public void followingWhileLoggedOutOpensLoginAndKeepsTheButton() {
        open();
        View follow = list(0).getChildAt(0).findViewById(R.id.top_attention);
        // Without a login the follow fails, LoginActivity is started and the button stays visible.
        TestApp.click(follow);
        assertEquals("关注失败", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.VISIBLE, follow.getVisibility());
    }

    @Test
    public void aRefreshWithTheServerDownEmptiesTheListAndTheTopThreeOpenNothing() {
        open();
        ListView popular = list(0);
        // The server is stopped first, so the reload that the logout starts fails and must empty
        // the list.
        StandInServer.stop();
        // A logout reloads the ranking that shows.
        EventBus.getDefault().post(new LogOutEvent(true));
        await("the rows of the cleared list stay", () -> popular.getChildCount() == 0);
        TestApp.click(top.getView().findViewById(R.id.iv_top1));
        // With the ranking cleared, tapping the first place must start no activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The rankings tab, once the popularity list is in. */
    private void open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.main_tl)).getTabAt(3).select();
        top = TestApp.fragment(main, TopFragment.class);
        // Waits for both the first name and three list rows, since they arrive separately.
        await("no popularity ranking", () -> text(R.id.top1_name).equals("小满") && list(0).getChildCount() == 3);
    }

    private void tab(int index) {
        ((TabLayout) top.getView().findViewById(R.id.tl_top)).getTabAt(index).select();
        await("tab " + index + " shows no list", () -> list(index).getChildCount() == 3);
    }

    /**
     * Scans the child fragments for the one whose "type" argument matches, and throws
     * AssertionError when none does.
     */
    private ListView list(int type) {
        for (Fragment page : top.getChildFragmentManager().getFragments()) {
            if (page.getArguments().getInt("type") == type) {
                return (ListView) page.getView().findViewById(R.id.top_list);
            }
        }
        throw new AssertionError("no ranking " + type);
    }

    private String text(int id) {
        return TestApp.text(top.getView(), id);
    }
}
