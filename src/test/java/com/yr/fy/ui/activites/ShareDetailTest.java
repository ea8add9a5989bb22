/*
 * Checks ReleaseContentDetailActivity as user 1001: paged comments and replies, the liker list,
 * liking, the menu's report and block, paying for clear photos, the video player, pull-to-refresh
 * and key handling. A share is opened either from its feed row, so the row's update on back can be
 * checked, or through open with a share id. The list and text helpers read the detail field, so it
 * must be assigned before they are called. Some steps change server data through AppAction,
 * sometimes under another login, and then log 1001 back in before the screen asks again.
 */
package com.yr.fy.ui.activites;

import static com.yr.fy.TestApp.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.yr.fy.AppTestCase;
import com.yr.fy.R;
import com.yr.fy.TestApp;
import com.yr.fy.bussiness.AppAction;
import com.yr.fy.module.entities.AddCommentRequestBean;
import com.yr.fy.module.entities.image.ImagesParams;
import com.yr.fy.standin.StandInServer;
import com.yr.fy.ui.fragments.IndexFragment;
import com.yr.fy.ui.fragments.ReleaseFragment;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A share's detail (getShareDetail): comments and replies, likers, like, the menu, paying, video. */
public class ShareDetailTest extends AppTestCase {
    private Activity detail;

    @Before
    public void setUp() {
        login(1001);
    }

