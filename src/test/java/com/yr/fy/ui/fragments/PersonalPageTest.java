/*
 * Tests the personal pages under Robolectric, logged in as user 1001. One's own page comes from
 * TestApp.ownPage(), and another user's page from a FragmentContainerActivity built with userID
 * and pageType 1. TestApp.userPage() waits until the given nickname shows. From these pages the
 * tests tap through to the follows, fans and shares lists, which share one RecyclerView id that
 * list() waits on until it holds the expected number of rows. The tests also cover tipping,
 * blocking, deleting and liking, and check each result by toast, counts or row text.
 */
package com.yr.fy.ui.fragments;

import static com.yr.fy.TestApp.await;
import static com.yr.fy.TestApp.ownPage;
import static com.yr.fy.TestApp.row;
import static com.yr.fy.TestApp.text;
import static com.yr.fy.TestApp.userPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.yr.fy.AppTestCase;
import com.yr.fy.R;
import com.yr.fy.TestApp;
import com.yr.fy.bussiness.AppAction;
import com.yr.fy.module.entities.DelShareRequestBean;
import com.yr.fy.module.entities.ShareListRequestBean;
import com.yr.fy.standin.StandInServer;
import com.yr.fy.ui.activites.FragmentContainerActivity;
import com.yr.fy.ui.activites.GiveMoneyDirectDialogActivity;
import com.yr.fy.ui.activites.LikeInfoActivity;
import com.yr.fy.ui.activites.ReleaseContentDetailActivity;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Personal pages: one's own (the Me tab), another user's (follow, tip, block) and the follows,
 * fans and shares lists.
 */
public class PersonalPageTest extends AppTestCase {

    @Before
    public void setUp() {
        login(1001);
    }

    @Test
    public void ownPageLeadsThroughTheFollowsListToAUserWhoIsUnfollowedFollowedTippedAndBlocked() {
        // The Me tab shows the balance text, 2 gallery items and 4 shares.
        View me = ownPage();
        assertEquals("账户余额13.5元", text(me, R.id.tv_total_income));
        assertEquals(2, count(me.findViewById(R.id.gallery_recycler_view)));
        assertEquals(4, count(me.findViewById(R.id.release_recyclerview)));

        TestApp.click(me.findViewById(R.id.rl_follow));
        // The follows list must fill to 3 rows, and the avatar of its second row opens that user's
        // page.
        RecyclerView follows = list(TestApp.startNext(), 3);
        TestApp.click(row(follows, 1).findViewById(R.id.riv_avatar));
        View page = userPage(TestApp.startNext(), "阿哲");
        assertEquals("2", text(page, R.id.tv_fans_number));
        assertEquals("已关注", text(page, R.id.tv_follow_status));

        // ll_follow toggles the follow: the first tap drops the fans to 1 and resets the status
        // label, and the second tap brings the count back to 2.
        TestApp.click(page.findViewById(R.id.ll_follow));
        TestApp.waitText(page, R.id.tv_fans_number, "1");
        assertEquals("关注", text(page, R.id.tv_follow_status));
        TestApp.click(page.findViewById(R.id.ll_follow));
        TestApp.waitText(page, R.id.tv_fans_number, "2");

        TestApp.click(page.findViewById(R.id.iv_give_money));
        Activity tip = TestApp.startNext();
        ((EditText) tip.findViewById(R.id.et_price)).setText("5");
        TestApp.click(tip.findViewById(R.id.btn_give_money_directly));
        TestApp.waitToast("打赏成功!");
        assertTrue(tip.isFinishing());

        TestApp.click(page.findViewById(R.id.iv_other));
        // On this page, sheet item 0 is the block entry, confirmed through the dialog's
        // tv_confirm.
        TestApp.tapSheetItem(0);
        TestApp.click(TestApp.dialog().findViewById(R.id.tv_confirm));
        TestApp.waitToast("您已成功拉黑用户 阿哲");
    }

    @Test
    public void fansOfAUserAndMySharesListWhereALongPressDeletesOne() {
        // pageType 1 with userID 1002 makes the container host another user's page.
        Activity host = Robolectric.buildActivity(FragmentContainerActivity.class,
                new Intent().putExtra("userID", 1002L).putExtra("pageType", 1)).setup().get();
        View page = userPage(host, "小满");
        TestApp.click(page.findViewById(R.id.rl_fans));
        RecyclerView fans = list(TestApp.startNext(), 3);
        assertEquals("晚风", text(row(fans, 0), R.id.tv_nickname));

        TestApp.click(ownPage().findViewById(R.id.rl_trends));
        RecyclerView shares = list(TestApp.startNext(), 3);
        ((ViewGroup) row(shares, 0)).getChildAt(0).performLongClick();
        TestApp.click(TestApp.dialog().findViewById(R.id.tv_confirm));
        TestApp.waitToast("您已成功删除动态!");
        assertEquals(2, shares.getAdapter().getItemCount());
        assertEquals("失眠的第三天", text(row(shares, 0), R.id.tv_content));
    }

