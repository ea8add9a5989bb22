/*
 * Drives the show feed of MainActivity's ShowsFragment under Robolectric, using the TestApp and
 * AppTestCase helpers. open() must run first: it builds MainActivity, stores the fragment's
 * RecyclerView and BGARefreshLayout in the two fields and waits for the adapter to fill. count()
 * and the row lookups then read those fields. Tests that need a second page of cards call login
 * and signUpEight before open(). Follows, refreshes and load-mores are driven through the layout
 * and TestApp.click, and await polls until their asynchronous answers show in the rows.
 */
package com.yr.fy.ui.fragments;

import static com.yr.fy.TestApp.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.yr.fy.AppTestCase;
import com.yr.fy.R;
import com.yr.fy.TestApp;
import com.yr.fy.base.MCache;
import com.yr.fy.bussiness.AppAction;
import com.yr.fy.module.entities.RegRequestBean;
import com.yr.fy.ui.activites.FragmentContainerActivity;
import com.yr.fy.ui.activites.LoginActivity;
import com.yr.fy.ui.activites.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

/** The show feed (getHome): recommended users, then the other users' cards in pairs. */
public class ShowFeedTest extends AppTestCase {
    private RecyclerView feed;
    private BGARefreshLayout refresh;

    @Test
    public void pagesRefreshesFollowsFromACardAndOpensUsersPages() {
        login(1001);
        signUpEight();
        MCache.latitude = "30.28";
        MCache.longitude = "120.15";
        open();
        // Ten cards in pairs make five rows, and 3 + 5 = 8, so rows 0 to 2 hold the recommended
        // users and the pairs start at row 3.
        assertEquals("3 recommended users, 10 cards in pairs", 8, count());
        refresh.beginLoadingMore();
        // The second page adds exactly one row, which takes the feed from 8 to 9.
        await("no more cards on scroll", () -> count() == 9);

        // Row 4 is the second row of pairs; its second card, the views whose ids end in 2, is user
        // 1005, as the click further down confirms.
        View pair = TestApp.row(feed, 4);
        assertEquals("老K", TestApp.text(pair, R.id.more_id2));
        // MCache.latitude and longitude are set before open(), so the feed is loaded with them,
        // and this distance is asserted under those values.
        assertEquals("1122km", TestApp.text(pair, R.id.more_distance2));
        assertEquals(View.GONE, pair.findViewById(R.id.show_add_atten).getVisibility());
        View follow = pair.findViewById(R.id.show_add_atten2);
        TestApp.click(follow);
        // The loading indicator going GONE marks the follow's answer; the button is only checked
        // after a further 1100 ms idle.
        await("the follow was not answered", () -> pair.findViewById(R.id.avloadingIndicatorView2).getVisibility() == View.GONE);
        TestApp.idleFor(1100);
        assertEquals(View.GONE, follow.getVisibility());

        refresh.beginRefreshing();
        // A pull must drop the second page, so the count falls from 9 back to 8.
        await("the pull did not reload page 0", () -> count() == 8);
        assertEquals("the server keeps the follow", View.GONE, TestApp.row(feed, 4).findViewById(R.id.show_add_atten2).getVisibility());

        TestApp.click(TestApp.row(feed, 4).findViewById(R.id.cardView2));
        // The extra is read with a default of 0, so a card that opens a page without a userID
        // fails the assertion rather than throwing.
        assertEquals(1005, opened().getIntent().getLongExtra("userID", 0));
        TestApp.click(TestApp.row(feed, 0));
        Activity page = opened();
        // A recommended user's row opens the same container activity, but the id arrives in
        // HomePageInfoFragment's arguments rather than in an intent extra.
        assertEquals(1002, TestApp.fragment((FragmentContainerActivity) page, HomePageInfoFragment.class).getArguments().getLong("userID"));
    }

