/*
 * Binds SpecialActivity's toolbar and title views by resource id into its fields. Binding fails if
 * either view is missing, and unbind sets both fields back to null.
 */
package com.yr.fy.ui.activites;

import android.view.View;

import butterknife.ButterKnife;

import com.yr.fy.R;

public class SpecialActivity$$ViewBinder<T extends SpecialActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.toolbar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
  }

  @Override public void unbind(T target) {
    target.toolBar = null;
    target.tv_title = null;
  }
}
