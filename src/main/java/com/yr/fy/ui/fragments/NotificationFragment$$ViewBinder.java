/*
 * Binds the views of NotificationFragment's layout to its fields and clears them again. bind looks
 * up each id in source through the ButterKnife finder and stores the result on target, and unbind
 * sets the same fields back to null. Both methods must cover the same set of fields, so adding or
 * removing a bound field in the fragment means changing both of them.
 */
package com.yr.fy.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.yr.fy.R;

/**
 * Generic over T, so one binder serves NotificationFragment and any subclass of it. The target's
 * fields are written directly, so they must stay visible to this package and cannot be private.
 */
public class NotificationFragment$$ViewBinder<T extends NotificationFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Both the lookup and the cast get the id and the field description, so an error says
        // which field failed. castView converts the found View to the field's declared type, here
        // BGARefreshLayout.
        view = finder.findRequiredView(source, R.id.bgaRefreshLayout, "field 'bgaRefreshLayout'");
        target.bgaRefreshLayout = finder.castView(view, R.id.bgaRefreshLayout, "field 'bgaRefreshLayout'");
        view = finder.findRequiredView(source, R.id.tv_aboutme_content, "field 'tv_aboutme_content'");
        target.tv_aboutme_content = finder.castView(view, R.id.tv_aboutme_content, "field 'tv_aboutme_content'");
        view = finder.findRequiredView(source, R.id.tv_system_content, "field 'tv_system_content'");
        target.tv_system_content = finder.castView(view, R.id.tv_system_content, "field 'tv_system_content'");
        view = finder.findRequiredView(source, R.id.tv_gift_content, "field 'tv_gift_content'");
        target.tv_gift_content = finder.castView(view, R.id.tv_gift_content, "field 'tv_gift_content'");
        view = finder.findRequiredView(source, R.id.tv_attention_content, "field 'tv_attention_content'");
        target.tv_attention_content = finder.castView(view, R.id.tv_attention_content, "field 'tv_attention_content'");
        view = finder.findRequiredView(source, R.id.tv_aboutme_time, "field 'tv_aboutme_time'");
        target.tv_aboutme_time = finder.castView(view, R.id.tv_aboutme_time, "field 'tv_aboutme_time'");
        view = finder.findRequiredView(source, R.id.tv_system_time, "field 'tv_system_time'");
        target.tv_system_time = finder.castView(view, R.id.tv_system_time, "field 'tv_system_time'");
        view = finder.findRequiredView(source, R.id.tv_gift_time, "field 'tv_gift_time'");
        target.tv_gift_time = finder.castView(view, R.id.tv_gift_time, "field 'tv_gift_time'");
        view = finder.findRequiredView(source, R.id.tv_attention_time, "field 'tv_attention_time'");
        target.tv_attention_time = finder.castView(view, R.id.tv_attention_time, "field 'tv_attention_time'");
        // top_loading is cast to the loading indicator type that the fragment declares for it.
        view = finder.findRequiredView(source, R.id.top_loading, "field 'top_loading'");
        target.top_loading = finder.castView(view, R.id.top_loading, "field 'top_loading'");
        // The row and marker fields are declared as plain View, so no cast is needed and the found
        // view is stored as it is.
        view = finder.findRequiredView(source, R.id.rl_system, "field 'rl_system'");
        target.rl_system = view;
        view = finder.findRequiredView(source, R.id.rl_aboutme, "field 'rl_aboutme'");
        target.rl_aboutme = view;
        view = finder.findRequiredView(source, R.id.rl_gift, "field 'rl_gift'");
        target.rl_gift = view;
        view = finder.findRequiredView(source, R.id.rl_attention, "field 'rl_attention'");
        target.rl_attention = view;
        view = finder.findRequiredView(source, R.id.view_system_message, "field 'view_system_message'");
        target.view_system_message = view;
        view = finder.findRequiredView(source, R.id.view_aboutme_message, "field 'view_aboutme_message'");
        target.view_aboutme_message = view;
        view = finder.findRequiredView(source, R.id.view_gift_message, "field 'view_gift_message'");
        target.view_gift_message = view;
        view = finder.findRequiredView(source, R.id.view_attention_message, "field 'view_attention_message'");
        target.view_attention_message = view;
        view = finder.findRequiredView(source, R.id.rl_notice, "field 'rl_notice'");
        target.rl_notice = view;
        view = finder.findRequiredView(source, R.id.view_notice_message, "field 'view_notice_message'");
        target.view_notice_message = view;
        // The notice row's fields are bound after the other groups, but the order does not matter
        // because each lookup stands on its own.
        view = finder.findRequiredView(source, R.id.tv_notice_content, "field 'tv_notice_content'");
        target.tv_notice_content = finder.castView(view, R.id.tv_notice_content, "field 'tv_notice_content'");
        view = finder.findRequiredView(source, R.id.tv_notice_time, "field 'tv_notice_time'");
        target.tv_notice_time = finder.castView(view, R.id.tv_notice_time, "field 'tv_notice_time'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every bound field drops the references to the old view tree. After this the
        // fragment must not touch these fields until bind runs again.
        target.bgaRefreshLayout = null;
        target.tv_aboutme_content = null;
        target.tv_system_content = null;
        target.tv_gift_content = null;
        target.tv_attention_content = null;
        target.tv_aboutme_time = null;
        target.tv_system_time = null;
        target.tv_gift_time = null;
        target.tv_attention_time = null;
        target.top_loading = null;
        target.rl_system = null;
        target.rl_aboutme = null;
        target.rl_gift = null;
        target.rl_attention = null;
        target.view_system_message = null;
        target.view_aboutme_message = null;
        target.view_gift_message = null;
        target.view_attention_message = null;
        target.rl_notice = null;
        target.view_notice_message = null;
        target.tv_notice_content = null;
        target.tv_notice_time = null;
    }
}
