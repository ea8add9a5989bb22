/*
 * Connects a BaseReleaseFragment to its layout: bind finds the RecyclerView and the
 * BGARefreshLayout by id through the finder and casts each into the target's field, and unbind
 * sets both fields back to null so the target no longer holds those views.
 */
package com.yr.fy.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.yr.fy.R;

public class BaseReleaseFragment$$ViewBinder<T extends BaseReleaseFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.release_recyclerview, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.release_recyclerview, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.bgaRefreshLayout, "field 'mBGARefreshLayout'");
        target.mBGARefreshLayout = finder.castView(view, R.id.bgaRefreshLayout, "field 'mBGARefreshLayout'");
    }

    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
        target.mBGARefreshLayout = null;
    }
}
