/*
 * Binds WalletActivity's tab layout and CustomViewPager by id, failing if either is missing, and
 * nulls both on unbind; it attaches no listeners.
 */
package com.yr.fy.ui.activites;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.yr.fy.R;
import com.yr.fy.ui.widget.CustomViewPager;

public class WalletActivity$$ViewBinder<T extends WalletActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The pager is looked up before the tabs; onInit links them afterwards.
    view = finder.findRequiredView(source, R.id.wallet_vp, "field 'wallet_vp'");
    target.wallet_vp = finder.castView(view, R.id.wallet_vp, "field 'wallet_vp'");
    view = finder.findRequiredView(source, R.id.tl_wallet, "field 'tl_wallet'");
    target.tl_wallet = finder.castView(view, R.id.tl_wallet, "field 'tl_wallet'");
  }

  @Override
  public void unbind(T target) {
    target.wallet_vp = null;
    target.tl_wallet = null;
  }
}
