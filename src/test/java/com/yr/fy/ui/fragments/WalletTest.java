/*
 * Drives WalletActivity under Robolectric. tenTipsFrom1002 sends tips through AppAction.giveMoney
 * so that user 1001 has income records; the tests then open the wallet and read its pages. page()
 * finds a page's view by the fragment argument "type", 0 for income and 1 for rewards. rows()
 * waits until that page's RecyclerView holds an exact count, so both expect the activity to be
 * built and the data to be sent already. StandInServer.stop and start let one test get no answer
 * at first and then an answer to a reload.
 */
package com.yr.fy.ui.fragments;

import static com.yr.fy.TestApp.await;
import static com.yr.fy.TestApp.row;
import static com.yr.fy.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.yr.fy.AppTestCase;
import com.yr.fy.R;
import com.yr.fy.TestApp;
import com.yr.fy.bussiness.AppAction;
import com.yr.fy.module.entities.GiveMoneyRequestBean;
import com.yr.fy.standin.StandInServer;
import com.yr.fy.ui.activites.WalletActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import java.lang.reflect.Field;

/** The wallet: income and rewards, a second page of income, a row opening that user's page. */
public class WalletTest extends AppTestCase {

    @Test
    public void incomeIsPagedAndARewardRowOpensThatUsersPage() {
        tenTipsFrom1002();
        TestApp.click(TestApp.ownPage().findViewById(R.id.iv_wallet));
        WalletActivity wallet = (WalletActivity) TestApp.startNext();

        View income = page(wallet, 0);
        // 68.5 is the 13.5 that the second test reads with no tips sent, plus the ten tips 1 + 2 +
        // … + 10 = 55.
        TestApp.waitText(income, R.id.tv_total_income, "68.5");
        RecyclerView rows = rows(income, 10);
        // The tip of 10, sent last by the loop, heads the list.
        assertEquals("10.0", text(row(rows, 0), R.id.reward_amount));
        ((BGARefreshLayout) income.findViewById(R.id.bgaRefreshLayout)).beginLoadingMore();
        // Twelve rows are the ten tips plus the two records that the second test finds with no
        // tips; the first page held ten of them.
        rows(income, 12);

        ((ViewPager) wallet.findViewById(R.id.wallet_vp)).setCurrentItem(1);
        View rewards = page(wallet, 1);
        TestApp.waitText(rewards, R.id.tv_total_income, "5.0");
        assertEquals("1", text(rewards, R.id.tv_today_income));
        // The click goes to the row's first child, and the activity it starts must be the tipping
        // user's page.
        TestApp.click(((ViewGroup) row(rows(rewards, 1), 0)).getChildAt(0));
        TestApp.userPage(TestApp.startNext(), "阿哲");
    }

    @Test
    public void withTheServerDownTheWalletOffersAReloadThatFillsIt() {
        login(1001);
        // The server is stopped before the activity is built, so the first load gets no answer and
        // the page offers its reload button.
        StandInServer.stop();
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        View income = page(wallet, 0);
        await("no reload offered", () -> income.findViewById(R.id.ripple_reload).getVisibility() == View.VISIBLE);
        StandInServer.start();
        login(1001);
        TestApp.click(income.findViewById(R.id.btn_reload));
        // A total of 13.5 over two rows is what user 1001 holds when this test sends no tips.
        TestApp.waitText(income, R.id.tv_total_income, "13.5");
        rows(income, 2);
    }

    @Test
    public void aRefreshOrAFailedLoadMoreLeavesTheNextPageToCome() throws Exception {
        tenTipsFrom1002();
        View income = page(Robolectric.buildActivity(WalletActivity.class).setup().get(), 0);
        BGARefreshLayout more = (BGARefreshLayout) income.findViewById(R.id.bgaRefreshLayout);
        rows(income, 10);
        more.beginLoadingMore();
        rows(income, 12);
        // A pull on the swipe layout, as its listener hears it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(income.findViewById(R.id.swipe_refresh_layout))).onRefresh();
        // The refresh goes back to the first page, so the 12 rows fall to 10.
        rows(income, 10);
        TestApp.loadMoreFails(more);
        // The tips are sent again after the failure; the retry must then reach 12 rows, the second
        // page, and not skip to a later one.
        tenTipsFrom1002();
        more.beginLoadingMore();
        rows(income, 12);
    }

    /** Ten tips from 小满 give 晚风 twelve income records, two pages; 晚风 is logged in after. */
    private static void tenTipsFrom1002() {
        // Tips are sent while logged in as 1002, to user 1001, in amounts of 1 to 10 taken from
        // the loop index.
        login(1002);
        for (int i = 1; i <= 10; i++) {
            tip(1001, i);
        }
        login(1001);
    }

    private static void tip(long userID, float money) {
        GiveMoneyRequestBean bean = new GiveMoneyRequestBean();
        bean.setUserID(userID);
        bean.setMoney(money);
        // A null answer from TestApp.send fails the test at once, before any wallet is opened.
        assertNotNull(TestApp.send(l -> AppAction.giveMoney(bean, l)));
    }

    private static View page(WalletActivity wallet, int type) {
        for (Fragment f : wallet.getSupportFragmentManager().getFragments()) {
            // Every fragment held by the manager must carry arguments, or this line throws. A
            // fragment whose view is not yet created is skipped, so page 1 is only found after the
            // pager has built it.
            if (f.getArguments().getInt("type") == type && f.getView() != null) {
                return f.getView();
            }
        }
        throw new AssertionError("no wallet page " + type);
    }

    private static RecyclerView rows(View page, int count) {
        RecyclerView list = (RecyclerView) page.findViewById(R.id.wallet_recycler_view);
        // The count must match exactly: too many rows fails just as too few does, once await gives
        // up.
        await("expected " + count + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        TestApp.idleFor(600);
        return list;
    }
}
