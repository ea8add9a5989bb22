/*
 * Wires the views of a PersonalInfoActivity into its fields and releases them again. bind looks up
 * each required view by resource id through the Finder, casts it to the field's declared type and
 * stores it on the target. unbind sets the same seventeen fields back to null. The activity's
 * widgets are usable only between a bind and the matching unbind.
 */
package com.yr.fy.ui.activites;

import android.view.View;

import butterknife.ButterKnife;

import com.yr.fy.R;

/**
 * The bound T lets the fields of PersonalInfoActivity be written directly; they have package
 * access and this class shares their package.
 */
public class PersonalInfoActivity$$ViewBinder<T extends PersonalInfoActivity> implements ButterKnife.ViewBinder<T>
{
    /**
     * Each pair of calls finds a view that must exist in source and casts it. The quoted text
     * names the field in the error ButterKnife raises when the id is absent or the view has the
     * wrong type.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source)
    {
        // One local is reused for every lookup; it only carries the found view on to the cast.
        View view;
        view = finder.findRequiredView(source, R.id.riv_avatar, "field 'riv_avatar'");
        target.riv_avatar = finder.castView(view, R.id.riv_avatar, "field 'riv_avatar'");

        view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tv_nickname'");
        target.tv_nickname = finder.castView(view, R.id.tv_nickname, "field 'tv_nickname'");

        view = finder.findRequiredView(source, R.id.tv_signature, "field 'tv_signature'");
        target.tv_signature = finder.castView(view, R.id.tv_signature, "field 'tv_signature'");

        view = finder.findRequiredView(source, R.id.tv_gender, "field 'tv_gender'");
        target.tv_gender = finder.castView(view, R.id.tv_gender, "field 'tv_gender'");

        view = finder.findRequiredView(source, R.id.tv_city, "field 'tv_city'");
        target.tv_city = finder.castView(view, R.id.tv_city, "field 'tv_city'");

        view = finder.findRequiredView(source, R.id.tv_height, "field 'tv_height'");
        target.tv_height = finder.castView(view, R.id.tv_height, "field 'tv_height'");

        view = finder.findRequiredView(source, R.id.tv_weight, "field 'tv_weight'");
        target.tv_weight = finder.castView(view, R.id.tv_weight, "field 'tv_weight'");

        view = finder.findRequiredView(source, R.id.tv_school, "field 'tv_school'");
        target.tv_school = finder.castView(view, R.id.tv_school, "field 'tv_school'");

        view = finder.findRequiredView(source, R.id.tv_job, "field 'tv_job'");
        target.tv_job = finder.castView(view, R.id.tv_job, "field 'tv_job'");

        view = finder.findRequiredView(source, R.id.tv_constellation, "field 'tv_constellation'");
        target.tv_constellation = finder.castView(view, R.id.tv_constellation, "field 'tv_constellation'");

        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");

        view = finder.findRequiredView(source, R.id.rl_main, "field 'rl_main'");
        target.rl_main = finder.castView(view, R.id.rl_main, "field 'rl_main'");

        // The id is scrollview in lower case while the field is scrollView; the description
        // follows the field name.
        view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollView'");
        target.scrollView = finder.castView(view, R.id.scrollview, "field 'scrollView'");

        view = finder.findRequiredView(source, R.id.rl_loading, "field 'rl_loading'");
        target.rl_loading = finder.castView(view, R.id.rl_loading, "field 'rl_loading'");

        view = finder.findRequiredView(source, R.id.btn_reload, "field 'btn_reload'");
        target.btn_reload = finder.castView(view, R.id.btn_reload, "field 'btn_reload'");

        view = finder.findRequiredView(source, R.id.ripple_reload, "field 'ripple_reload'");
        target.ripple_reload = finder.castView(view, R.id.ripple_reload, "field 'ripple_reload'");

        view = finder.findRequiredView(source, R.id.rl_av_loading, "field 'rl_av_loading'");
        target.rl_av_loading = finder.castView(view, R.id.rl_av_loading, "field 'rl_av_loading'");

    }

    /**
     * Drops every reference set in bind, so the activity no longer holds its views; a field added
     * to bind needs its own line here as well.
     */
    @Override
    public void unbind(T target)
    {
        target.riv_avatar = null;
        target.tv_nickname = null;
        target.tv_signature = null;
        target.tv_gender = null;
        target.tv_city = null;
        target.tv_height = null;
        target.tv_weight = null;
        target.tv_school = null;
        target.tv_job = null;
        target.tv_constellation = null;
        target.toolbar = null;
        target.rl_main = null;
        target.scrollView = null;
        target.rl_loading = null;
        target.btn_reload = null;
        target.ripple_reload = null;
        target.rl_av_loading = null;
    }
}
