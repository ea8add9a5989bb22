/*
 * Binds the views of the wallet content layout into a WalletContentFragment through the
 * ButterKnife runtime. bind looks up each id in the source, casts the view to the declared type of
 * the matching field and stores it on the target. unbind sets those same fields back to null. The
 * quoted descriptions are passed to the finder so that its error messages name the field that
 * failed.
 */
package com.yr.fy.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.yr.fy.R;

public class WalletContentFragment$$ViewBinder<T extends com.yr.fy.ui.fragments.WalletContentFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every view is required: findRequiredView fails with the quoted description if the id is
    // missing from the layout, so a renamed or removed id fails here rather than leaving a null
    // field. castView checks the view against the field type; for example, wallet_recycler_view
    // must be a RecyclerView.
    view = finder.findRequiredView(source, R.id.wallet_recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.wallet_recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_cash_amount, "field 'tv_cash_amount'");
    target.tv_cash_amount = finder.castView(view, R.id.tv_cash_amount, "field 'tv_cash_amount'");
    view = finder.findRequiredView(source, R.id.tv_total_income, "field 'tv_total_income'");
    target.tv_total_income = finder.castView(view, R.id.tv_total_income, "field 'tv_total_income'");
    view = finder.findRequiredView(source, R.id.tv_today_income, "field 'tv_today_income'");
    target.tv_today_income = finder.castView(view, R.id.tv_today_income, "field 'tv_today_income'");
    view = finder.findRequiredView(source, R.id.tv_total_income_str, "field 'tv_total_income_str'");
    target.tv_total_income_str = finder.castView(view, R.id.tv_total_income_str, "field 'tv_total_income_str'");
    view = finder.findRequiredView(source, R.id.tv_totay_income_str, "field 'tv_totay_income_str'");
    target.tv_totay_income_str = finder.castView(view, R.id.tv_totay_income_str, "field 'tv_totay_income_str'");
    view = finder.findRequiredView(source, R.id.btn_postal, "field 'btn_postal'");
    target.btn_postal = finder.castView(view, R.id.btn_postal, "field 'btn_postal'");
    view = finder.findRequiredView(source, R.id.bgaRefreshLayout, "field 'mBGARefreshLayout'");
    target.mBGARefreshLayout = finder.castView(view, R.id.bgaRefreshLayout, "field 'mBGARefreshLayout'");
    view = finder.findRequiredView(source, R.id.rl_loading, "field 'rl_loading'");
    target.rl_loading = finder.castView(view, R.id.rl_loading, "field 'rl_loading'");
    view = finder.findRequiredView(source, R.id.btn_reload, "field 'btn_reload'");
    target.btn_reload = finder.castView(view, R.id.btn_reload, "field 'btn_reload'");
    view = finder.findRequiredView(source, R.id.ripple_reload, "field 'ripple_reload'");
    target.ripple_reload = finder.castView(view, R.id.ripple_reload, "field 'ripple_reload'");
    view = finder.findRequiredView(source, R.id.rl_av_loading, "field 'rl_av_loading'");
    target.rl_av_loading = finder.castView(view, R.id.rl_av_loading, "field 'rl_av_loading'");
    view = finder.findRequiredView(source, R.id.ll_main, "field 'll_main'");
    target.ll_main = finder.castView(view, R.id.ll_main, "field 'll_main'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'mRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    // Clears each of the fields that bind set, so the fragment holds no reference to the old view
    // hierarchy, and code that reads these fields after unbind sees null.
    target.mRecyclerView = null;
    target.tv_cash_amount = null;
    target.tv_total_income = null;
    target.tv_today_income = null;
    target.tv_total_income_str = null;
    target.tv_totay_income_str = null;
    target.btn_postal = null;
    target.mBGARefreshLayout = null;
    target.rl_loading = null;
    target.btn_reload = null;
    target.ripple_reload = null;
    target.rl_av_loading = null;
    target.ll_main = null;
    target.mRefreshLayout = null;
  }
}
