/*
 * Fills the four view fields of an income-row holder from its row view, and unbind clears them
 * again; ButterKnife.bind in the holder's constructor leads here.
 */
package com.yr.fy.module.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.yr.fy.R;

/**
 * {@link InComeListAdapter.ViewHolder} 的 View 注入器.
 */
public class InComeListAdapter$ViewHolder$$ViewBinder<T extends InComeListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws with the quoted field description if the id is absent from the
        // row, and castView casts the found view to the field's type.
        view = finder.findRequiredView(source, R.id.tv_day, "field 'tv_day'");
        target.tv_day = finder.castView(view, R.id.tv_day, "field 'tv_day'");
        view = finder.findRequiredView(source, R.id.tv_month, "field 'tv_month'");
        target.tv_month = finder.castView(view, R.id.tv_month, "field 'tv_month'");
        view = finder.findRequiredView(source, R.id.riv_avatar, "field 'riv_avatar'");
        target.riv_avatar = finder.castView(view, R.id.riv_avatar, "field 'riv_avatar'");
        view = finder.findRequiredView(source, R.id.reward_amount, "field 'reward_amount'");
        target.reward_amount = finder.castView(view, R.id.reward_amount, "field 'reward_amount'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the holder's references to the row's views.
        target.tv_day = null;
        target.tv_month = null;
        target.riv_avatar = null;
        target.reward_amount = null;
    }
}
