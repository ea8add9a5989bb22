/*
 * Copies views out of an inflated layout into the fields of a ReleaseContentDetailActivity. bind
 * walks a fixed list of resource ids, asks the ButterKnife Finder for each view in source, casts
 * it to the field's declared type and stores it on target. unbind sets the same 35 fields back to
 * null. Each id and field pair matches one @Bind annotation on the activity, so adding or renaming
 * a bound field means changing both places.
 */
package com.yr.fy.ui.activites;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.yr.fy.R;
import com.yr.fy.ui.widget.FilterImageView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * Generic over T, so one binder serves ReleaseContentDetailActivity and any subclass of it. The
 * fields are written directly on target, so none of them may be private on the activity.
 */
public class ReleaseContentDetailActivity$$ViewBinder<T extends com.yr.fy.ui.activites.ReleaseContentDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Lookup and cast are separate steps, so a class mismatch can be reported with both the id and
    // the field name. Here the view must be a BGARefreshLayout.
    view = finder.findRequiredView(source, R.id.bgaRefreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.bgaRefreshLayout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.showimage, "field 'showimage'");
    target.showimage = finder.castView(view, R.id.showimage, "field 'showimage'");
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
    // bottom_line is declared as a plain View, so the found view is stored as it is, without
    // castView.
    view = finder.findRequiredView(source, R.id.bottom_line, "field 'bottom_line'");
    target.bottom_line = view;
    // Field names need not match ids. recycler_view_avatar_list lands in mPraisesRecyclerView, and
    // recycler_view_comment_list below lands in mCommentsRecyclerView.
    view = finder.findRequiredView(source, R.id.recycler_view_avatar_list, "field 'mPraisesRecyclerView'");
    target.mPraisesRecyclerView = finder.castView(view, R.id.recycler_view_avatar_list, "field 'mPraisesRecyclerView'");
    view = finder.findRequiredView(source, R.id.recycler_view_comment_list, "field 'mCommentsRecyclerView'");
    target.mCommentsRecyclerView = finder.castView(view, R.id.recycler_view_comment_list, "field 'mCommentsRecyclerView'");
    view = finder.findRequiredView(source, R.id.rl_avatar_list, "field 'rl_avatar_list'");
    target.rl_avatar_list = finder.castView(view, R.id.rl_avatar_list, "field 'rl_avatar_list'");
    view = finder.findRequiredView(source, R.id.iv_list_more, "field 'iv_list_more'");
    target.iv_list_more = finder.castView(view, R.id.iv_list_more, "field 'iv_list_more'");
    view = finder.findRequiredView(source, R.id.iv_commit, "field 'iv_commit'");
    target.iv_commit = finder.castView(view, R.id.iv_commit, "field 'iv_commit'");
    view = finder.findRequiredView(source, R.id.et_comment, "field 'et_comment'");
    target.et_comment = finder.castView(view, R.id.et_comment, "field 'et_comment'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    // The id is scrollview in lower case, while the field is scrollView. The quoted text always
    // names the field, not the id.
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollview, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.top_item_detail, "field 'top_item_detail'");
    target.top_item_detail = finder.castView(view, R.id.top_item_detail, "field 'top_item_detail'");
    view = finder.findRequiredView(source, R.id.tv_comment_end_tag, "field 'tv_comment_end_tag'");
    target.tv_comment_end_tag = finder.castView(view, R.id.tv_comment_end_tag, "field 'tv_comment_end_tag'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.rl_loading, "field 'rl_loading'");
    target.rl_loading = finder.castView(view, R.id.rl_loading, "field 'rl_loading'");
    view = finder.findRequiredView(source, R.id.btn_reload, "field 'btn_reload'");
    target.btn_reload = finder.castView(view, R.id.btn_reload, "field 'btn_reload'");
    view = finder.findRequiredView(source, R.id.rl_av_loading, "field 'rl_av_loading'");
    target.rl_av_loading = finder.castView(view, R.id.rl_av_loading, "field 'rl_av_loading'");
    view = finder.findRequiredView(source, R.id.rl_edit, "field 'rl_edit'");
    target.rl_edit = finder.castView(view, R.id.rl_edit, "field 'rl_edit'");
    view = finder.findRequiredView(source, R.id.tv_red_envelope_detail, "field 'tv_red_envelope_detail'");
    target.tv_red_envelope_detail = finder.castView(view, R.id.tv_red_envelope_detail, "field 'tv_red_envelope_detail'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tv_location'");
    target.tv_location = finder.castView(view, R.id.tv_location, "field 'tv_location'");
    // The video player is bound like any other view: jcv_video_view maps to videoPlayerStandard,
    // cast to JCVideoPlayerStandard.
    view = finder.findRequiredView(source, R.id.jcv_video_view, "field 'videoPlayerStandard'");
    target.videoPlayerStandard = finder.castView(view, R.id.jcv_video_view, "field 'videoPlayerStandard'");
  }

  @Override
  public void unbind(T target) {
    target.mRefreshLayout = null;
    target.showimage = null;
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
    target.bottom_line = null;
    target.mPraisesRecyclerView = null;
    target.mCommentsRecyclerView = null;
    target.rl_avatar_list = null;
    target.iv_list_more = null;
    target.iv_commit = null;
    target.et_comment = null;
    target.tv_title = null;
    target.scrollView = null;
    target.top_item_detail = null;
    target.tv_comment_end_tag = null;
    target.toolbar = null;
    target.rl_loading = null;
    target.btn_reload = null;
    target.rl_av_loading = null;
    target.rl_edit = null;
    target.tv_red_envelope_detail = null;
    target.tv_location = null;
    target.videoPlayerStandard = null;
  }
}
