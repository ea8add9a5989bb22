/*
 * Robolectric tests that open LikeInfoActivity with one kind of list request in its intent, wait
 * for the loading view to go, and then drive the RecyclerView adapter by hand, binding one view
 * holder to different positions. Each test checks that what a row shows or acts on tracks the
 * position it is bound to now: the follow button and its spinner, the share menu and a like. The
 * helper open builds the screen and returns its list, and follow turns a row's follow button into
 * a string that can be compared. Every test runs after setUp has logged in as user 1001.
 */
package com.yr.fy.module.adapters;

import static com.yr.fy.TestApp.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.yr.fy.AppTestCase;
import com.yr.fy.R;
import com.yr.fy.TestApp;
import com.yr.fy.module.entities.AttentionListRequestBean;
import com.yr.fy.module.entities.FansListRequestBean;
import com.yr.fy.module.entities.ShareListRequestBean;
import com.yr.fy.module.entities.ShitsListRequestBean;
import com.yr.fy.ui.activites.LikeInfoActivity;
import com.yr.fy.ui.widget.dialog.ReportContentDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** What a list row shows and acts on must come from the row itself, not from the row bound before. */
public class RowStateTest extends AppTestCase {

    @Before
    public void setUp() {
        // Rows for user 1001 are the ones the lists treat as oneself, so position 0 in the lists
        // below is expected to show no follow button.
        login(1001);
    }

    @Test
    public void theFollowButtonComesBackOnARowRecycledFromOneself() throws Exception {
        ShitsListRequestBean likers = new ShitsListRequestBean();
        likers.setShareID(2002);
        FansListRequestBean fans = new FansListRequestBean();
        fans.setUserID(1002);
        // The same check runs on two lists: the likers of share 2002 and the fans of user 1002.
        // The extra key picks which request LikeInfoActivity loads, and the title comes from a
        // string resource.
        for (Intent list : new Intent[]{new Intent().putExtra("shits_list_request_bean", likers).putExtra("content_page_title", title(R.string.praise)),
                new Intent().putExtra("fans_list_request_bean", fans).putExtra("content_page_title", title(R.string.fans))}) {
            RecyclerView people = open(list);
            RecyclerView.Adapter adapter = people.getAdapter();
            // One holder is created and bound by hand, so the second bind reuses exactly the view
            // that first showed the logged-in user at position 0.
            RecyclerView.ViewHolder row = adapter.createViewHolder(people, 0);
            adapter.bindViewHolder(row, 0);
            assertEquals("晚风", TestApp.text(row.itemView, R.id.tv_nickname));
            assertEquals("no button for oneself", View.GONE, row.itemView.findViewById(R.id.iv_follow_status).getVisibility());
            // Rebinding to position 1, another user, must bring the button back. The adapter's
            // class name in the message tells which of the two lists failed.
            adapter.bindViewHolder(row, 1);
            assertEquals(adapter.getClass().getSimpleName(), View.VISIBLE, row.itemView.findViewById(R.id.iv_follow_status).getVisibility());
        }
    }

    @Test
    public void theShareMenuOfAUsersSharesActsOnTheTappedRow() throws Exception {
        ShareListRequestBean shares = new ShareListRequestBean();
        shares.setUserID(1002);
        RecyclerView list = open(new Intent().putExtra("share_list_request_bean", shares).putExtra("content_page_title", title(R.string.trends))
                .putExtra("share_list_nickname", "小满"));
        // Two shares are expected. Row 0 is the newer share, and its menu must act on share 2003
        // even though the older share was bound after it.
        assertEquals("the newer share first, the older one bound last", 2, list.getAdapter().getItemCount());
        TestApp.click(TestApp.row(list, 0).findViewById(R.id.iv_others));
        // Taps the first item of the bottom sheet that the row's menu opens, which is expected to
        // bring up a ReportContentDialog.
        TestApp.tapSheetItem(0);
        // The dialog keeps the share id in a private field, so the test reads it by reflection. If
        // mShareID is renamed, getDeclaredField throws NoSuchFieldException and the test errors.
        Field shareID = ReportContentDialog.class.getDeclaredField("mShareID");
        shareID.setAccessible(true);
        assertEquals(2003, shareID.getLong(TestApp.dialog()));
    }

