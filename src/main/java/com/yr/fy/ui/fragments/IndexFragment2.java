/*
 * Inflates the same fragment_index layout as IndexFragment and binds its pager and tab layout.
 * Because init is empty, no adapter is set, the tabs are never linked to the pager, and the status
 * bar offset is not applied.
 */
package com.yr.fy.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.yr.fy.R;
import com.yr.fy.base.BaseFragment;
import com.yr.fy.ui.widget.CustomViewPager;

/**
 * 首页
 */
public class IndexFragment2 extends BaseFragment {

    @Bind(R.id.vp)
    CustomViewPager vp;
    @Bind(R.id.tl_top)
    TabLayout tl_top;
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setLayoutId(R.layout.fragment_index);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void init() {
    }

}
