/*
 * Tests the share feed on the index's second tab under Robolectric, logged in as user 1001. open()
 * builds MainActivity, selects that tab and stores the main activity, the feed's RecyclerView and
 * its refresh layout in fields that the helpers and tests share. row(title) finds a feed row by
 * its content text, and tapFor() taps a view and checks which activity it asked to start.
 * postThree() adds shares through AppAction before the feed opens, so the feed runs to a second
 * page. The tests cover paging, liking, paid previews, reporting, blocking and a retried
 * load-more.
 */
package com.yr.fy.ui.fragments;

import static com.yr.fy.TestApp.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.yr.fy.AppTestCase;
import com.yr.fy.R;
import com.yr.fy.TestApp;
import com.yr.fy.bussiness.AppAction;
import com.yr.fy.module.entities.ShareRequestBean;
import com.yr.fy.module.entities.image.ImagesParams;
import com.yr.fy.ui.activites.GiveMoneyDialogActivity;
import com.yr.fy.ui.activites.MainActivity;
import com.yr.fy.ui.activites.PreviewImageActivity;
import com.yr.fy.ui.activites.ReleaseContentDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

/** The share feed (GetRelease) on the index's second tab. */
public class ShareFeedTest extends AppTestCase {
    /**
     * main, feed and refresh are set by open() and are null before it runs.
     */
    private MainActivity main;
    private RecyclerView feed;
    private BGARefreshLayout refresh;

    @Before
    public void setUp() {
        login(1001);
    }

    @Test
    public void pagesLikesPaysToUnlockPreviewsAndOpensAShare() {
        // Posting before open makes the feed hold 11 shares: 10 on the first page, and the 11th
        // arrives with load-more.
        postThree();
        open();
        assertEquals(10, count());
        refresh.beginLoadingMore();
        await("no second page", () -> count() == 11);
        // Index 10 is the eleventh row, the only one the second page brings.
        assertEquals("今晚的月亮很圆", TestApp.text(TestApp.row(feed, 10), R.id.tv_content));

        View window = row("窗外");
        TextView likes = (TextView) window.findViewById(R.id.tv_likesize);
        ImageView like = (ImageView) window.findViewById(R.id.iv_like);
        assertEquals("1", likes.getText().toString());
        TestApp.click(like);
        // A like raises the count from 1 to 2 and swaps the icon, and a second tap undoes both.
        await("not liked", () -> likes.getText().toString().equals("2"));
        assertEquals(R.mipmap.icon_praised, shadowOf(like.getDrawable()).getCreatedFromResId());
        TestApp.click(like);
        await("not unliked", () -> likes.getText().toString().equals("1"));
        assertEquals(R.mipmap.icon_praise, shadowOf(like.getDrawable()).getCreatedFromResId());

        // A locked picture opens the paying dialog rather than the preview.
        tapFor(row("红包照片，看清要打赏").findViewById(R.id.img_1), GiveMoneyDialogActivity.class);
        Activity dialog = TestApp.startNext();
        assertEquals("2.0", TestApp.text(dialog.getWindow().getDecorView(), R.id.tv_price));
        TestApp.click(dialog.findViewById(R.id.btn_give_money_for_pics));
        await("not paid", dialog::isFinishing);
        // The dialog's result is handed back to main, after which the row must show 2 red
        // envelopes and open the clear pictures.
        TestApp.deliverResult(main, dialog);
        View paid = row("红包照片，看清要打赏");
        assertEquals("2", TestApp.text(paid, R.id.tv_red_envelope_size));
        Intent preview = tapFor(paid.findViewById(R.id.img_1), PreviewImageActivity.class);
        ImagesParams photos = (ImagesParams) preview.getSerializableExtra("image_data");
        assertTrue("the clear photos show once paid", photos.getPhotos().get(1).endsWith("/img/clear2_600x400"));
        // The preview starts at index 1, because img_1 is the row's second picture.
        assertEquals(1, preview.getIntExtra("image_data_index", -1));
        TestApp.startNext();

        // Tapping the row itself opens the share's detail with its id, 2002.
        Intent detail = tapFor(row("西湖夜跑"), ReleaseContentDetailActivity.class);
        assertEquals(2002, detail.getLongExtra("release_share_id", 0));
    }

