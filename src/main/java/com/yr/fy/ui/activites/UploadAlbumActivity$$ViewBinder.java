/*
 * Binds UploadAlbumActivity's photo grid, confirm button and toolbar, failing on any missing id,
 * and nulls all three on unbind. The confirm button gets a debouncing listener, which drops taps
 * arriving in quick succession and forwards to clickToolBar, where the upload starts.
 */
package com.yr.fy.ui.activites;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.yr.fy.R;

public class UploadAlbumActivity$$ViewBinder<T extends UploadAlbumActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.add_photo_recycler, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.add_photo_recycler, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.share_confirm, "field 'confirm' and method 'clickToolBar'");
    target.confirm = finder.castView(view, R.id.share_confirm, "field 'confirm'");
    // The listener is set on the view found for share_confirm, the same one stored in confirm.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickToolBar(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.confirm = null;
    target.toolbar = null;
  }
}
