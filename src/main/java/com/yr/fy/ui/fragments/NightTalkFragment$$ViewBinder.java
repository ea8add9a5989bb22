/*
 * Connects the six @Bind fields of NightTalkFragment to views found in the given source by their
 * ids, then clears them again. bind must run before the fragment touches any of those fields, and
 * unbind leaves all six null, so any access after unbind fails.
 */
package com.yr.fy.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.yr.fy.R;

/**
 * ButterKnife looks up a class of this name for NightTalkFragment and calls it to set the
 * fragment's package-visible fields.
 */
public class NightTalkFragment$$ViewBinder<T extends NightTalkFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing, and the quoted field text appears in that
    // error. castView then casts the view to the field's type.
    view = finder.findRequiredView(source, R.id.bgaRefreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.bgaRefreshLayout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.stickylist, "field 'stickyListHeadersListView'");
    target.stickyListHeadersListView = finder.castView(view, R.id.stickylist, "field 'stickyListHeadersListView'");
    view = finder.findRequiredView(source, R.id.xrefreshview, "field 'xRefreshView'");
    target.xRefreshView = finder.castView(view, R.id.xrefreshview, "field 'xRefreshView'");
    view = finder.findRequiredView(source, R.id.fr_xrefreshview, "field 'fr_xrefreshView'");
    target.fr_xrefreshView = finder.castView(view, R.id.fr_xrefreshview, "field 'fr_xrefreshView'");
    view = finder.findRequiredView(source, R.id.layout_fragment, "field 'multiListViewLayout'");
    target.multiListViewLayout = finder.castView(view, R.id.layout_fragment, "field 'multiListViewLayout'");
  }

  /**
   * Releases each view reference that bind set.
   */
  @Override public void unbind(T target) {
    target.mRefreshLayout = null;
    target.recyclerView = null;
    target.stickyListHeadersListView = null;
    target.xRefreshView = null;
    target.fr_xrefreshView = null;
    target.multiListViewLayout = null;
  }
}
