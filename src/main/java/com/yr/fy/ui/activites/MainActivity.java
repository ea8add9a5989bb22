/*
 * Sets up the bottom-tab shell. It records page sizes in static fields, starts PushService and
 * requests one location fix, then fills a pager that cannot be swiped and a TabLayout from
 * MainFragmentAdapter. The tab listener vetoes the publish tab, opening ShareWindow instead, and
 * vetoes the message and me tabs when checkLogin fails; a vetoed tap reselects currentTab. A local
 * broadcast shows the unread dot, a logout event returns to tab 0, and an IM notification intent
 * opens its chat both at creation and in onNewIntent.
 */
package com.yr.fy.ui.activites;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.design.widget.TabLayout;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.netease.nim.demo.session.SessionHelper;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.yr.fy.R;
import com.yr.fy.base.BaseActivity;
import com.yr.fy.base.Constant;
import com.yr.fy.base.MCache;
import com.yr.fy.module.adapters.MainFragmentAdapter;
import com.yr.fy.module.entities.eventbus.LogOutEvent;
import com.yr.fy.ui.service.PushService;
import com.yr.fy.ui.widget.CustomViewPager;
import com.yr.fy.ui.widget.ShareWindow;
import com.yr.fy.util.DisplayUtils;
import com.yr.fy.util.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 主界面：底部五个标签，中间的标签没有页面，点击打开发布窗口。
 */
public class MainActivity extends BaseActivity {
    /**
     * Size of the pages above the bottom tabs; fragments and adapters size their images by it.
     */
    public static int FRAGMENT_WIDTH;
    /**
     * Both are set in onInit: the screen width, and the screen height minus the status bar and
     * 56dp. Example: a 1920 px screen with a 72 px status bar, where 56dp is 168 px, gives 1680.
     */
    public static int FRAGMENT_HEIGHT;

    private static final int TAB_MESSAGE = 1;
    private static final int TAB_PUBLISH = 2;
    /**
     * Indexed by tab position; a 0 marks the publish tab, whose icon setTabIcon leaves alone.
     */
    private static final int[] TAB_ICONS = {R.mipmap.tab_bar_icon_find, R.mipmap.tab_bar_icon_message, 0,
            R.mipmap.tab_bar_icon_rank, R.mipmap.tab_bar_icon_mine};
    private static final int[] TAB_ICONS_SELECTED = {R.mipmap.tab_bar_icon_find_select,
            R.mipmap.tab_bar_icon_message_select, 0, R.mipmap.tab_bar_icon_rank_select,
            R.mipmap.tab_bar_icon_mine_select};

    private CustomViewPager main_vp;
    private TabLayout main_tl;

    /**
     * The last tab whose page was shown; a vetoed selection jumps back to it, and the unread
     * receiver compares against it.
     */
    private int currentTab = 0;
    private ShareWindow shareWindow;
    /**
     * PushService sends Constant.INTENT.ACTION_NOTICE_CHANGEUNREADSTATE while a group has unread
     * messages: the message tab shows its dot unless it is the current tab.
     */
    private final BroadcastReceiver unReadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (currentTab != TAB_MESSAGE) {
                unReadDot().setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.activity_main);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        // Set before any page lays out.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        FRAGMENT_WIDTH = dm.widthPixels;
        FRAGMENT_HEIGHT = dm.heightPixels - StatusBarUtil.getStatusBarHeight(this) - DisplayUtils.dp2px(56);
        Constant.SCREEN_WIDTH = dm.widthPixels;
        // Cleared again in onDestroy, so the flag reflects whether this activity is alive.
        MCache.setIsMainActivitySurvival(true);
        startService(new Intent(this, PushService.class));
        locate();

