/*
 * Binds the large image, title and tv_from views of a top row of the night-talk list to a
 * TopViewHolder, and nulls those fields on unbind.
 */
package com.yr.fy.module.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.yr.fy.R;

public class NightTalkRecyclerAdapter$TopViewHolder$$ViewBinder<T extends NightTalkRecyclerAdapter.TopViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_large, "field 'iv_large'");
    target.iv_large = finder.castView(view, R.id.iv_large, "field 'iv_large'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    // The adapter's setText passes the entry's description into tv_from, so this view ends up
    // showing description text.
    view = finder.findRequiredView(source, R.id.tv_from, "field 'tv_from'");
    target.tv_from = finder.castView(view, R.id.tv_from, "field 'tv_from'");
  }

  @Override public void unbind(T target) {
    target.iv_large = null;
    target.tv_title = null;
    target.tv_from = null;
  }
}
