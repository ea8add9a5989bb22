/*
 * Fills the activity's refresh layout, list and toolbar fields with views looked up by id;
 * findRequiredView fails if one is absent, and the quoted text names the field in that error.
 */
package com.yr.fy.ui.activites;

import android.view.View;

import butterknife.ButterKnife;

import com.yr.fy.R;

public class NotificationDetailListActivity$$ViewBinder<T extends NotificationDetailListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bgaRefreshLayout, "field 'bgaRefreshLayout'");
    target.bgaRefreshLayout = finder.castView(view, R.id.bgaRefreshLayout, "field 'bgaRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  /**
   * Nulls the same three fields that bind set, so the target no longer holds those views.
   */
  @Override
  public void unbind(T target) {
    target.bgaRefreshLayout = null;
    target.rv = null;
    target.toolbar = null;
  }
}
