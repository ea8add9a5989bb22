/*
 * Binds the three fields of a night-talk row holder, the thumbnail image, title and description,
 * to their views in the row. Each found view is cast to the field's type, with the field name used
 * in the error if an id is missing. `unbind` nulls the same three fields.
 */
package com.yr.fy.module.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.yr.fy.R;

public class NightTalkHistoryAdapter$NormalItemHolder$$ViewBinder<T extends NightTalkHistoryAdapter.NormalItemHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_small, "field 'iv_small'");
    target.iv_small = finder.castView(view, R.id.iv_small, "field 'iv_small'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_description, "field 'tv_description'");
    target.tv_description = finder.castView(view, R.id.tv_description, "field 'tv_description'");
  }

  /**
   * Clears only the fields `bind` set; the holder must be bound again before reuse.
   */
  @Override public void unbind(T target) {
    target.iv_small = null;
    target.tv_title = null;
    target.tv_description = null;
  }
}
