/*
 * Fills and clears the six view fields of an AttentionListAdapter row holder for ButterKnife. bind
 * looks up each id in the source view through the Finder, casts the view to the field's type and
 * stores it on the holder; unbind sets the same six fields back to null.
 */
package com.yr.fy.module.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.wang.avi.AVLoadingIndicatorView;
import com.yr.fy.R;
import com.yr.fy.ui.widget.FilterImageView;

public class AttentionListAdapter$ViewHolder$$ViewBinder<T extends AttentionListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted field name is
    // what its error message reports; castView fails the same way for a view of the wrong type.
    view = finder.findRequiredView(source, R.id.riv_avatar, "field 'riv_avatar'");
    target.riv_avatar = finder.castView(view, R.id.riv_avatar, "field 'riv_avatar'");
    view = finder.findRequiredView(source, R.id.riv_user_sex, "field 'riv_user_sex'");
    target.riv_user_sex = finder.castView(view, R.id.riv_user_sex, "field 'riv_user_sex'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tv_nickname'");
    target.tv_nickname = finder.castView(view, R.id.tv_nickname, "field 'tv_nickname'");
    view = finder.findRequiredView(source, R.id.tv_constellation, "field 'tv_constellation'");
    target.tv_constellation = finder.castView(view, R.id.tv_constellation, "field 'tv_constellation'");
    view = finder.findRequiredView(source, R.id.iv_follow_status, "field 'iv_follow_status'");
    target.iv_follow_status = finder.castView(view, R.id.iv_follow_status, "field 'iv_follow_status'");
    view = finder.findRequiredView(source, R.id.avloadingIndicatorView, "field 'avloadingIndicatorView'");
    target.avloadingIndicatorView = finder.castView(view, R.id.avloadingIndicatorView, "field 'avloadingIndicatorView'");
  }

  @Override public void unbind(T target) {
    // After unbind the holder must not be used until bound again, since every view field is null.
    target.riv_avatar = null;
    target.riv_user_sex = null;
    target.tv_nickname = null;
    target.tv_constellation = null;
    target.iv_follow_status = null;
    target.avloadingIndicatorView = null;
  }
}