    @Test
    public void followingWhileLoggedOutOpensLoginAndTheButtonComesBack() {
        // This test makes no login call, so the follow goes out with no user logged in.
        open();
        // The last row is used, and it is the first-column follow button that gets clicked.
        View follow = TestApp.row(feed, count() - 1).findViewById(R.id.show_add_atten);
        TestApp.click(follow);
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        TestApp.idleFor(1100);
        // Once the login screen has started, the button must be fully back, visible and at alpha
        // 1, and not left faded.
        assertEquals(View.VISIBLE, follow.getVisibility());
        assertEquals(1f, follow.getAlpha(), 0);
    }

    @Test
    public void aFailedLoadMoreIsAskedForAgain() {
        login(1001);
        signUpEight();
        open();
        // After TestApp.loadMoreFails(refresh), login and the sign-ups are sent again. The retry
        // must still bring the ninth row, so the failed attempt must not have moved the paging
        // past the second page.
        TestApp.loadMoreFails(refresh);
        login(1001);
        signUpEight();
        refresh.beginLoadingMore();
        await("the page after the failed one was asked for", () -> count() == 9);
    }

    /** Eight sign-ups make twelve other users (the blocked one left out), so the cards run to a second page. */
    private static void signUpEight() {
        // Each request carries a different mobile number, differing in its last digit from 1 to 8,
        // and each is sent through AppAction.getRegCode by TestApp.send.
        for (int i = 1; i <= 8; i++) {
            RegRequestBean request = new RegRequestBean();
            request.setMobile("1390000000" + i);
            TestApp.send(l -> AppAction.getRegCode(request, l));
        }
    }

    private void open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View view = TestApp.fragment(main, ShowsFragment.class).getView();
        feed = (RecyclerView) view.findViewById(R.id.rv);
        refresh = (BGARefreshLayout) view.findViewById(R.id.bgaRefreshLayout);
        // The adapter can still be null before the first answer, so the wait checks it before
        // reading the count; more than one row counts as filled.
        await("the feed did not fill", () -> feed.getAdapter() != null && feed.getAdapter().getItemCount() > 1);
    }

    /**
     * Valid only after open() has set feed and its adapter exists; before that it throws a
     * NullPointerException.
     */
    private int count() {
        return feed.getAdapter().getItemCount();
    }

    private static Activity opened() {
        Activity page = TestApp.startNext();
        assertEquals(FragmentContainerActivity.class, page.getClass());
        return page;
    }

    /** Named slip: a failed follow from a recommended user's card left its button faded out. */
    @Test
    public void aFailedFollowFromARecommendedUserBringsTheButtonBack() {
        // There is no login here, so this follow from a recommended user fails; after 1100 ms its
        // button must be visible and opaque again.
        open();
        View follow = TestApp.row(feed, 0).findViewById(R.id.show_add_atten);
        TestApp.click(follow);
        TestApp.idleFor(1100);
        assertEquals(View.VISIBLE, follow.getVisibility());
        assertEquals(1f, follow.getAlpha(), 0);
    }

    /** Named slip: a follow answered late faded out the button of whatever user its card showed by then. */
    @Test
    public void aFollowAnsweredAfterItsCardWasReusedLeavesThatCardToItsNewUser() {
        login(1005);
        open();
        // The holder bound to position 0 is kept, so that it can be inspected after it has been
        // reused.
        RecyclerView.ViewHolder card = TestApp.bound(feed, 0);
        // The click goes straight to performClick, and the rebind to position 2 follows at once,
        // so the follow's answer is only waited for once this holder shows another user.
        card.itemView.findViewById(R.id.show_add_atten).performClick();
        feed.getAdapter().bindViewHolder(card, 2);
        // The answer is looked for on whichever holder is bound to position 0 now, which is no
        // longer the reused one.
        await("the follow was not answered",
                () -> TestApp.bound(feed, 0).itemView.findViewById(R.id.show_add_atten).getVisibility() == View.GONE);
        TestApp.idleFor(1100);
        // The reused holder now shows position 2's user, so the late answer must have left it
        // alone: button visible, opaque, and no loading indicator.
        View follow = card.itemView.findViewById(R.id.show_add_atten);
        assertEquals(View.VISIBLE, follow.getVisibility());
        assertEquals(1f, follow.getAlpha(), 0);
        assertEquals(View.GONE, card.itemView.findViewById(R.id.avloadingIndicatorView).getVisibility());
    }
}
