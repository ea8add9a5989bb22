/*
 * Fills the four view fields of RewardListAdapter.ViewHolder from the row layout by id, and unbind
 * clears them again. Binding fails if any of the four views is missing from the layout.
 */
package com.yr.fy.module.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.yr.fy.R;

public class RewardListAdapter$ViewHolder$$ViewBinder<T extends RewardListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the field, if the id is not found; castView then casts to
    // the field's declared type.
    view = finder.findRequiredView(source, R.id.tv_day, "field 'tv_day'");
    target.tv_day = finder.castView(view, R.id.tv_day, "field 'tv_day'");
    view = finder.findRequiredView(source, R.id.tv_month, "field 'tv_month'");
    target.tv_month = finder.castView(view, R.id.tv_month, "field 'tv_month'");
    view = finder.findRequiredView(source, R.id.riv_avatar, "field 'riv_avatar'");
    target.riv_avatar = finder.castView(view, R.id.riv_avatar, "field 'riv_avatar'");
    view = finder.findRequiredView(source, R.id.reward_amount, "field 'reward_amount'");
    target.reward_amount = finder.castView(view, R.id.reward_amount, "field 'reward_amount'");
  }

  /**
   * Nulling the fields drops the holder's references to its views.
   */
  @Override public void unbind(T target) {
    target.tv_day = null;
    target.tv_month = null;
    target.riv_avatar = null;
    target.reward_amount = null;
  }
}
