/*
 * Binds IndexFragment2's pager and tab layout from the view tree in source, and unbind nulls both.
 * Each lookup is required, so a layout without R.id.vp or R.id.tl_top fails inside bind.
 */
package com.yr.fy.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.yr.fy.R;

public class IndexFragment2$$ViewBinder<T extends IndexFragment2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp, "field 'vp'");
    view = finder.findRequiredView(source, R.id.tl_top, "field 'tl_top'");
    target.tl_top = finder.castView(view, R.id.tl_top, "field 'tl_top'");
  }

  @Override
  public void unbind(T target) {
    target.vp = null;
    target.tl_top = null;
  }
}
