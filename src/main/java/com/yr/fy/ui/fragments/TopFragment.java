/*
 * Shows a leaderboard: a pull-to-refresh frame holding a header with the top three entries and a
 * tabbed pager of TopListFragment pages, one per ranking type. init builds the pager and tabs, and
 * the static currentState records the selected page so the refresh handler, the header and the
 * click handler all act on that page. Each page's fetched list flows back through refreshTop into
 * the header. The static isTouchOnList, set by list touches and cleared by header touches, decides
 * whether a pull may start a refresh, and a LogOutEvent reloads the current page.
 */
package com.yr.fy.ui.fragments;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.yr.fy.R;
import com.yr.fy.base.BaseFragment;
import com.yr.fy.module.adapters.TopFragmentAdapter;
import com.yr.fy.module.entities.TopResponseBean;
import com.yr.fy.module.entities.eventbus.LogOutEvent;
import com.yr.fy.ui.helper.UIHelper;
import com.yr.fy.ui.widget.CustomViewPager;
import com.yr.fy.ui.widget.FilterImageView;
import com.yr.fy.util.L;
import com.yr.fy.util.StatusBarUtil;
import com.yr.percentlayout.PercentLinearLayout;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TopFragment extends BaseFragment implements
        BGARefreshLayout.BGARefreshLayoutDelegate {

    private TopFragmentAdapter topFragmentAdapter;
    /**
     * Index of the selected pager page, which refreshTop also uses to pick the count: 0 following
     * count, 1 cost count, 2 profit count; being static, it is shared by every instance.
     */
    public static int currentState = 0;
    @Bind(R.id.ptr_frame)
    PtrClassicFrameLayout ptr;
    @Bind(R.id.top_vp)
    CustomViewPager top_vp;
    @Bind(R.id.tl_top)
    TabLayout tl_top;
    @Bind(R.id.top_head)
    PercentLinearLayout top_head;
    @Bind(R.id.iv_top2)
    FilterImageView iv_top2;
    @Bind(R.id.iv_top1)
    FilterImageView iv_top1;
    @Bind(R.id.iv_top3)
    FilterImageView iv_top3;
    @Bind(R.id.top1_name)
    TextView top1_name;
    @Bind(R.id.top1_content)
    TextView top1_content;
    @Bind(R.id.top2_name)
    TextView top2_name;
    @Bind(R.id.top2_content)
    TextView top2_content;
    @Bind(R.id.top3_name)
    TextView top3_name;
    @Bind(R.id.top3_content)
    TextView top3_content;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    private DisplayImageOptions options;
    /**
     * Set true by a touch on a page's list and false by a touch on the header; while it is true,
     * checkCanDoRefresh refuses to start a pull.
     */
    public static boolean isTouchOnList = false;
    BGARefreshLayout mRefreshLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setLayoutId(R.layout.fragment_top);
        // Registered here and unregistered in onDestroyView, so a new view registers again.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void init() {
        // Gives the toolbar a top margin equal to the status bar height so it starts below the
        // status bar; the cast requires the toolbar's parent to use FrameLayout params.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) toolbar.getLayoutParams();
        params.setMargins(0,StatusBarUtil.getStatusBarHeight(mActivity),0,0);
        toolbar.setLayoutParams(params);
        options = getOption();

        top_head.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the event unconsumed, so the header's normal touch
                // handling still runs.
                isTouchOnList = false;
                return false;
            }
        });

        ptr.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh may start only when the content is at its top and the last touch was
                // not on a list, so a drag inside a list scrolls it instead of pulling the frame.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header) && !isTouchOnList;
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // The reload is posted, not run inline; the page's onLazyLoad later calls
                // ptr.refreshComplete on success or failure, which ends the pull.
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        TopListFragment current = (TopListFragment) topFragmentAdapter.instantiateItem(top_vp, currentState);
                        current.onLazyLoad();
                    }
                }, 0);
            }
        });

        topFragmentAdapter = new TopFragmentAdapter(
                getChildFragmentManager(), mActivity, this);
        top_vp.setAdapter(topFragmentAdapter);
        // Keeps pages up to four positions from the current one alive, so switching tabs keeps
        // each page's loaded list instead of recreating it.
        top_vp.setOffscreenPageLimit(4);
        top_vp.setCanScroll(true);
        // Must follow setAdapter: it creates one tab per adapter page, and the loop at the end
        // relies on those tabs.
        tl_top.setupWithViewPager(top_vp);
        top_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentState = position;
                // The cast assumes every page is a TopListFragment; getData is null for a page
                // whose onInit has not run, which the check below also covers.
                final List<TopResponseBean.Top> data = ((TopListFragment) topFragmentAdapter.instantiateItem(top_vp, currentState)).getData();
                // An empty list is skipped, so the header keeps what it shows.
                if (data != null && data.size() > 0) {
                    top_vp.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshTop(data);
                        }
                    }, 0);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Replaces each tab's default content with the adapter's view for index i; null tabs are
        // skipped.
        for (int i = 0; i < tl_top.getTabCount(); i++) {
            TabLayout.Tab tab = tl_top.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(topFragmentAdapter.getTabView(i));
            }
        }

    }

    private void initRefreshLayout() {
        mRefreshLayout.setDelegate(this);

        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(mActivity, true);

        refreshViewHolder.setRefreshViewBackgroundColorRes(R.color.color_top_refresh_bg);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        mRefreshLayout.setPullDownRefreshEnable(true);
        mRefreshLayout.setIsShowLoadingMoreView(false);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        return false;
    }

    /**
     * Fills the header from a ranking list: entry 0 goes to iv_top1, entry 1 to iv_top2 and entry
     * 2 to iv_top3, and the count under each depends on currentState.
     */
    public void refreshTop(List<TopResponseBean.Top> item) {
        // A ranking of fewer than three fills the missing places with empty entries.
        item = new ArrayList<>(item);
        // Padding works on a copy, so the caller's list, which for a page is its live mData, is
        // not lengthened. Example: two entries get one empty entry appended, so index 2 exists and
        // its following count shows as an empty string.
        while (item.size() < 3) {
            TopResponseBean.Top empty = new TopResponseBean.Top();
            empty.setFollowingCount("");
            item.add(empty);
        }
        // An entry with no avatar URI shows default_img through the options' empty-URI image.
        ImageLoader.getInstance().displayImage(item.get(1).getAvatar(), iv_top2, options);
        ImageLoader.getInstance().displayImage(item.get(0).getAvatar(), iv_top1, options);
        ImageLoader.getInstance().displayImage(item.get(2).getAvatar(), iv_top3, options);
        top1_name.setText(item.get(0).getNickname());
        top2_name.setText(item.get(1).getNickname());
        top3_name.setText(item.get(2).getNickname());

        // A currentState outside 0 to 2 leaves count text and icons as they were; only names and
        // avatars change.
        if (currentState == 0) {
            top1_content.setText("" + item.get(0).getFollowingCount());
            L.e("top", "size" + item.size());
            L.e("top", "" + item.get(0).getFollowingCount());
            top2_content.setText("" + item.get(1).getFollowingCount());
            top3_content.setText("" + item.get(2).getFollowingCount());
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_like);
            /// 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, (int) (drawable.getMinimumWidth() * 1.3), (int) (drawable.getMinimumHeight() * 1.3));
            // setCompoundDrawables draws at the bounds set just above, 1.3 times the minimum size,
            // so a 20 by 20 icon becomes 26 by 26 after the int cast; one Drawable object is
            // shared by all three views.
            top1_content.setCompoundDrawables(drawable, null, null, null);
            top2_content.setCompoundDrawables(drawable, null, null, null);
            top3_content.setCompoundDrawables(drawable, null, null, null);

        } else if (currentState == 1) {
            top1_content.setText("" + item.get(0).getCostCount());
            top2_content.setText("" + item.get(1).getCostCount());
            top3_content.setText("" + item.get(2).getCostCount());
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_money);
            /// 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, (int) (drawable.getMinimumWidth() * 1.3), (int) (drawable.getMinimumHeight() * 1.3));
            top1_content.setCompoundDrawables(drawable, null, null, null);
            top2_content.setCompoundDrawables(drawable, null, null, null);
            top3_content.setCompoundDrawables(drawable, null, null, null);

        } else if (currentState == 2) {
            // The profit ranking uses getProfitCount with the same money icon as the cost ranking.
            top1_content.setText("" + item.get(0).getProfitCount());
            top2_content.setText("" + item.get(1).getProfitCount());
            top3_content.setText("" + item.get(2).getProfitCount());
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_money);
            /// 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, (int) (drawable.getMinimumWidth() * 1.3), (int) (drawable.getMinimumHeight() * 1.3));
            top1_content.setCompoundDrawables(drawable, null, null, null);
            top2_content.setCompoundDrawables(drawable, null, null, null);
            top3_content.setCompoundDrawables(drawable, null, null, null);
        }
    }

    /**
     * No image while loading, default_img for a missing URI or a failed load, memory and disk
     * caching, EXIF orientation applied, power-of-two downsampling, RGB_565 at two bytes per pixel
     * instead of four, the view cleared before each load, and a 400 ms fade-in.
     */
    private DisplayImageOptions getOption() {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(null)
                .showImageForEmptyUri(R.drawable.default_img)
                .showImageOnFail(R.drawable.default_img)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .delayBeforeLoading(0)
                .resetViewBeforeLoading(true)
                .displayer(new FadeInBitmapDisplayer(400))
                .build();
    }

    @OnClick({R.id.iv_top3, R.id.iv_top2, R.id.iv_top1})
    void clickBtn(View v) {
        // Reads the selected page's list; a place it has not loaded an entry for opens nothing.
        List<TopResponseBean.Top> data = ((TopListFragment) topFragmentAdapter.instantiateItem(top_vp, currentState)).getData();
        // Each image maps to one list index, 0 for iv_top1, 1 for iv_top2 and 2 for iv_top3, and
        // the size check makes sure that index exists; the user id is passed as a string.
        switch (v.getId()) {
            case R.id.iv_top2:
                if (data.size() > 1) UIHelper.jumpToPersonalHomePage(mActivity, data.get(1).getUserID() + "", 1);
                break;
            case R.id.iv_top1:
                if (data.size() > 0) UIHelper.jumpToPersonalHomePage(mActivity, data.get(0).getUserID() + "", 1);
                break;
            case R.id.iv_top3:
                if (data.size() > 2) UIHelper.jumpToPersonalHomePage(mActivity, data.get(2).getUserID() + "", 1);
                break;
        }
    }

    /**
     * Delivered while registered, between onCreateView and onDestroyView, on the posting thread
     * under the default thread mode; it clears and refetches the selected page through onLazyLoad.
     */
    @Subscribe
    public void onLogoutEvent(LogOutEvent event) {
        L.e("eventbus", "top back");
        TopListFragment current = (TopListFragment) topFragmentAdapter.instantiateItem(top_vp, currentState);
        current.onLazyLoad();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
