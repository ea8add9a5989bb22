/*
 * Wires the three view fields of ReportContentDialog, the report text box and two buttons, to its
 * inflated layout. bind looks up each id in the source through the finder, which throws if the
 * view is missing, and casts it to the field's type. unbind sets the same three fields back to
 * null.
 */
package com.yr.fy.ui.widget.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.yr.fy.R;

public class ReportContentDialog$$ViewBinder<T extends com.yr.fy.ui.widget.dialog.ReportContentDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_report_content, "field 'et_report_content'");
    target.et_report_content = finder.castView(view, R.id.et_report_content, "field 'et_report_content'");
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm'");
    target.tv_confirm = finder.castView(view, R.id.tv_confirm, "field 'tv_confirm'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel'");
    target.tv_cancel = finder.castView(view, R.id.tv_cancel, "field 'tv_cancel'");
  }

  @Override public void unbind(T target) {
    target.et_report_content = null;
    target.tv_confirm = null;
    target.tv_cancel = null;
  }
}
