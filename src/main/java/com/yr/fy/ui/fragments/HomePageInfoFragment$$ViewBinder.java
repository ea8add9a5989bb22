/*
 * Connects the views of the fragment's inflated layout to the fields of HomePageInfoFragment and
 * later clears them. bind first lets the parent binder fill the fields it owns. It then handles
 * each of the 29 fields the same way: it looks up the view by resource id with findRequiredView
 * and casts it to the field's declared type with castView. unbind mirrors this: the parent clears
 * its fields first, then the same 29 fields are set back to null.
 */
package com.yr.fy.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.yr.fy.R;

/**
 * The type parameter accepts HomePageInfoFragment or any subclass, and extending the base binder
 * means the fields declared on BaseReleaseFragment are bound by the same call.
 */
public class HomePageInfoFragment$$ViewBinder<T extends HomePageInfoFragment> extends BaseReleaseFragment$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The parent's views are bound before these, so if a view the parent requires is missing, bind
    // stops there and none of the fields below are assigned.
    super.bind(finder, target, source);

    // One local is reused for every lookup; it only carries each found view to the castView call
    // that follows it.
    View view;
    // findRequiredView fails when the layout has no view with this id, and the quoted text names
    // the field in that error, so every id listed here must exist in every layout the fragment can
    // inflate.
    view = finder.findRequiredView(source, R.id.app_bar_layout, "field 'appBarLayout'");
    // castView converts the found view to the field's type, so the view in the layout must be an
    // instance of whatever type the fragment declares for appBarLayout.
    target.appBarLayout = finder.castView(view, R.id.app_bar_layout, "field 'appBarLayout'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.head_layout, "field 'head_layout'");
    target.head_layout = finder.castView(view, R.id.head_layout, "field 'head_layout'");
    view = finder.findRequiredView(source, R.id.iv_top_bg, "field 'iv_top_bg'");
    target.iv_top_bg = finder.castView(view, R.id.iv_top_bg, "field 'iv_top_bg'");
    view = finder.findRequiredView(source, R.id.riv_avatar, "field 'riv_avatar'");
    target.riv_avatar = finder.castView(view, R.id.riv_avatar, "field 'riv_avatar'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tv_nickname'");
    target.tv_nickname = finder.castView(view, R.id.tv_nickname, "field 'tv_nickname'");
    view = finder.findRequiredView(source, R.id.riv_user_sex, "field 'riv_user_sex'");
    target.riv_user_sex = finder.castView(view, R.id.riv_user_sex, "field 'riv_user_sex'");
    view = finder.findRequiredView(source, R.id.tv_signature, "field 'tv_signature'");
    target.tv_signature = finder.castView(view, R.id.tv_signature, "field 'tv_signature'");
    view = finder.findRequiredView(source, R.id.tv_follow_number, "field 'tv_follow_number'");
    target.tv_follow_number = finder.castView(view, R.id.tv_follow_number, "field 'tv_follow_number'");
    view = finder.findRequiredView(source, R.id.tv_fans_number, "field 'tv_fans_number'");
    target.tv_fans_number = finder.castView(view, R.id.tv_fans_number, "field 'tv_fans_number'");
    view = finder.findRequiredView(source, R.id.tv_trends_number, "field 'tv_trends_number'");
    target.tv_trends_number = finder.castView(view, R.id.tv_trends_number, "field 'tv_trends_number'");
    view = finder.findRequiredView(source, R.id.ll_income, "field 'll_income'");
    target.ll_income = finder.castView(view, R.id.ll_income, "field 'll_income'");
    view = finder.findRequiredView(source, R.id.tv_total_income, "field 'tv_total_income'");
    target.tv_total_income = finder.castView(view, R.id.tv_total_income, "field 'tv_total_income'");
    view = finder.findRequiredView(source, R.id.tv_today_income, "field 'tv_today_income'");
    target.tv_today_income = finder.castView(view, R.id.tv_today_income, "field 'tv_today_income'");
    view = finder.findRequiredView(source, R.id.ll_follow, "field 'll_follow'");
    target.ll_follow = finder.castView(view, R.id.ll_follow, "field 'll_follow'");
    view = finder.findRequiredView(source, R.id.btn_add_follow, "field 'btn_add_follow'");
    target.btn_add_follow = finder.castView(view, R.id.btn_add_follow, "field 'btn_add_follow'");
    // The resource id is spelled avloadingIndicatorView while the field is avLoadingIndicatorView;
    // lookups use the id, and the field name appears only in the error text.
    view = finder.findRequiredView(source, R.id.avloadingIndicatorView, "field 'avLoadingIndicatorView'");
    target.avLoadingIndicatorView = finder.castView(view, R.id.avloadingIndicatorView, "field 'avLoadingIndicatorView'");
    view = finder.findRequiredView(source, R.id.tv_follow_status, "field 'tv_follow_status'");
    target.tv_follow_status = finder.castView(view, R.id.tv_follow_status, "field 'tv_follow_status'");
    view = finder.findRequiredView(source, R.id.iv_other, "field 'iv_other'");
    target.iv_other = finder.castView(view, R.id.iv_other, "field 'iv_other'");
    view = finder.findRequiredView(source, R.id.iv_setting, "field 'iv_setting'");
    target.iv_setting = finder.castView(view, R.id.iv_setting, "field 'iv_setting'");
    view = finder.findRequiredView(source, R.id.iv_wallet, "field 'iv_wallet'");
    target.iv_wallet = finder.castView(view, R.id.iv_wallet, "field 'iv_wallet'");
    view = finder.findRequiredView(source, R.id.rl_follow, "field 'rl_follow'");
    target.rl_follow = finder.castView(view, R.id.rl_follow, "field 'rl_follow'");
    view = finder.findRequiredView(source, R.id.rl_fans, "field 'rl_fans'");
    target.rl_fans = finder.castView(view, R.id.rl_fans, "field 'rl_fans'");
    view = finder.findRequiredView(source, R.id.rl_trends, "field 'rl_trends'");
    target.rl_trends = finder.castView(view, R.id.rl_trends, "field 'rl_trends'");
    view = finder.findRequiredView(source, R.id.iv_chat, "field 'iv_chat'");
    target.iv_chat = finder.castView(view, R.id.iv_chat, "field 'iv_chat'");
    view = finder.findRequiredView(source, R.id.iv_give_money, "field 'iv_give_money'");
    target.iv_give_money = finder.castView(view, R.id.iv_give_money, "field 'iv_give_money'");
    view = finder.findRequiredView(source, R.id.tv_no_trends, "field 'tv_no_trends'");
    target.tv_no_trends = finder.castView(view, R.id.tv_no_trends, "field 'tv_no_trends'");
    // Same case difference as above: the id is scrollview and the field is scrollView.
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollview, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.coordinator_layout, "field 'coordinatorLayout'");
    target.coordinatorLayout = finder.castView(view, R.id.coordinator_layout, "field 'coordinatorLayout'");
  }

  @Override
  public void unbind(T target) {
    // The parent clears its own fields first, in the same parent-then-child order that bind uses.
    super.unbind(target);

    // After unbind the fragment holds no references to these views, so any code that touches one
    // of these fields after unbinding sees null.
    target.appBarLayout = null;
    target.toolbar = null;
    target.head_layout = null;
    target.iv_top_bg = null;
    target.riv_avatar = null;
    target.tv_nickname = null;
    target.riv_user_sex = null;
    target.tv_signature = null;
    target.tv_follow_number = null;
    target.tv_fans_number = null;
    target.tv_trends_number = null;
    target.ll_income = null;
    target.tv_total_income = null;
    target.tv_today_income = null;
    target.ll_follow = null;
    target.btn_add_follow = null;
    target.avLoadingIndicatorView = null;
    target.tv_follow_status = null;
    target.iv_other = null;
    target.iv_setting = null;
    target.iv_wallet = null;
    target.rl_follow = null;
    target.rl_fans = null;
    target.rl_trends = null;
    target.iv_chat = null;
    target.iv_give_money = null;
    target.tv_no_trends = null;
    target.scrollView = null;
    target.coordinatorLayout = null;
  }
}
