/*
 * Fills IndexFragment's four view fields from the view tree in source and clears them again. bind
 * must run before the fragment touches these fields, and unbind nulls all four so the views are
 * not kept afterwards.
 */
package com.yr.fy.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.yr.fy.R;

public class IndexFragment$$ViewBinder<T extends IndexFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and the text names
    // the field for that error message.
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp, "field 'vp'");
    view = finder.findRequiredView(source, R.id.tl_top, "field 'tl_top'");
    target.tl_top = finder.castView(view, R.id.tl_top, "field 'tl_top'");
    view = finder.findRequiredView(source, R.id.bl, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.bl, "field 'appBarLayout'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override
  public void unbind(T target) {
    target.vp = null;
    target.tl_top = null;
    target.appBarLayout = null;
    target.toolbar = null;
  }
}
