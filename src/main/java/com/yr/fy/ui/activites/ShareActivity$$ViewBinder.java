/*
 * Wires ShareActivity's views to its fields by resource id and sends clicks on the cancel, confirm
 * and video area to one handler, clickToolBar. bind looks up each view with findRequiredView,
 * which fails when the view is absent, so the layout must already be in place. Each view is then
 * cast to its field's type and assigned straight into the target, which is why those fields cannot
 * be private. unbind later clears the same nine fields.
 */
package com.yr.fy.ui.activites;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.yr.fy.R;

public class ShareActivity$$ViewBinder<T extends ShareActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each description string is only used in the error reported when a view is missing or has the
    // wrong type. It does not change the binding.
    view = finder.findRequiredView(source, R.id.add_photo_recycler, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.add_photo_recycler, "field 'recyclerView'");
    // Three views, cancel, confirm and video_layout, share the handler clickToolBar, which tells
    // them apart by view id.
    view = finder.findRequiredView(source, R.id.share_cancel, "field 'cancel' and method 'clickToolBar'");
    target.cancel = finder.castView(view, R.id.share_cancel, "field 'cancel'");
    // The listener is set on the uncast view. DebouncingOnClickListener drops clicks that arrive
    // in quick succession, so a fast double tap on confirm starts a single upload task.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickToolBar(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_confirm, "field 'confirm' and method 'clickToolBar'");
    target.confirm = finder.castView(view, R.id.share_confirm, "field 'confirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickToolBar(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_edit, "field 'share_edit'");
    target.share_edit = finder.castView(view, R.id.share_edit, "field 'share_edit'");
    view = finder.findRequiredView(source, R.id.sb_text, "field 'sb_text'");
    target.sb_text = finder.castView(view, R.id.sb_text, "field 'sb_text'");
    view = finder.findRequiredView(source, R.id.share_location, "field 'share_location'");
    target.share_location = finder.castView(view, R.id.share_location, "field 'share_location'");
    view = finder.findRequiredView(source, R.id.video_layout, "field 'video_layout' and method 'clickToolBar'");
    target.video_layout = finder.castView(view, R.id.video_layout, "field 'video_layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickToolBar(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.video_crop, "field 'video_crop'");
    target.video_crop = finder.castView(view, R.id.video_crop, "field 'video_crop'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  /**
   * Only the fields are cleared. The click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.cancel = null;
    target.confirm = null;
    target.share_edit = null;
    target.sb_text = null;
    target.share_location = null;
    target.video_layout = null;
    target.video_crop = null;
    target.toolbar = null;
  }
}
