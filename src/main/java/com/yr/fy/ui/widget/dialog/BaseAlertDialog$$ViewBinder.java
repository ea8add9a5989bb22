/*
 * Wires the three view fields of BaseAlertDialog to its inflated layout. bind looks up each id in
 * the source through the finder, which throws if the view is missing, and casts it to the field's
 * type. unbind sets the same three fields back to null so the dialog no longer holds the views.
 */
package com.yr.fy.ui.widget.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.yr.fy.R;

public class BaseAlertDialog$$ViewBinder<T extends com.yr.fy.ui.widget.dialog.BaseAlertDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm'");
    target.tv_confirm = finder.castView(view, R.id.tv_confirm, "field 'tv_confirm'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel'");
    target.tv_cancel = finder.castView(view, R.id.tv_cancel, "field 'tv_cancel'");
  }

  @Override public void unbind(T target) {
    target.tv_content = null;
    target.tv_confirm = null;
    target.tv_cancel = null;
  }
}