    @Test
    public void aTipOfNothingZeroOrNoNumberIsRefused() {
        // Three inputs are refused: empty, "0" and ".". The lone dot gets the same message as
        // empty input, and the activity stays open throughout.
        Activity tip = Robolectric.buildActivity(GiveMoneyDirectDialogActivity.class,
                new Intent().putExtra("giveMoneyId", 1003L)).setup().get();
        TestApp.click(tip.findViewById(R.id.btn_give_money_directly));
        assertEquals("请先输入打赏金额", ShadowToast.getTextOfLatestToast());
        ((EditText) tip.findViewById(R.id.et_price)).setText("0");
        TestApp.click(tip.findViewById(R.id.btn_give_money_directly));
        assertEquals("打赏金额不能为0", ShadowToast.getTextOfLatestToast());
        ((EditText) tip.findViewById(R.id.et_price)).setText(".");
        TestApp.click(tip.findViewById(R.id.btn_give_money_directly));
        assertEquals("请先输入打赏金额", ShadowToast.getTextOfLatestToast());
        assertFalse(tip.isFinishing());
    }

    /** Named slip: the shares list never knew the row's user, so blocking went to user 0. */
    @Test
    public void blockingFromMySharesListNamesTheShareOwner() {
        TestApp.click(ownPage().findViewById(R.id.rl_trends));
        RecyclerView shares = list(TestApp.startNext(), 3);
        // In the shares list, sheet item 1 is block. The share belongs to the logged-in user, so
        // the refusal toast is expected.
        TestApp.click(row(shares, 0).findViewById(R.id.iv_others));
        TestApp.tapSheetItem(1);
        TestApp.click(TestApp.dialog().findViewById(R.id.tv_confirm));
        assertEquals("您不能拉黑自己", ShadowToast.getTextOfLatestToast());
    }

