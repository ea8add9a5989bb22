/*
 * Looks up each view that PersonalCenterRecyclerAdapter's item layout needs and stores it, cast to
 * its declared type, in the matching field of an ItemViewHolder. unbind then sets those fields
 * back to null. ButterKnife.bind, called from the holder's constructor with the item view as
 * source, reaches bind through this class. Both methods cover the same twenty fields, so a field
 * added to one must also be added to the other. Each lookup passes a description naming the target
 * field, which ButterKnife puts in its error message when a lookup or cast fails.
 */
package com.yr.fy.module.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.yr.fy.R;


/**
 * Generic over T, so any subclass of ItemViewHolder can be bound. It keeps no state of its own, so
 * one instance can serve every holder.
 */
public class PersonalCenterRecyclerAdapter$ItemViewHolder$$ViewBinder<T extends PersonalCenterRecyclerAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Works in lookup-then-cast pairs. findRequiredView throws when source has no view with the
     * id, so the item layout must contain every id below. castView fails when the found view is
     * not of the field's type. The layout id and the field name differ only for the video player:
     * jcv_video_view goes into videoPlayerStandard.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rl_middle_pics, "field 'rl_middle_pics'");
        target.rl_middle_pics = finder.castView(view, R.id.rl_middle_pics, "field 'rl_middle_pics'");
        view = finder.findRequiredView(source, R.id.showimage, "field 'showimage'");
        target.showimage = finder.castView(view, R.id.showimage, "field 'showimage'");
        view = finder.findRequiredView(source, R.id.allLayout, "field 'allLayout'");
        target.allLayout = finder.castView(view, R.id.allLayout, "field 'allLayout'");
        view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
        target.gridview = finder.castView(view, R.id.gridview, "field 'gridview'");
        view = finder.findRequiredView(source, R.id.riv_avatar, "field 'riv_avatar'");
        target.riv_avatar = finder.castView(view, R.id.riv_avatar, "field 'riv_avatar'");
        view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tv_nickname'");
        target.tv_nickname = finder.castView(view, R.id.tv_nickname, "field 'tv_nickname'");
        view = finder.findRequiredView(source, R.id.riv_user_sex, "field 'riv_user_sex'");
        target.riv_user_sex = finder.castView(view, R.id.riv_user_sex, "field 'riv_user_sex'");
        view = finder.findRequiredView(source, R.id.tv_constellation, "field 'tv_constellation'");
        target.tv_constellation = finder.castView(view, R.id.tv_constellation, "field 'tv_constellation'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
        target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
        target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
        view = finder.findRequiredView(source, R.id.iv_like, "field 'iv_like'");
        target.iv_like = finder.castView(view, R.id.iv_like, "field 'iv_like'");
        view = finder.findRequiredView(source, R.id.tv_likesize, "field 'tv_likesize'");
        target.tv_likesize = finder.castView(view, R.id.tv_likesize, "field 'tv_likesize'");
        view = finder.findRequiredView(source, R.id.iv_comment, "field 'iv_comment'");
        target.iv_comment = finder.castView(view, R.id.iv_comment, "field 'iv_comment'");
        view = finder.findRequiredView(source, R.id.tv_comment_size, "field 'tv_comment_size'");
        target.tv_comment_size = finder.castView(view, R.id.tv_comment_size, "field 'tv_comment_size'");
        view = finder.findRequiredView(source, R.id.iv_red_envelope, "field 'iv_red_envelope'");
        target.iv_red_envelope = finder.castView(view, R.id.iv_red_envelope, "field 'iv_red_envelope'");
        view = finder.findRequiredView(source, R.id.tv_red_envelope_size, "field 'tv_red_envelope_size'");
        target.tv_red_envelope_size = finder.castView(view, R.id.tv_red_envelope_size, "field 'tv_red_envelope_size'");
        view = finder.findRequiredView(source, R.id.iv_others, "field 'iv_others'");
        target.iv_others = finder.castView(view, R.id.iv_others, "field 'iv_others'");
        view = finder.findRequiredView(source, R.id.tv_red_envelope_detail, "field 'tv_red_envelope_detail'");
        target.tv_red_envelope_detail = finder.castView(view, R.id.tv_red_envelope_detail, "field 'tv_red_envelope_detail'");
        view = finder.findRequiredView(source, R.id.tv_location, "field 'tv_location'");
        target.tv_location = finder.castView(view, R.id.tv_location, "field 'tv_location'");
        view = finder.findRequiredView(source, R.id.jcv_video_view, "field 'videoPlayerStandard'");
        target.videoPlayerStandard = finder.castView(view, R.id.jcv_video_view, "field 'videoPlayerStandard'");
    }

    /**
     * Nulls exactly the twenty fields that bind set, in the same order, so the holder keeps no
     * references to the row's views until it is bound again.
     */
    @Override
    public void unbind(T target) {
        target.rl_middle_pics = null;
        target.showimage = null;
        target.allLayout = null;
        target.gridview = null;
        target.riv_avatar = null;
        target.tv_nickname = null;
        target.riv_user_sex = null;
        target.tv_constellation = null;
        target.tv_time = null;
        target.tv_content = null;
        target.iv_like = null;
        target.tv_likesize = null;
        target.iv_comment = null;
        target.tv_comment_size = null;
        target.iv_red_envelope = null;
        target.tv_red_envelope_size = null;
        target.iv_others = null;
        target.tv_red_envelope_detail = null;
        target.tv_location = null;
        target.videoPlayerStandard = null;
    }
}
