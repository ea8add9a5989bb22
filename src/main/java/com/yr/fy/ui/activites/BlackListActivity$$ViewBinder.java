/*
 * Binds BlackListActivity's five annotated view fields to the views in its layout and clears them
 * again: bind fills each field by resource id, and unbind sets each one back to null.
 */
package com.yr.fy.ui.activites;

import android.view.View;

import butterknife.ButterKnife;

import com.yr.fy.R;

public class BlackListActivity$$ViewBinder<T extends BlackListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and its error message names the quoted field;
    // castView then casts the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.toolbar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.no_text, "field 'no_text'");
    target.no_text = finder.castView(view, R.id.no_text, "field 'no_text'");
    view = finder.findRequiredView(source, R.id.bgaRefreshLayout, "field 'bgaRefreshLayout'");
    target.bgaRefreshLayout = finder.castView(view, R.id.bgaRefreshLayout, "field 'bgaRefreshLayout'");
    view = finder.findRequiredView(source, R.id.bl_rv, "field 'bl_rv'");
    target.bl_rv = finder.castView(view, R.id.bl_rv, "field 'bl_rv'");
  }

  @Override public void unbind(T target) {
    target.toolBar = null;
    target.tv_title = null;
    target.no_text = null;
    target.bgaRefreshLayout = null;
    target.bl_rv = null;
  }
}
