/*
 * Tests the night-talk page that MainActivity shows on the index's third tab, run under
 * Robolectric as user 1001. open() builds the main screen, selects that tab, waits for a chosen
 * view and stores the fragment's root in page, which every other helper reads. The page switches
 * between the current issue and the list of older issues. slide() waits out that switch, and
 * historyShown() measures how far it has got. drag() sends a synthetic vertical touch gesture to
 * the pull view, and the detail tests drive the article's WebViewClient by hand.
 */
package com.yr.fy.ui.fragments;

import static com.yr.fy.TestApp.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ListAdapter;

import com.yr.fy.AppTestCase;
import com.yr.fy.R;
import com.yr.fy.TestApp;
import com.yr.fy.bussiness.AppAction;
import com.yr.fy.module.entities.QueryAuthorRequestBean;
import com.yr.fy.module.entities.QueryAuthorResponseBean;
import com.yr.fy.standin.StandInServer;
import com.yr.fy.ui.activites.MainActivity;
import com.yr.fy.ui.activites.NightTalkDetailActivity;
import com.yr.fy.ui.activites.TranslucentActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/** Night talk (GetNightTalk): the current issue, older issues below it, an article with its author. */
public class NightTalkTest extends AppTestCase {
    /**
     * Root view of NightTalkFragment, set by open(); historyShown() and the tests read it, so
     * open() must run first.
     */
    private View page;

    @Before
    public void setUp() {
        login(1001);
    }

    @Test
    public void issueOlderIssuesAndAnArticleWithItsAuthor() {
        open();
        RecyclerView issue = (RecyclerView) page.findViewById(R.id.recycler_view);
        // The adapter counts the two articles plus one trailing picture row, which gives 3.
        assertEquals("two articles and the closing picture", 3, issue.getAdapter().getItemCount());
        assertEquals("失眠者手记", TestApp.text(TestApp.row(issue, 0), R.id.tv_title));
        // The history view starts below the frame, so the clamped share is exactly 0, and the
        // delta of 0 demands an exact match.
        assertEquals("the older issues wait below", 0, historyShown(), 0);

        NightTalkFragment talk = TestApp.fragment((MainActivity) page.getContext(), NightTalkFragment.class);
        // Asking the fragment for older issues starts both the request and the slide that slide()
        // then waits for.
        talk.beginLoadingMore();
        slide();
        ListAdapter older = ((StickyListHeadersListView) page.findViewById(R.id.stickylist)).getAdapter();
        assertEquals(2, older.getCount());
        assertEquals("深夜食堂", TestApp.text(older.getView(0, null, null), R.id.tv_title));
        // Above 0.8 rather than exactly 1, so the check does not depend on the slide settling to a
        // precise translation.
        assertTrue("the older issues did not slide in", historyShown() > 0.8);
        View pull = page.findViewById(R.id.xrefreshview);
        // An upward drag from y 600 to 100 asks for still older issues: the loading label must
        // appear, then go once the answer is in, and the count stays at 2.
        drag(pull, 600, 100);
        assertTrue("no pull for older issues", TestApp.texts(pull).contains("正在加载..."));
        await("no answer for older issues", () -> !TestApp.texts(pull).contains("正在加载..."));
        assertEquals("there is none older", 2, older.getCount());
        // A downward drag from y 100 to 700 pulls the history away again, and historyShown() must
        // fall back to 0.
        drag(pull, 100, 700);
        slide();
        assertEquals("the issue did not come back", 0, historyShown(), 0);

        TestApp.click(TestApp.row(issue, 1));
        Activity article = TestApp.startNext();
        assertEquals(NightTalkDetailActivity.class, article.getClass());
        // The author's nickname arrives after the activity starts, so the test polls for it rather
        // than reading it once.
        await("no author", () -> TestApp.text(article.getWindow().getDecorView(), R.id.tv_nickname).equals("老K"));
        WebView web = (WebView) article.findViewById(R.id.webView);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals("http://api.app.example/uploads/2.0/yehua/2017.03.07/articles/2.html", url);
        // Robolectric's WebView never finishes a page by itself, so the test calls onPageFinished
        // with the loaded URL to let the activity reveal the view.
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        await("the article was not shown", () -> web.getVisibility() == View.VISIBLE);

        ImageView follow = (ImageView) article.findViewById(R.id.iv_attention);
        TestApp.click(follow);
        // The follow state is read from the resource the icon's drawable was created from.
        await("not followed", () -> shadowOf(follow.getDrawable()).getCreatedFromResId() == R.drawable.rank_btn_followed);
        // The server is then asked about author 1005 through QueryAuthor, so the follow must have
        // reached the server and not only the icon.
        QueryAuthorRequestBean author = new QueryAuthorRequestBean();
        author.setUserID(1005);
        assertTrue(((QueryAuthorResponseBean) TestApp.send(l -> AppAction.QueryAuthor(author, l)).getData()).getAuthorInfo().isAttention());
    }