    /** Named slip: a share's detail opens one's own page with pageType 2, which showed nothing. */
    @Test
    public void ownAvatarInAShareDetailOpensOwnPage() {
        Activity detail = Robolectric.buildActivity(ReleaseContentDetailActivity.class,
                new Intent().putExtra("release_share_id", 2009L)).setup().get();
        // The share's content loads asynchronously, so the test waits for it before tapping the
        // avatar.
        TestApp.waitText(detail.getWindow().getDecorView(), R.id.tv_content, "窗外");
        TestApp.click(detail.findViewById(R.id.riv_avatar));
        View page = userPage(TestApp.startNext(), "晚风");
        // The income section must be visible, which the test expects only on one's own page.
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_income).getVisibility());
    }

    @Test
    public void aUserPageOpenedWithTheServerDownOffersAReload() {
        StandInServer.stop();
        Activity host = Robolectric.buildActivity(FragmentContainerActivity.class,
                new Intent().putExtra("userID", 1002L).putExtra("pageType", 1)).setup().get();
        View page = TestApp.fragment((FragmentContainerActivity) host, HomePageInfoFragment.class).getView();
        // With the server down, the page offers ripple_reload. After a restart and a fresh login,
        // the reload must bring the nickname.
        await("no reload offered", () -> page.findViewById(R.id.ripple_reload).getVisibility() == View.VISIBLE);
        StandInServer.start();
        login(1001);
        TestApp.click(page.findViewById(R.id.btn_reload));
        userPage(host, "小满");
    }

    @Test
    public void mySharesListPulledDownAfterADragShowsTheServersListAndImagesStillLoad() {
        TestApp.click(ownPage().findViewById(R.id.rl_trends));
        Activity screen = TestApp.startNext();
        RecyclerView shares = list(screen, 3);
        long t = SystemClock.uptimeMillis();
        // Worked gesture: i = 0 is DOWN at y 400, i = 1..3 are MOVEs to 340, 280 and 220, and i =
        // 4 is UP at 160, 100 ms apart, giving an upward drag of 240 px.
        for (int i = 0; i <= 4; i++) {
            shares.dispatchTouchEvent(MotionEvent.obtain(t, t + 100 * i, i == 0 ? MotionEvent.ACTION_DOWN
                    : i == 4 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, 100, 400 - 60 * i, 0));
        }
        TestApp.idleFor(1000);
        // Share 2009 is deleted on the server directly, so only a real reload can bring the list
        // down to 2 rows.
        DelShareRequestBean gone = new DelShareRequestBean();
        gone.setShareID("2009");
        TestApp.send(l -> AppAction.deleteShare(gone, l));
        ((BGARefreshLayout) screen.findViewById(R.id.bgaRefreshLayout)).beginRefreshing();
        await("the list did not reload", () -> shares.getAdapter().getItemCount() == 2);
        TestApp.idleFor(600);
        assertEquals("失眠的第三天", text(row(shares, 0), R.id.tv_content));

        // A picture asked for after the drag, as a new row would ask for one, still comes in.
        boolean[] loaded = {false};
        // The picture URL is built from the fy.server.url system property by swapping the backend
        // path for an image path on the same server.
        String picture = System.getProperty("fy.server.url").replace("/backend/web/index.php", "/img/after_drag_64x64");
        ImageLoader.getInstance().displayImage(picture, new ImageView(screen), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String uri, View view, Bitmap image) {
                // A one-element array, because the anonymous listener can only write to state
                // reached through an effectively final variable.
                loaded[0] = true;
            }
        });
        await("images stay paused after the drag", () -> loaded[0]);
    }

    @Test
    public void aShareOpenedFromAnotherUsersSharesListUpdatesItsRowOnReturn() {
        ShareListRequestBean shares = new ShareListRequestBean();
        shares.setUserID(1002);
        Context app = RuntimeEnvironment.getApplication();
        // The list screen gets a request bean for user 1002, a title and a nickname, the three
        // extras it is opened with here.
        Activity screen = Robolectric.buildActivity(LikeInfoActivity.class, new Intent(app, LikeInfoActivity.class)
                .putExtra("share_list_request_bean", shares).putExtra("content_page_title", app.getString(R.string.trends))
                .putExtra("share_list_nickname", "小满")).setup().get();
        RecyclerView list = list(screen, 2);
        TestApp.click(row(list, 0));
        Activity detail = TestApp.startNext();
        TestApp.waitText(detail.getWindow().getDecorView(), R.id.tv_likesize, "1");
        TestApp.click(detail.findViewById(R.id.iv_like));
        RecyclerView likers = (RecyclerView) detail.findViewById(R.id.recycler_view_avatar_list);
        await("the like did not come back", () -> likers.getAdapter().getItemCount() == 2);
        // After the back key, TestApp.deliverResult hands the detail's result to the list screen,
        // whose row must then show the new like count.
        detail.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        TestApp.deliverResult(screen, detail);
        assertEquals("2", text(row(list, 0), R.id.tv_likesize));
    }

    @Test
    public void aUsersPageRecreatedShowsOnce() {
        ActivityController<FragmentContainerActivity> host = Robolectric.buildActivity(FragmentContainerActivity.class,
                new Intent().putExtra("userID", 1002L).putExtra("pageType", 1)).setup();
        userPage(host.get(), "小满");
        // After recreate(), exactly one HomePageInfoFragment may exist, so a recreated host must
        // not add a second page.
        host.recreate();
        assertEquals(1, host.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomePageInfoFragment).count());
    }

    @Test
    public void twoOfMySharesDeletedInQuickSuccessionAreTheOnesThatGo() {
        TestApp.click(ownPage().findViewById(R.id.rl_trends));
        RecyclerView shares = list(TestApp.startNext(), 3);
        // getChildAt takes laid-out child views, not adapter positions. performClick is used
        // instead of TestApp.click so the loop does not wait between the two confirmations.
        for (int row = 0; row < 2; row++) {
            // Both deletes are confirmed before either answer is in.
            ((ViewGroup) shares.getChildAt(row)).getChildAt(0).performLongClick();
            TestApp.dialog().findViewById(R.id.tv_confirm).performClick();
        }
        await("the two rows did not go", () -> shares.getAdapter().getItemCount() == 1);
        assertEquals("新画的海报", text(row(shares, 0), R.id.tv_content));
    }

    /**
     * Waits until the list's adapter reports exactly rows items, then idles 600 ms before handing
     * the list back.
     */
    private static RecyclerView list(Activity activity, int rows) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view_like_info_list);
        await("the list did not fill", () -> count(list) == rows);
        TestApp.idleFor(600);
        return list;
    }

    private static int count(View list) {
        RecyclerView.Adapter adapter = ((RecyclerView) list).getAdapter();
        // -1 when no adapter is set yet, so an await keeps polling instead of throwing a
        // NullPointerException.
        return adapter == null ? -1 : adapter.getItemCount();
    }

    /** Named slip: a like on one's own page counted only on the row's text, and on whatever share the row showed when answered. */
    @Test
    public void aLikeOnOwnPageCountsOnItsShareThoughItsRowWasReusedMeanwhile() {
        // Runs the shared like-and-reuse check on the Me tab's shares list.
        TestApp.likeThenReuse((RecyclerView) ownPage().findViewById(R.id.release_recyclerview), 1, 2);
    }
}
