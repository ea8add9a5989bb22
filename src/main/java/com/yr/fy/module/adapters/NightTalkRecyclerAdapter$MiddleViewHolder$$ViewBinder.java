/*
 * Binds the five views of a middle row of the night-talk list to a MiddleViewHolder: thumbnail,
 * title, description, view count and like count. Each view is cast to its field's type, and unbind
 * sets every one back to null.
 */
package com.yr.fy.module.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.yr.fy.R;

public class NightTalkRecyclerAdapter$MiddleViewHolder$$ViewBinder<T extends NightTalkRecyclerAdapter.MiddleViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id is fetched with findRequiredView, so a layout lacking any of these ids throws at
    // bind time, naming the field in the message. castView then converts the found view to the
    // field's declared type.
    view = finder.findRequiredView(source, R.id.iv_small, "field 'iv_small'");
    target.iv_small = finder.castView(view, R.id.iv_small, "field 'iv_small'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_description, "field 'tv_description'");
    target.tv_description = finder.castView(view, R.id.tv_description, "field 'tv_description'");
    view = finder.findRequiredView(source, R.id.tv_scansize, "field 'tv_scansize'");
    target.tv_scansize = finder.castView(view, R.id.tv_scansize, "field 'tv_scansize'");
    view = finder.findRequiredView(source, R.id.tv_likesize, "field 'tv_likesize'");
    target.tv_likesize = finder.castView(view, R.id.tv_likesize, "field 'tv_likesize'");
  }

  /**
   * Clears all five fields in the same order bind filled them.
   */
  @Override public void unbind(T target) {
    target.iv_small = null;
    target.tv_title = null;
    target.tv_description = null;
    target.tv_scansize = null;
    target.tv_likesize = null;
  }
}
