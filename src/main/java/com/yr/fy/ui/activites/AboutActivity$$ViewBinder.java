/*
 * Connects AboutActivity's four view fields to the views with matching ids in source, casting each
 * view to its field's type, and routes taps on check_version to clickBtn. bind must run before the
 * activity touches those fields. unbind sets all four back to null, so the activity no longer
 * holds the views.
 */
package com.yr.fy.ui.activites;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.yr.fy.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.about_version, "field 'about_version'");
        target.about_version = finder.castView(view, R.id.about_version, "field 'about_version'");
        view = finder.findRequiredView(source, R.id.check_version, "field 'check_version' and method 'clickBtn'");
        target.check_version = finder.castView(view, R.id.check_version, "field 'check_version'");
        // DebouncingOnClickListener ignores rapid repeated clicks, so a fast double tap starts a
        // single version check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.clickBtn(p0);

            }
        });
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolBar'");
        target.toolBar = finder.castView(view, R.id.toolbar, "field 'toolBar'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    }

    @Override public void unbind(T target) {
        target.about_version = null;
        target.check_version = null;
        target.toolBar = null;
        target.tv_title = null;
    }
}
