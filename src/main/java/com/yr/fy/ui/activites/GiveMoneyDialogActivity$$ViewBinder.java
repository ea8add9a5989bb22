/*
 * Fills GiveMoneyDialogActivity's three annotated view fields from its content view by resource
 * id, and sets them back to null on unbind.
 */
package com.yr.fy.ui.activites;

import android.view.View;

import butterknife.ButterKnife;

import com.yr.fy.R;

public class GiveMoneyDialogActivity$$ViewBinder<T extends GiveMoneyDialogActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails, naming the quoted field, when the id is missing from the layout; castView
    // then converts the view to the field's type.
    view = finder.findRequiredView(source, R.id.btn_give_money_for_pics, "field 'btn_give_money_for_pics'");
    target.btn_give_money_for_pics = finder.castView(view, R.id.btn_give_money_for_pics, "field 'btn_give_money_for_pics'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.iv_close, "field 'iv_close'");
    target.iv_close = finder.castView(view, R.id.iv_close, "field 'iv_close'");
  }

  @Override public void unbind(T target) {
    target.btn_give_money_for_pics = null;
    target.tv_price = null;
    target.iv_close = null;
  }
}
