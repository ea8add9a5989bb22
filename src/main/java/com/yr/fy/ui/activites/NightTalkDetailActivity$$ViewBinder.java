/*
 * Connects the views of a NightTalkDetailActivity to its twenty annotated fields, and later lets
 * go of them. bind takes each view by its resource id from source through the ButterKnife Finder,
 * casts it to the type of the matching field and stores it in target. unbind sets the same twenty
 * fields back to null. bind must run before the activity touches any of these fields, and after
 * unbind each of them is null again.
 */
package com.yr.fy.ui.activites;

import android.view.View;

import butterknife.ButterKnife;

import com.yr.fy.R;

public class NightTalkDetailActivity$$ViewBinder<T extends NightTalkDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view here is required: when source has no view with that id, findRequiredView fails with
   * an error that quotes the given field description. So a layout missing any one of these ids
   * stops binding at that view, and the fields after it stay unset. castView gets the same id and
   * description, so a view of the wrong type is reported under the same field name.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");

    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");

    view = finder.findRequiredView(source, R.id.riv_avatar, "field 'riv_avatar'");
    target.riv_avatar = finder.castView(view, R.id.riv_avatar, "field 'riv_avatar'");

    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tv_nickname'");
    target.tv_nickname = finder.castView(view, R.id.tv_nickname, "field 'tv_nickname'");

    view = finder.findRequiredView(source, R.id.riv_user_sex, "field 'riv_user_sex'");
    target.riv_user_sex = finder.castView(view, R.id.riv_user_sex, "field 'riv_user_sex'");

    view = finder.findRequiredView(source, R.id.tv_constellation, "field 'tv_constellation'");
    target.tv_constellation = finder.castView(view, R.id.tv_constellation, "field 'tv_constellation'");

    view = finder.findRequiredView(source, R.id.iv_attention, "field 'iv_attention'");
    target.iv_attention = finder.castView(view, R.id.iv_attention, "field 'iv_attention'");

    view = finder.findRequiredView(source, R.id.iv_like, "field 'iv_like'");
    target.iv_like = finder.castView(view, R.id.iv_like, "field 'iv_like'");

    view = finder.findRequiredView(source, R.id.tv_likesize, "field 'tv_likesize'");
    target.tv_likesize = finder.castView(view, R.id.tv_likesize, "field 'tv_likesize'");

    view = finder.findRequiredView(source, R.id.iv_saw, "field 'iv_saw'");
    target.iv_saw = finder.castView(view, R.id.iv_saw, "field 'iv_saw'");

    view = finder.findRequiredView(source, R.id.tv_sawsize, "field 'tv_sawsize'");
    target.tv_sawsize = finder.castView(view, R.id.tv_sawsize, "field 'tv_sawsize'");

    view = finder.findRequiredView(source, R.id.tv_location, "field 'tv_location'");
    target.tv_location = finder.castView(view, R.id.tv_location, "field 'tv_location'");

    view = finder.findRequiredView(source, R.id.iv_other, "field 'iv_other'");
    target.iv_other = finder.castView(view, R.id.iv_other, "field 'iv_other'");

    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");

    view = finder.findRequiredView(source, R.id.rl_loading, "field 'rl_loading'");
    target.rl_loading = finder.castView(view, R.id.rl_loading, "field 'rl_loading'");

    view = finder.findRequiredView(source, R.id.btn_reload, "field 'btn_reload'");
    target.btn_reload = finder.castView(view, R.id.btn_reload, "field 'btn_reload'");

    view = finder.findRequiredView(source, R.id.ripple_reload, "field 'ripple_reload'");
    target.ripple_reload = finder.castView(view, R.id.ripple_reload, "field 'ripple_reload'");

    view = finder.findRequiredView(source, R.id.rl_av_loading, "field 'rl_av_loading'");
    target.rl_av_loading = finder.castView(view, R.id.rl_av_loading, "field 'rl_av_loading'");

    view = finder.findRequiredView(source, R.id.rl_top_, "field 'rl_top_'");
    target.rl_top_ = finder.castView(view, R.id.rl_top_, "field 'rl_top_'");

    // The resource id is spelled avloadingIndicatorView while the field is avLoadingIndicatorView.
    // Only the id decides which view is found; the quoted name is used only for error text.
    view = finder.findRequiredView(source, R.id.avloadingIndicatorView, "field 'avLoadingIndicatorView'");
    target.avLoadingIndicatorView = finder.castView(view, R.id.avloadingIndicatorView, "field 'avLoadingIndicatorView'");
  }

  /**
   * Clears exactly the fields that bind set, in the same order, so the target holds none of the
   * views once this returns. A field added to bind needs its matching line here.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.webView = null;
    target.riv_avatar = null;
    target.tv_nickname = null;
    target.riv_user_sex = null;
    target.tv_constellation = null;
    target.iv_attention = null;
    target.iv_like = null;
    target.tv_likesize = null;
    target.iv_saw = null;
    target.tv_sawsize = null;
    target.tv_location = null;
    target.iv_other = null;
    target.tv_title = null;
    target.rl_loading = null;
    target.btn_reload = null;
    target.ripple_reload = null;
    target.rl_av_loading = null;
    target.rl_top_ = null;
    target.avLoadingIndicatorView = null;
  }
}
