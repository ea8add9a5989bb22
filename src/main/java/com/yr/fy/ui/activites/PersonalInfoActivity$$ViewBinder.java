package com.yr.fy.ui.activites;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;
import com.yr.fy.R;
import com.yr.fy.ui.widget.FilterImageView;
import com.yr.percentlayout.PercentRelativeLayout;

public class PersonalInfoActivity$$ViewBinder<T extends PersonalInfoActivity> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source)
    {
        View view;
        // findRequiredView fails at bind time when the layout lacks the id, rather than leaving
        // the field null to fail later; the description string names the field in that failure.
        view = (View) finder.findRequiredView(source, R.id.riv_avatar, "field 'riv_avatar'");
        // castView reports a view whose type does not match the field, naming the id and field.
        target.riv_avatar = (FilterImageView) finder.castView(view, R.id.riv_avatar, "field 'riv_avatar'");

        view = (View) finder.findRequiredView(source, R.id.tv_nickname, "field 'tv_nickname'");
        target.tv_nickname = (TextView) finder.castView(view, R.id.tv_nickname, "field 'tv_nickname'");

        view = (View) finder.findRequiredView(source, R.id.tv_signature, "field 'tv_signature'");
        target.tv_signature = (TextView) finder.castView(view, R.id.tv_signature, "field 'tv_signature'");

        view = (View) finder.findRequiredView(source, R.id.tv_gender, "field 'tv_gender'");
        target.tv_gender = (TextView) finder.castView(view, R.id.tv_gender, "field 'tv_gender'");

        view = (View) finder.findRequiredView(source, R.id.tv_city, "field 'tv_city'");
        target.tv_city = (TextView) finder.castView(view, R.id.tv_city, "field 'tv_city'");

        view = (View) finder.findRequiredView(source, R.id.tv_height, "field 'tv_height'");
        target.tv_height = (TextView) finder.castView(view, R.id.tv_height, "field 'tv_height'");

        view = (View) finder.findRequiredView(source, R.id.tv_weight, "field 'tv_weight'");
        target.tv_weight = (TextView) finder.castView(view, R.id.tv_weight, "field 'tv_weight'");

        view = (View) finder.findRequiredView(source, R.id.tv_school, "field 'tv_school'");
        target.tv_school = (TextView) finder.castView(view, R.id.tv_school, "field 'tv_school'");

        view = (View) finder.findRequiredView(source, R.id.tv_job, "field 'tv_job'");
        target.tv_job = (TextView) finder.castView(view, R.id.tv_job, "field 'tv_job'");

        view = (View) finder.findRequiredView(source, R.id.tv_constellation, "field 'tv_constellation'");
        target.tv_constellation = (TextView) finder.castView(view, R.id.tv_constellation, "field 'tv_constellation'");

        view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");

        view = (View) finder.findRequiredView(source, R.id.rl_main, "field 'rl_main'");
        target.rl_main = (PercentRelativeLayout) finder.castView(view, R.id.rl_main, "field 'rl_main'");

        // The id is scrollview but the field is scrollView; the description names the field, not
        // the id.
        view = (View) finder.findRequiredView(source, R.id.scrollview, "field 'scrollView'");
        target.scrollView = (NestedScrollView) finder.castView(view, R.id.scrollview, "field 'scrollView'");

        view = (View) finder.findRequiredView(source, R.id.rl_loading, "field 'rl_loading'");
        target.rl_loading = (RelativeLayout) finder.castView(view, R.id.rl_loading, "field 'rl_loading'");

        view = (View) finder.findRequiredView(source, R.id.btn_reload, "field 'btn_reload'");
        target.btn_reload = (Button) finder.castView(view, R.id.btn_reload, "field 'btn_reload'");

        view = (View) finder.findRequiredView(source, R.id.ripple_reload, "field 'ripple_reload'");
        target.ripple_reload = (MaterialRippleLayout) finder.castView(view, R.id.ripple_reload, "field 'ripple_reload'");

        view = (View) finder.findRequiredView(source, R.id.rl_av_loading, "field 'rl_av_loading'");
        target.rl_av_loading = (RelativeLayout) finder.castView(view, R.id.rl_av_loading, "field 'rl_av_loading'");

    }

    /**
     * Sets every bound field to null again so the activity keeps no views after unbinding; any
     * later access to these fields will meet null.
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