    private static String title(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * Builds and sets up LikeInfoActivity with the given extras, then polls until rl_loading is
     * GONE, which the tests take to mean the first page has arrived.
     */
    private static RecyclerView open(Intent intent) {
        Activity screen = Robolectric.buildActivity(LikeInfoActivity.class,
                intent.setClass(RuntimeEnvironment.getApplication(), LikeInfoActivity.class)).setup().get();
        await("the list did not load", () -> screen.findViewById(R.id.rl_loading).getVisibility() == View.GONE);
        return (RecyclerView) screen.findViewById(R.id.recycler_view_like_info_list);
    }

    /** Named slip: a follow answered late set its icon and spinner on whatever user its row showed by then. */
    @Test
    public void aFollowAnsweredAfterItsRowWasReusedLeavesThatRowToItsNewUser() {
        AttentionListRequestBean follows = new AttentionListRequestBean();
        follows.setUserID(1001);
        FansListRequestBean fans = new FansListRequestBean();
        fans.setUserID(1002);
        ShitsListRequestBean likers = new ShitsListRequestBean();
        likers.setShareID(2002);
        for (Intent list : new Intent[]{new Intent().putExtra("attention_list_request_bean", follows).putExtra("content_page_title", title(R.string.follow)),
                new Intent().putExtra("fans_list_request_bean", fans).putExtra("content_page_title", title(R.string.fans)),
                new Intent().putExtra("shits_list_request_bean", likers).putExtra("content_page_title", title(R.string.praise))}) {
            RecyclerView people = open(list);
            // Takes the holder currently bound to position 1 and records its button state, so the
            // test can tell later when the follow request has been answered.
            RecyclerView.ViewHolder row = TestApp.bound(people, 1);
            String before = follow(row);
            row.itemView.findViewById(R.id.iv_follow_status).performClick();
            // Binding the same holder to position 0 before the answer arrives reproduces reuse:
            // the request was made for position 1's user, but the view now shows a different one.
            people.getAdapter().bindViewHolder(row, 0);
            // The answer is observed through whatever holder is now bound to position 1, whose
            // button must differ from the state recorded before.
            await("the follow was not answered", () -> !follow(TestApp.bound(people, 1)).equals(before));
            // Gives any late callback 300 ms more to touch the reused view before the checks run.
            TestApp.idleFor(300);
            // The reused row must look exactly like a fresh bind of position 0, and its loading
            // indicator must be hidden.
            assertEquals(follow(TestApp.bound(people, 0)), follow(row));
            assertEquals(View.GONE, row.itemView.findViewById(R.id.avloadingIndicatorView).getVisibility());
        }
    }

    /** Named slip: a like in a user's shares list counted only on the row's text. */
    @Test
    public void aLikeInAUsersSharesCountsOnItsShareThoughItsRowWasReusedMeanwhile() {
        ShareListRequestBean shares = new ShareListRequestBean();
        shares.setUserID(1002);
        // Opens the shares list of user 1002 and hands it to TestApp.likeThenReuse together with
        // positions 0 and 1.
        TestApp.likeThenReuse(open(new Intent().putExtra("share_list_request_bean", shares).putExtra("content_page_title", title(R.string.trends))
                .putExtra("share_list_nickname", "小满")), 0, 1);
    }

    /** What a row's follow button shows: its icon, or that it is hidden. */
    private static String follow(RecyclerView.ViewHolder row) {
        ImageView button = (ImageView) row.itemView.findViewById(R.id.iv_follow_status);
        // A visible button is described by the drawable resource its icon was created from, so two
        // rows that show the same icon give equal strings. Any state other than VISIBLE gives
        // "hidden".
        return button.getVisibility() != View.VISIBLE ? "hidden" : "icon " + shadowOf(button.getDrawable()).getCreatedFromResId();
    }
}