    @Test
    public void commentsRepliesLikersAndLikeReachTheFeedRowOnBack() {
        // Nine more comments make eleven: a second page of comments.
        addNineComments();
        // The main screen is built after the nine comments exist, so the feed's first load already
        // counts them.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) TestApp.fragment(main, IndexFragment.class).getView().findViewById(R.id.tl_top)).getTabAt(1).select();
        RecyclerView feed = (RecyclerView) TestApp.fragment(main, ReleaseFragment.class).getView().findViewById(R.id.release_recyclerview);
        await("the feed did not fill", () -> feed.getAdapter() != null && feed.getAdapter().getItemCount() == 8);
        // Row 6 is the share that got the nine comments, as the count of 11 below confirms.
        View row = TestApp.row(feed, 6);
        assertEquals("西湖夜跑", TestApp.text(row, R.id.tv_content));
        TestApp.click(row);
        detail = TestApp.startNext();
        RecyclerView comments = list(R.id.recycler_view_comment_list);
        await("the detail did not load", () -> detail.findViewById(R.id.rl_loading).getVisibility() == View.GONE);
        // Only ten of the eleven comments come on the first page; the eleventh waits for a tap on
        // the end tag.
        assertEquals(10, comments.getAdapter().getItemCount());
        assertEquals("11", text(R.id.tv_comment_size));
        assertEquals(2, list(R.id.recycler_view_avatar_list).getAdapter().getItemCount());

        TestApp.click(detail.findViewById(R.id.iv_commit));
        assertEquals("请先输入要评论的内容...", ShadowToast.getTextOfLatestToast());
        EditText input = (EditText) detail.findViewById(R.id.et_comment);
        // Tapping the comment in row 1 turns the input into a reply to that comment's author.
        TestApp.click(TestApp.row(comments, 1));
        assertEquals("回复 阿哲:", input.getHint().toString());
        // inserted: where more comments are announced (after the ten shown, not after the new size).
        int[] reloaded = {0}, inserted = {-1};
        // Registered before the reply is sent, so it sees what the reply does to the list: how
        // many full reloads happen, and where later rows are inserted.
        comments.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // The await asks for exactly one, so sending a reply must reload the list once.
                reloaded[0]++;
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted[0] = positionStart;
            }
        });
        input.setText("同感");
        TestApp.click(detail.findViewById(R.id.iv_commit));
        // Eleven comments plus the reply make 12, while the reload keeps ten rows shown.
        await("the reply was not taken", () -> text(R.id.tv_comment_size).equals("12") && reloaded[0] == 1);

        TestApp.click(detail.findViewById(R.id.tv_comment_end_tag));
        await("no more comments", () -> comments.getAdapter().getItemCount() == 12);
        assertEquals(10, inserted[0]);
        // The reply is the newest comment, so it comes last, at row 11, with the reply prefix in
        // its text.
        assertEquals("回复 阿哲:同感", TestApp.text(TestApp.row(comments, 11), R.id.tv_content));

        TestApp.click(detail.findViewById(R.id.iv_list_more));
        Activity likers = TestApp.startNext();
        RecyclerView people = (RecyclerView) likers.findViewById(R.id.recycler_view_like_info_list);
        await("no likers", () -> likers.findViewById(R.id.rl_loading).getVisibility() == View.GONE);
        assertEquals(2, people.getAdapter().getItemCount());
        assertEquals("晚风", TestApp.text(TestApp.row(people, 0), R.id.tv_nickname));
        // The follow icon is hidden in the first liker's row and shown in the second's.
        assertEquals(View.GONE, TestApp.row(people, 0).findViewById(R.id.iv_follow_status).getVisibility());
        assertEquals(View.VISIBLE, TestApp.row(people, 1).findViewById(R.id.iv_follow_status).getVisibility());
        likers.finish();

        ImageView like = (ImageView) detail.findViewById(R.id.iv_like);
        // The user already likes the share, so this click unlikes it: avatars drop from two to
        // one, the count to 1, and the icon changes to icon_praise.
        TestApp.click(like);
        await("not unliked", () -> list(R.id.recycler_view_avatar_list).getAdapter().getItemCount() == 1);
        assertEquals("1", text(R.id.tv_likesize));
        assertEquals(R.mipmap.icon_praise, shadowOf(like.getDrawable()).getCreatedFromResId());

        detail.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(detail.isFinishing());
        // deliverResult hands the finished detail's result to the main screen, whose feed row then
        // shows the new like count, comment count and icon; the row is fetched again because it
        // was redrawn.
        TestApp.deliverResult(main, detail);
        row = TestApp.row(feed, 6);
        assertEquals("1", TestApp.text(row, R.id.tv_likesize));
        assertEquals("12", TestApp.text(row, R.id.tv_comment_size));
        assertEquals(R.mipmap.icon_praise, shadowOf(((ImageView) row.findViewById(R.id.iv_like)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void theMenuReportsTheShareAndBlocksItsAuthor() {
        open(2002);
        TestApp.click(detail.findViewById(R.id.iv_others));
        // Sheet item 0 reports the share and item 1 blocks its author.
        TestApp.tapSheetItem(0);
        Dialog report = TestApp.dialog();
        ((EditText) report.findViewById(R.id.et_report_content)).setText("不实信息");
        TestApp.click(report.findViewById(R.id.tv_confirm));
        // The dialog closes only once the server has taken the report, so the toast is read after
        // that.
        await("the report was not taken", () -> !report.isShowing());
        assertEquals("您已成功举报这条动态!", ShadowToast.getTextOfLatestToast());
        TestApp.click(detail.findViewById(R.id.iv_others));
        TestApp.tapSheetItem(1);
        Dialog confirm = TestApp.dialog();
        TestApp.click(confirm.findViewById(R.id.tv_confirm));
        await("the block was not taken", () -> !confirm.isShowing());
        assertEquals("您已成功拉黑用户 阿哲", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payingShowsTheClearPhotosAndAVideoShareGetsItsPlayer() {
        open(2003);
        assertEquals("1", text(R.id.tv_red_envelope_size));
        // Share 2003 shows one payment; before paying, a photo tap opens the pay dialog instead of
        // a preview.
        TestApp.click(detail.findViewById(R.id.img_0));
        Activity dialog = TestApp.startNext();
        assertEquals(GiveMoneyDialogActivity.class, dialog.getClass());
        TestApp.click(dialog.findViewById(R.id.btn_give_money_for_pics));
        await("not paid", dialog::isFinishing);
        // The pay dialog's result goes back to the detail, which raises the count to 2 and makes
        // the next tap open the clear photo.
        TestApp.deliverResult(detail, dialog);
        await("the pay count did not change", () -> text(R.id.tv_red_envelope_size).equals("2"));
        TestApp.click(detail.findViewById(R.id.img_0));
        Intent preview = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PreviewImageActivity.class.getName(), preview.getComponent().getClassName());
        assertTrue(((ImagesParams) preview.getSerializableExtra("image_data")).getPhotos().get(0).endsWith("/img/clear1_600x400"));

        // Reassigns detail to a video share, whose player is shown with the share's video path.
        open(2004);
        JCVideoPlayerStandard player = (JCVideoPlayerStandard) detail.findViewById(R.id.jcv_video_view);
        assertEquals(View.VISIBLE, player.getVisibility());
        assertTrue(player.url.endsWith("/img/street.mp4"));
    }

    @Test
    public void pullToRefreshShowsAnotherUsersNewComment() {
        open(2001);
        RecyclerView comments = list(R.id.recycler_view_comment_list);
        assertEquals(0, comments.getAdapter().getItemCount());
        // User 1002 comments through AppAction, not through the screen, so the open list only
        // learns of it on refresh; 1001 logs back in first.
        login(1002);
        AddCommentRequestBean comment = new AddCommentRequestBean();
        comment.setId(2001);
        comment.setContent("拍得真好");
        TestApp.send(l -> AppAction.addComment(comment, l, detail));
        login(1001);
        ((BGARefreshLayout) detail.findViewById(R.id.bgaRefreshLayout)).beginRefreshing();
        await("the count did not change", () -> text(R.id.tv_comment_size).equals("1"));
        // The count changes first; half a second more lets the list rows bind before they are
        // read.
        TestApp.idleFor(500);
        assertEquals(1, comments.getAdapter().getItemCount());
        assertEquals("拍得真好", TestApp.text(TestApp.row(comments, 0), R.id.tv_content));
    }

    @Test
    public void moreCommentsAfterAFailedTryBringTheNextPage() {
        open(2002);
        // With the server down, the tap's request for page two fails; 2002 holds only its two
        // comments, one page.
        StandInServer.stop();
        TestApp.click(detail.findViewById(R.id.tv_comment_end_tag));
        TestApp.waitUntil(() -> false, 500); // the second page's request fails meanwhile
        StandInServer.start();
        login(1001);
        addNineComments();
        TestApp.click(detail.findViewById(R.id.tv_comment_end_tag));
        RecyclerView comments = list(R.id.recycler_view_comment_list);
        // Two shown plus one from page two make three, so the failed try did not advance the page
        // asked for; had it, page three would come back empty and leave two.
        await("the second page did not come", () -> comments.getAdapter().getItemCount() == 3);
    }

    @Test
    public void keysOtherThanBackAreLeftToTheSystem() {
        open(2002);
        // onKeyDown returns false for any key but back, leaving it to the system.
        assertFalse(detail.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
    }

    /** Nine comments of the logged-in user on share 2002, which has two: eleven, a second page. */
    private static void addNineComments() {
        // Each comment goes on share 2002 as whoever is logged in, with a fresh bean per pass so
        // each lambda sends its own.
        for (int i = 1; i <= 9; i++) {
            AddCommentRequestBean comment = new AddCommentRequestBean();
            comment.setId(2002);
            comment.setContent("评论 " + i);
            TestApp.send(l -> AppAction.addComment(comment, l, RuntimeEnvironment.getApplication()));
        }
    }

    private void open(long shareID) {
        // Replaces detail, so a second call in one test moves the helpers to the new screen.
        detail = Robolectric.buildActivity(ReleaseContentDetailActivity.class,
                new Intent().putExtra("release_share_id", shareID)).setup().get();
        await("the detail did not load", () -> detail.findViewById(R.id.rl_loading).getVisibility() == View.GONE);
    }

    private RecyclerView list(int id) {
        return (RecyclerView) detail.findViewById(id);
    }

    private String text(int id) {
        // Reads from the window's decor view, so any view on the screen can be found by id.
        return TestApp.text(detail.getWindow().getDecorView(), id);
    }
}
