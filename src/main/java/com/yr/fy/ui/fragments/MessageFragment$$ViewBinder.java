/*
 * Binds MessageFragment's pager, tab layout and tablayout container from the view tree in source,
 * and unbind sets all three back to null.
 */
package com.yr.fy.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.yr.fy.R;

public class MessageFragment$$ViewBinder<T extends MessageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp, "field 'vp'");
    view = finder.findRequiredView(source, R.id.tl_top, "field 'tl_top'");
    target.tl_top = finder.castView(view, R.id.tl_top, "field 'tl_top'");
    // R.id.tablayout fills the field of the same name, a view distinct from the TabLayout in
    // tl_top. A view of the wrong type fails at castView.
    view = finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'");
    target.tablayout = finder.castView(view, R.id.tablayout, "field 'tablayout'");
  }

  @Override
  public void unbind(T target) {
    target.vp = null;
    target.tl_top = null;
    target.tablayout = null;
  }
}