        main_vp = (CustomViewPager) findViewById(R.id.main_vp);
        main_tl = (TabLayout) findViewById(R.id.main_tl);
        MainFragmentAdapter adapter = new MainFragmentAdapter(getSupportFragmentManager(), this, getIntent().getExtras());
        // With swiping off, only tab taps change pages, so the publish and login vetoes can't be
        // bypassed by a swipe.
        main_vp.setCanScroll(false);
        // Keeping every other page offscreen means switching tabs never recreates a page's
        // fragment.
        main_vp.setOffscreenPageLimit(adapter.getCount() - 1);
        main_vp.setAdapter(adapter);
        for (int i = 0; i < adapter.getCount(); i++) {
            // Tabs are added before the listener is attached, so the initial selection of tab 0
            // runs none of its checks or icon swaps.
            main_tl.addTab(main_tl.newTab().setCustomView(adapter.getTabView(i)), i == 0);
        }
        // The publish tab has neither title nor icon of its own.
        ((ImageView) main_tl.getTabAt(TAB_PUBLISH).getCustomView().findViewById(R.id.iv))
                .setImageResource(R.mipmap.tab_bar_icon_publish);
        main_tl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // The message and me tabs are the user's own: they ask for a login first.
                if (position == TAB_PUBLISH || ((position == TAB_MESSAGE || position == 4) && !checkLogin())) {
                    if (position == TAB_PUBLISH) {
                        showShareWindow();
                    }
                    // Reselecting currentTab fires onTabSelected for it, which passes the checks
                    // and restores its selected icon, while onTabUnselected resets the vetoed
                    // tab's icon.
                    main_tl.getTabAt(currentTab).select();
                    return;
                }
                // currentTab changes only after the checks pass.
                currentTab = position;
                if (position == TAB_MESSAGE) {
                    unReadDot().setVisibility(View.GONE);
                }
                setTabIcon(tab, TAB_ICONS_SELECTED);
                // Passing false jumps straight to the page without a smooth scroll.
                main_vp.setCurrentItem(position, false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                setTabIcon(tab, TAB_ICONS);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (tab.getPosition() == TAB_PUBLISH) {
                    showShareWindow();
                }
            }
        });
        // Unregistered in onDestroy along with the EventBus subscription.
        LocalBroadcastManager.getInstance(this).registerReceiver(unReadReceiver, new IntentFilter(Constant.INTENT.ACTION_NOTICE_CHANGEUNREADSTATE));
        EventBus.getDefault().register(this);
        // Covers a launch by the notification itself; onNewIntent covers an instance that is
        // already running.
        openNotifiedChat(getIntent());
    }

    private View unReadDot() {
        // The dot lives in the message tab's custom view, which the adapter builds.
        return main_tl.getTabAt(TAB_MESSAGE).getCustomView().findViewById(R.id.view_unread);
    }

    /**
     * After a logout the message and me tabs ask for a login: go back to the first tab.
     */
    @Subscribe
    public void onLogoutEvent(LogOutEvent event) {
        if (event.isLogOut()) {
            main_tl.getTabAt(0).select();
        }
    }

    /**
     * One location fix for the show feed (getHome) and the share screen, kept in MCache.
     */
    private void locate() {
        final AMapLocationClient client = new AMapLocationClient(getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        // Only one fix is taken, and the listener destroys the client after its first callback,
        // whether it succeeded or not.
        option.setOnceLocation(true);
        option.setNeedAddress(true);
        client.setLocationOption(option);
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // Error code 0 means success; on failure MCache keeps its previous values.
                if (location != null && location.getErrorCode() == 0) {
                    MCache.latitude = String.valueOf(location.getLatitude());
                    MCache.longitude = String.valueOf(location.getLongitude());
                    MCache.city = location.getCity();
                    // District and street are joined with no separator.
                    MCache.address = location.getDistrict() + location.getStreet();
                }
                client.onDestroy();
            }
        });
        client.startLocation();
    }

    private void setTabIcon(TabLayout.Tab tab, int[] icons) {
        // The tab position indexes the icon arrays directly, so each array needs an entry for
        // every tab.
        int icon = icons[tab.getPosition()];
        if (icon != 0) {
            ((ImageView) tab.getCustomView().findViewById(R.id.iv)).setImageResource(icon);
        }
    }

    private void showShareWindow() {
        // Built on the first publish tap, then reused; it is destroyed in onDestroy.
        if (shareWindow == null) {
            shareWindow = new ShareWindow(this);
            shareWindow.init();
        }
        shareWindow.showMoreWindow(main_tl);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this new intent.
        setIntent(intent);
        openNotifiedChat(intent);
    }

    /**
     * BootActivity forwards the message of an IM notification: open that chat.
     */
    private void openNotifiedChat(Intent intent) {
        // Null on an ordinary launch that has no such extra, and then nothing opens.
        IMMessage message = (IMMessage) intent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
        if (message != null) {
            SessionHelper.startP2PSession(this, message.getSessionId(), message.getFromNick());
        }
    }

    @Override
    public void onDestroy() {
        MCache.setIsMainActivitySurvival(false);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(unReadReceiver);
        EventBus.getDefault().unregister(this);
        if (shareWindow != null) {
            shareWindow.destroy();
        }
        super.onDestroy();
    }
}
