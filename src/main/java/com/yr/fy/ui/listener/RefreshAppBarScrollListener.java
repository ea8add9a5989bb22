package com.yr.fy.ui.listener;

import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.yr.fy.util.DesignViewUtil;

/**
 * Registers itself on the app bar and the list, tracks whether the app bar is fully open or
 * closed, and on every scroll or offset change calls dispatchScroll: by default the refresh
 * layout is enabled only while the app bar is open and the list is at its top.
 */
public class RefreshAppBarScrollListener extends RecyclerView.OnScrollListener
        implements AppBarLayout.OnOffsetChangedListener {
    protected AppBarLayout appBarLayout;
    protected ViewGroup refreshLayout;
    protected RecyclerView recyclerView;
    protected boolean isAppBarLayoutOpen = true;
    protected boolean isAppBarLayoutClose = false;

    public RefreshAppBarScrollListener(AppBarLayout appBarLayout, ViewGroup refreshLayout, RecyclerView recyclerView) {
        this.appBarLayout = appBarLayout;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        if (appBarLayout != null) {
            appBarLayout.addOnOffsetChangedListener(this);
        }
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(this);
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        isAppBarLayoutOpen = DesignViewUtil.isAppBarLayoutOpen(verticalOffset);
        isAppBarLayoutClose = DesignViewUtil.isAppBarLayoutClose(appBarLayout, verticalOffset);
        dispatchScroll();
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        dispatchScroll();
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        dispatchScroll();
    }

    public void dispatchScroll() {
        if (recyclerView != null && refreshLayout != null) {
            refreshLayout.setEnabled(isAppBarLayoutOpen && !ViewCompat.canScrollVertically(recyclerView, -1));
        }
    }
}