    @Test
    public void aFailedLoadOffersAReloadThatBringsTheIssue() {
        // With the server down the first load fails, so open waits for the reload ripple instead
        // of the content. The server is started again and the user logged in again before reload
        // is tapped.
        StandInServer.stop();
        open(R.id.ripple_reload);
        StandInServer.start();
        login(1001);
        TestApp.click(page.findViewById(R.id.btn_reload));
        // rl_loading turns GONE once the reload has answered, and the issue's three items must
        // then be present.
        await("the reload brought nothing", () -> page.findViewById(R.id.rl_loading).getVisibility() == View.GONE);
        assertEquals(3, ((RecyclerView) page.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void anArticleShowsThoughOneOfItsPicturesFailsToLoad() {
        open();
        TestApp.click(TestApp.row((RecyclerView) page.findViewById(R.id.recycler_view), 1));
        Activity article = TestApp.startNext();
        WebView web = (WebView) article.findViewById(R.id.webView);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // The request of a picture on the page, not of the page itself.
        WebResourceRequest picture = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> false);
        // The proxy answers false to every boolean call, so isForMainFrame() reports a
        // subresource. The error argument is null, and the page must still turn visible after
        // onPageFinished.
        client.onReceivedError(web, picture, null);
        client.onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        await("the article was not shown", () -> web.getVisibility() == View.VISIBLE);
    }

    private void open() {
        open(R.id.layout_fragment);
    }

    /** The night-talk tab of the index, once the view shows. */
    private void open(int shown) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) TestApp.fragment(main, IndexFragment.class).getView().findViewById(R.id.tl_top)).getTabAt(2).select();
        page = TestApp.fragment(main, NightTalkFragment.class).getView();
        // isShown() is true only when the view and all its ancestors are visible, so this waits
        // for the chosen view to be really on screen.
        await("the night talk did not show " + shown, () -> page.findViewById(shown).isShown());
    }

    /** The pages slide while a see-through screen, which the slide starts, holds the touches; it closes when they stop. */
    private static void slide() {
        // Building TranslucentActivity runs it until it finishes itself. The assertion then checks
        // that the app had started that activity, meaning the slide did launch it.
        TranslucentActivity screen = Robolectric.buildActivity(TranslucentActivity.class).setup().get();
        await("the slide did not end", screen::isFinishing);
        assertEquals(TranslucentActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** The share of the fragment's height that the history page covers. */
    private double historyShown() {
        View history = page.findViewById(R.id.fr_xrefreshview);
        View frame = page.findViewById(R.id.layout_fragment);
        // Example: frame height 1000, history top 1000 and translationY -900 give (1000 - 1000 +
        // 900) / 1000 = 0.9. A history view lying below the frame gives a negative value, which is
        // clamped to 0.
        return Math.max(0, frame.getHeight() - history.getTop() - history.getTranslationY()) / frame.getHeight();
    }

    @Test
    public void aFailedPullForOlderIssuesIsAskedForAgain() {
        open();
        // The refresh layout is handed to TestApp.loadMoreFails before the user logs in again. The
        // following load-more must still show both older issues, the first being the same as in
        // the main test.
        TestApp.loadMoreFails((BGARefreshLayout) page.findViewById(R.id.bgaRefreshLayout));
        login(1001);
        TestApp.fragment((MainActivity) page.getContext(), NightTalkFragment.class).beginLoadingMore();
        slide();
        ListAdapter older = ((StickyListHeadersListView) page.findViewById(R.id.stickylist)).getAdapter();
        assertEquals("the issue after the failed one was skipped", 2, older.getCount());
        assertEquals("深夜食堂", TestApp.text(older.getView(0, null, null), R.id.tv_title));
    }

    private static void drag(View view, float fromY, float toY) {
        // All four events share down time t and are stamped 0, 50, 100 and 150 ms after it. x
        // stays at 100, and one move goes to the midpoint, so the view sees two moves between DOWN
        // and UP.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, toY, 0));
    }
}
