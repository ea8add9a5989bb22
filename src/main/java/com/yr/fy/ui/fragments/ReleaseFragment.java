/*
 * Shows the release list page on top of BaseReleaseFragment, with pull refresh enabled, a
 * back-to-top button and a reload button. onInit adds the top button and an app-bar scroll
 * listener over the inherited refresh layout and list. Clicks on both buttons arrive in onClick.
 * forceShowLoading looks up the loading views and then shows the loading state.
 */
package com.yr.fy.ui.fragments;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.balysv.materialripple.MaterialRippleLayout;
import com.yr.fy.R;
import com.yr.fy.ui.activites.MainActivity;
import com.yr.fy.util.ScrollDistanceUtil;

/**
 * 发布
 */
public class ReleaseFragment extends BaseReleaseFragment implements View.OnClickListener {

    private final String TAG = ReleaseFragment.class.getSimpleName();

    private AppBarLayout appBarLayout;

    @Override
    protected void setType() {
        pageType = 0;
    }

    @Override
    protected void onInit() {
        super.onInit();
        // The app bar lives in the host activity's layout, not in this fragment's root, which is
        // why the lookup goes through mActivity.
        appBarLayout = (AppBarLayout) mActivity.findViewById(R.id.bl);
        iv_to_top = (ImageView) root.findViewById(R.id.iv_to_top);
        iv_to_top.setOnClickListener(this);

        // The listener instance is not kept here. It is given the app bar, refresh layout, list
        // and activity it works with.
        new ShowsFragment.ShowAppbarScrollListener(appBarLayout, mBGARefreshLayout, mRecyclerView, mActivity);
    }

    @Override
    protected void loadOtherData() {

    }

    @Override
    public int replaceLayoutId() {
        return R.layout.fragment_base_release_layout;
    }

    @Override
    public void onOtherInit() {

    }

    @Override
    public boolean isPullRefreshEnabled() {
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_to_top:
                // 滚动距离较远时直接跳到顶部，否则平滑滚动
                if (ScrollDistanceUtil.getScrolledDistance(mRecyclerView) > 12 * MainActivity.FRAGMENT_HEIGHT) {
                    mRecyclerView.scrollToPosition(0);
                } else {
                    mRecyclerView.smoothScrollToPosition(0);
                }
                // The button hides itself right after use, whichever kind of scroll was chosen.
                iv_to_top.setVisibility(View.GONE);
                break;
            case R.id.btn_reload:
                // Both calls are inherited. readyToLoadData runs before isLoading switches the
                // page into its loading state.
                readyToLoadData();
                isLoading();
                break;
        }
    }

    /**
     * The loading views are looked up from root here, and the reload button is wired to this
     * fragment's onClick before the loading state is shown.
     */
    @Override
    protected void forceShowLoading() {
        //强制显示加载页面
        rl_loading = (RelativeLayout) root.findViewById(R.id.rl_loading);
        rl_av_loading = (RelativeLayout) root.findViewById(R.id.rl_av_loading);
        btn_reload = (Button) root.findViewById(R.id.btn_reload);
        ripple_reload = (MaterialRippleLayout) root.findViewById(R.id.ripple_reload);
        btn_reload.setOnClickListener(this);
        isLoading();
    }

}
