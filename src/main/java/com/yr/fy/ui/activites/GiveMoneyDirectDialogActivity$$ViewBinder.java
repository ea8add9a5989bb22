/*
 * Wires the dialog's donate button, amount input and close icon into the target activity's fields
 * when ButterKnife binds it. On unbind it clears those same three fields.
 */
package com.yr.fy.ui.activites;

import android.view.View;

import butterknife.ButterKnife;

import com.yr.fy.R;

public class GiveMoneyDirectDialogActivity$$ViewBinder<T extends com.yr.fy.ui.activites.GiveMoneyDirectDialogActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is missing from the inflated
    // layout. So all three views must exist before the activity can touch them.
    view = finder.findRequiredView(source, R.id.btn_give_money_directly, "field 'btn_give_money_directly'");
    target.btn_give_money_directly = finder.castView(view, R.id.btn_give_money_directly, "field 'btn_give_money_directly'");
    view = finder.findRequiredView(source, R.id.et_price, "field 'et_price'");
    target.et_price = finder.castView(view, R.id.et_price, "field 'et_price'");
    view = finder.findRequiredView(source, R.id.iv_close, "field 'iv_close'");
    target.iv_close = finder.castView(view, R.id.iv_close, "field 'iv_close'");
  }

  @Override public void unbind(T target) {
    target.btn_give_money_directly = null;
    target.et_price = null;
    target.iv_close = null;
  }
}
