/*
 * Binds the views of the LikeInfoActivity layout into the matching fields of the activity, then
 * clears those fields again. bind looks up each view by its resource ID as a required view and
 * casts it to the field's declared type. unbind nulls the same eight fields, so the activity stops
 * holding those views until bind runs again.
 */
package com.yr.fy.ui.activites;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.balysv.materialripple.MaterialRippleLayout;
import com.yr.fy.R;

/**
 * The type parameter accepts LikeInfoActivity or any subclass, so the binder can fill the fields a
 * subclass inherits.
 */
public class LikeInfoActivity$$ViewBinder<T extends LikeInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. The quoted text passed with each ID names the
        // field in the error raised when a view is missing or has the wrong type.
        View view;
        view = finder.findRequiredView(source, R.id.recycler_view_like_info_list, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycler_view_like_info_list, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.bgaRefreshLayout, "field 'mBGARefreshLayout'");
        target.mBGARefreshLayout = finder.castView(view, R.id.bgaRefreshLayout, "field 'mBGARefreshLayout'");
        view = finder.findRequiredView(source, R.id.rl_loading, "field 'rl_loading'");
        target.rl_loading = finder.castView(view, R.id.rl_loading, "field 'rl_loading'");
        view = finder.findRequiredView(source, R.id.btn_reload, "field 'btn_reload'");
        target.btn_reload = finder.castView(view, R.id.btn_reload, "field 'btn_reload'");
        view = finder.findRequiredView(source, R.id.ripple_reload, "field 'ripple_reload'");
        target.ripple_reload = finder.castView(view, R.id.ripple_reload, "field 'ripple_reload'");
        view = finder.findRequiredView(source, R.id.rl_av_loading, "field 'rl_av_loading'");
        target.rl_av_loading = finder.castView(view, R.id.rl_av_loading, "field 'rl_av_loading'");
    }

    @Override
    public void unbind(T target) {
        // Any use of these fields after unbind finds null.
        target.mRecyclerView = null;
        target.toolbar = null;
        target.tv_title = null;
        target.mBGARefreshLayout = null;
        target.rl_loading = null;
        target.btn_reload = null;
        target.ripple_reload = null;
        target.rl_av_loading = null;
    }
}
