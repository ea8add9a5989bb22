/*
 * Shows a tabbed page whose toolbar sits below the status bar. onCreateView sets the layout before
 * delegating to the base class. init then moves the toolbar down, fills the pager from
 * IndexFragmentAdapter and links the tab layout to it. Finally it swaps each tab's view for one
 * the same adapter builds.
 */
package com.yr.fy.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.yr.fy.R;
import com.yr.fy.base.BaseFragment;
import com.yr.fy.module.adapters.IndexFragmentAdapter;
import com.yr.fy.ui.widget.CustomViewPager;
import com.yr.fy.util.StatusBarUtil;

/**
 * 首页
 *
 */
public class IndexFragment extends BaseFragment {

    @Bind(R.id.vp)
    CustomViewPager vp;
    @Bind(R.id.tl_top)
    TabLayout tl_top;
    @Bind(R.id.bl)
    AppBarLayout appBarLayout;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set before super.onCreateView, which builds and returns the fragment's view.
        setLayoutId(R.layout.fragment_index);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void init() {
        // The cast needs the toolbar's parent to be a FrameLayout, or it throws
        // ClassCastException. The top margin equals the status bar height, pushing the toolbar
        // below it.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) toolbar.getLayoutParams();
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(mActivity);
        params.setMargins(0, statusBarHeight, 0, 0);
        // Setting the params back makes the toolbar lay out again with the new margin.
        toolbar.setLayoutParams(params);

        IndexFragmentAdapter indexFragmentAdapter = new IndexFragmentAdapter(getChildFragmentManager(), mActivity);
        vp.setAdapter(indexFragmentAdapter);
        // As in ViewPager, up to three pages on each side of the current one stay alive.
        vp.setOffscreenPageLimit(3);
        tl_top.setupWithViewPager(vp);
        //设置自定义布局
        for (int i = 0; i < tl_top.getTabCount(); i++) {
            // setupWithViewPager has already made one tab per adapter page, so index i matches
            // page i. getTabAt is null-checked before the tab's view is replaced.
            TabLayout.Tab tab = tl_top.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(indexFragmentAdapter.getTabView(i));
            }
        }
    }
}
