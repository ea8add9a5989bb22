/*
 * Looks up the large image, description text and divider of one bottom row of the night-talk list
 * by resource id and stores them in a BottomViewHolder. unbind clears those fields again.
 */
package com.yr.fy.module.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.yr.fy.R;

public class NightTalkRecyclerAdapter$BottomViewHolder$$ViewBinder<T extends NightTalkRecyclerAdapter.BottomViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_large, "field 'iv_large'");
    target.iv_large = finder.castView(view, R.id.iv_large, "field 'iv_large'");
    view = finder.findRequiredView(source, R.id.tv_description, "field 'tv_description'");
    target.tv_description = finder.castView(view, R.id.tv_description, "field 'tv_description'");
    // The divider is stored as a plain View, so no cast is needed. findRequiredView throws if the
    // id is missing, with the field text in the message.
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = view;
  }

  /**
   * Nulls each field set in bind, so the holder stops referring to the row's views.
   */
  @Override public void unbind(T target) {
    target.iv_large = null;
    target.tv_description = null;
    target.line = null;
  }
}
