/*
 * Binds TopListFragment's top_list and top_loading fields to the views with those ids in source,
 * failing if either id is missing; unbind sets both fields back to null.
 */
package com.yr.fy.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.yr.fy.R;

public class TopListFragment$$ViewBinder<T extends TopListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_list, "field 'top_list'");
    target.top_list = finder.castView(view, R.id.top_list, "field 'top_list'");
    view = finder.findRequiredView(source, R.id.top_loading, "field 'top_loading'");
    target.top_loading = finder.castView(view, R.id.top_loading, "field 'top_loading'");
  }

  @Override
  public void unbind(T target) {
    target.top_list = null;
    target.top_loading = null;
  }
}
