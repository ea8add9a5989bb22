/*
 * Shows a tabbed message page whose tab area sits below the status bar. onCreateView sets the
 * layout, and onInit only offsets the tablayout container. The pager's adapter is set and the tabs
 * linked in onLazyLoad, so the child pages from MessageFragmentAdapter exist only after that call.
 */
package com.yr.fy.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.yr.fy.R;
import com.yr.fy.base.LazyLoadFragment;
import com.yr.fy.module.adapters.MessageFragmentAdapter;
import com.yr.fy.ui.widget.CustomViewPager;
import com.yr.fy.util.StatusBarUtil;
import com.yr.percentlayout.PercentRelativeLayout;

public class MessageFragment extends LazyLoadFragment {

    @Bind(R.id.tablayout)
    PercentRelativeLayout tablayout;
    @Bind(R.id.vp)
    CustomViewPager vp;
    @Bind(R.id.tl_top)
    TabLayout tl_top;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setLayoutId(R.layout.fragment_main_message);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void onInit() {
        // The cast needs tablayout's parent to be a LinearLayout. The top margin is set to the
        // status bar height.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tablayout.getLayoutParams();
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(mActivity);
        params.setMargins(0, statusBarHeight, 0, 0);
        tablayout.setLayoutParams(params);
    }

    @Override
    protected void onLazyLoad() {
        MessageFragmentAdapter messageFragmentAdapter = new MessageFragmentAdapter(getChildFragmentManager(), mActivity);
        vp.setAdapter(messageFragmentAdapter);
        vp.setOffscreenPageLimit(3);
        // Runs after setAdapter so the TabLayout builds one tab per adapter page. These tabs keep
        // their default views.
        tl_top.setupWithViewPager(vp);
    }
}