    @Test
    public void theRowMenuReportsAndBlocksButNotOneself() {
        open();
        TestApp.click(row("西湖夜跑").findViewById(R.id.iv_others));
        // Sheet item 0 is report. The dialog must close once the report is answered.
        TestApp.tapSheetItem(0);
        Dialog report = TestApp.dialog();
        ((EditText) report.findViewById(R.id.et_report_content)).setText("广告");
        TestApp.click(report.findViewById(R.id.tv_confirm));
        await("the report was not taken", () -> !report.isShowing());
        assertEquals("您已成功举报这条动态!", ShadowToast.getTextOfLatestToast());

        // Sheet item 1 is block. Blocking another user succeeds, while blocking oneself is refused
        // with a toast.
        block("雨夜的街");
        assertEquals("您已成功拉黑用户 青柠", ShadowToast.getTextOfLatestToast());
        block("窗外");
        assertEquals("您不能拉黑自己", ShadowToast.getTextOfLatestToast());
        refresh.beginRefreshing();
        // After a refresh, the blocked user's shares must be gone, leaving 7 rows, none of them
        // with that nickname.
        await("the blocked user's share stays", () -> count() == 7);
        for (int i = 0; i < count(); i++) {
            assertTrue(!TestApp.text(TestApp.row(feed, i), R.id.tv_nickname).equals("青柠"));
        }
    }

    @Test
    public void aFailedLoadMoreIsAskedForAgain() {
        postThree();
        open();
        // The refresh layout is handed to TestApp.loadMoreFails before the user logs in again.
        // Three more posts follow, and the next load-more must bring the feed to 11 rows.
        TestApp.loadMoreFails(refresh);
        login(1001);
        postThree();
        refresh.beginLoadingMore();
        await("the page after the failed one was asked for", () -> count() == 11);
    }

    /** Three more posts make eleven shares that the user sees: two pages. */
    private static void postThree() {
        for (int i = 1; i <= 3; i++) {
            ShareRequestBean post = new ShareRequestBean();
            post.setContent("随手记 " + i);
            // TestApp.send runs each post as the logged-in user.
            TestApp.send(l -> AppAction.submitShare(post, l));
        }
    }

    private void block(String title) {
        TestApp.click(row(title).findViewById(R.id.iv_others));
        TestApp.tapSheetItem(1);
        Dialog confirm = TestApp.dialog();
        TestApp.click(confirm.findViewById(R.id.tv_confirm));
        await("the block was not answered", () -> !confirm.isShowing());
    }

    private void open() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) TestApp.fragment(main, IndexFragment.class).getView().findViewById(R.id.tl_top)).getTabAt(1).select();
        View view = TestApp.fragment(main, ReleaseFragment.class).getView();
        feed = (RecyclerView) view.findViewById(R.id.release_recyclerview);
        refresh = (BGARefreshLayout) view.findViewById(R.id.bgaRefreshLayout);
        // More than one item is required, not merely an adapter.
        await("the feed did not fill", () -> feed.getAdapter() != null && feed.getAdapter().getItemCount() > 1);
    }

    private int count() {
        return feed.getAdapter().getItemCount();
    }

    /** The shown row whose text is the title. */
    private View row(String title) {
        // Scans rows by their tv_content text and throws AssertionError when no row matches.
        for (int i = 0; i < count(); i++) {
            View row = TestApp.row(feed, i);
            if (TestApp.text(row, R.id.tv_content).equals(title)) {
                return row;
            }
        }
        throw new AssertionError("no row " + title);
    }

    private static Intent tapFor(View view, Class<? extends Activity> screen) {
        TestApp.click(view);
        // peek leaves the intent queued, so a later TestApp.startNext() can still take it.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Named slip: a like counted only on the row's text, and on whatever share the row showed when answered. */
    @Test
    public void aLikeCountsOnItsShareThoughItsRowWasReusedMeanwhile() {
        open();
        // Runs the shared like-and-reuse check on the feed.
        TestApp.likeThenReuse(feed, 0, 1);
    }
}
