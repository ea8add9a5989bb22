/*
 * Shows a list of users with avatar, sex icon, nickname, constellation and a follow button, and
 * toggles following straight from the row. Each bind fills the row from the list entry at that
 * position, picks the follow icon from the entry's is_attention flag and attention status, and
 * wires click handlers. A follow-button tap hides the icon behind a spinner and calls
 * AppAction.getAttentionOperate with either "GoAttention" or "AttentionOff". On reply it updates
 * the entry's flag and, if the row still shows that entry, its icon. Entries are the objects in
 * the list passed in, so flag changes persist across rebinds.
 */
package com.yr.fy.module.adapters;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wang.avi.AVLoadingIndicatorView;
import com.yr.fy.R;
import com.yr.fy.bussiness.ApiResponse;
import com.yr.fy.bussiness.AppAction;
import com.yr.fy.module.entities.AttentionListResponseBean;
import com.yr.fy.module.entities.AttentionRequestBean;
import com.yr.fy.ui.helper.UIHelper;
import com.yr.fy.ui.widget.FilterImageView;
import com.yr.fy.util.ImageLoaderUtil;
import com.yr.fy.util.L;
import com.yr.fy.util.TUtil;

import java.util.List;

public class AttentionListAdapter extends RecyclerView.Adapter<AttentionListAdapter.ViewHolder> {
    private final String TAG = AttentionListAdapter.class.getSimpleName();
    private Context mContext;
    private List<AttentionListResponseBean.AttentionInfo> mDatas; //数据集
    private LayoutInflater mInflater;
    /**
     * Shared by all rows; each follow tap overwrites it from the tapped entry before branching, so
     * it only holds the last tapped row's state.
     */
    private boolean isFollowed;  //是否是已经关注过
    private RecyclerViewItemClickListener mOnItemClickListener;
    /**
     * Created with the no-argument constructor, so delayed restores run on the looper of the
     * thread that built the adapter.
     */
    private Handler mHandler = new Handler();

    public AttentionListAdapter(Context context, List<AttentionListResponseBean.AttentionInfo> infoList) {
        mContext = context;
        mDatas = infoList;
        mInflater = LayoutInflater.from(context);
    }

    //刷新数据
    public void refreshData(List<AttentionListResponseBean.AttentionInfo> infoList) {
        // The new list replaces the old reference rather than being copied, so later changes the
        // caller makes to it show on the next bind.
        mDatas = infoList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(RecyclerViewItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public AttentionListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each inflated row is wrapped in a ripple layout, so holder.itemView is the wrapper and
        // the ViewHolder binds its views from inside it.
        return new ViewHolder(MaterialRippleLayout.on(mInflater.inflate(R.layout.like_info_item, parent,
                false)).rippleOverlay(true).rippleAlpha(0.3f).rippleColor(0x66fafafa).rippleHover(true).create());
    }

    @Override
    public void onBindViewHolder(final AttentionListAdapter.ViewHolder holder, final int position) {
        final AttentionListResponseBean.AttentionInfo attentionInfo = mDatas.get(position);
        ImageLoader.getInstance().displayImage(attentionInfo.getAvatar(), holder.riv_avatar, ImageLoaderUtil.getDefaultOption());
        // Throws if the sex string is null or not a number. Values other than 1 or 2 show no icon.
        final int sex = Integer.valueOf(attentionInfo.getSex()); //性别
        if (sex == 1) {
            holder.riv_user_sex.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.center_icon_male));
        } else if (sex == 2) {
            holder.riv_user_sex.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.center_icon_female));
        } else {
            holder.riv_user_sex.setImageDrawable(null);
        }
        //用户昵称
        holder.tv_nickname.setText(attentionInfo.getNickname());
        //星座
        holder.tv_constellation.setText(attentionInfo.getConstellation());
        // A row reused while another user's request ran may still show its spinner.
        holder.avloadingIndicatorView.setVisibility(View.GONE);
        // Icon choice, traced: followed with status 3 shows the mutual icon, followed with any
        // other status the followed icon, not followed with status 4 hides the button, and not
        // followed otherwise shows add-follow.
        if (attentionInfo.is_attention()) {
            holder.iv_follow_status.setVisibility(View.VISIBLE);
            if (attentionInfo.getAttentionStatus() == 3) {   //互相关注
                holder.iv_follow_status.setImageDrawable(mContext.getResources().getDrawable(R.drawable.btn_follow_each));
            } else {
                holder.iv_follow_status.setImageDrawable(mContext.getResources().getDrawable(R.drawable.rank_btn_followed));
            }
        } else {
            if(attentionInfo.getAttentionStatus() == 4){
                holder.iv_follow_status.setVisibility(View.GONE);
            }else {
                holder.iv_follow_status.setVisibility(View.VISIBLE);
                holder.iv_follow_status.setImageDrawable(mContext.getResources().getDrawable(R.drawable.rank_btn_addfollow));
            }
        }

        //关注，取消关注等
        final AttentionRequestBean requestBean = new AttentionRequestBean();
        // The request is built once per bind from this entry's user id and reused by every tap on
        // the button until the row is bound again.
        requestBean.setUserID(Long.valueOf(attentionInfo.getUserID()));
        holder.iv_follow_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is re-read from the list at tap time rather than taken from the bind,
                // so a tap after an earlier success takes the opposite action, e.g. follow then
                // unfollow.
                isFollowed = mDatas.get(position).is_attention();
                L.e(TAG, "isFollowed = " + isFollowed);
                // The spinner replaces the button at once and stays until a reply arrives, so no
                // second tap can land while the request runs.
                showAttentionLoading(true, holder);
                if (isFollowed) {
                    //取消关注
                    L.e(TAG, "取消关注");
                    AppAction.getAttentionOperate(requestBean, "AttentionOff", new AppAction.AppActionListener() {
                        @Override
                        public void onSuccess(ApiResponse apiResponse) {
                            L.e(TAG, "取消关注success");
                            attentionInfo.setIs_attention(false);
                            // The row may show another user by now (reused while the request
                            // ran): it is left to its own bind, and this user's bind shows the flag.
                            if (holder.getAdapterPosition() != mDatas.indexOf(attentionInfo)) return;
                            // After unfollowing, the add-follow icon is shown; the attention
                            // status itself is not changed here.
                            holder.iv_follow_status.setImageDrawable(mContext.getResources().getDrawable(R.drawable.rank_btn_addfollow));
                            showAttentionLoading(false, holder);
                        }

                        @Override
                        public void onFail(AppAction.AppActionError appActionError) {
                            // On failure the flag is left alone and the spinner is cleared only
                            // when the row still shows this entry; the toast is shown either way.
                            if (holder.getAdapterPosition() == mDatas.indexOf(attentionInfo)) {
                                showAttentionLoading(false, holder);
                            }
                            TUtil.showToast("取消关注失败...");
                        }
                    }, mContext);
                } else {
                    //关注
                    L.e(TAG, "关注");
                    AppAction.getAttentionOperate(requestBean, "GoAttention", new AppAction.AppActionListener() {
                        @Override
                        public void onSuccess(ApiResponse apiResponse) {
                            L.e(TAG, "关注success");
                            attentionInfo.setIs_attention(true);
                            if (holder.getAdapterPosition() != mDatas.indexOf(attentionInfo)) return;
                            // The plain followed icon is shown even if the other user follows
                            // back; the mutual icon needs a bind with status 3.
                            holder.iv_follow_status.setImageDrawable(mContext.getResources().getDrawable(R.drawable.rank_btn_followed));
                            showAttentionLoading(false, holder);
                        }

                        @Override
                        public void onFail(AppAction.AppActionError appActionError) {
                            if (holder.getAdapterPosition() == mDatas.indexOf(attentionInfo)) {
                                showAttentionLoading(false, holder);
                            }
                            TUtil.showToast("关注失败...");
                        }
                    }, mContext);
                }
            }
        });
        //点击头像
        holder.riv_avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the personal page of the user at the bound position, passing 1 as the
                // third argument.
                UIHelper.jumpToPersonalHomePage(mContext, mDatas.get(position).getUserID(), 1);
            }
        });
        //item点击事件
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // mDatas must not be null; the count is read directly from it.
        return mDatas.size();
    }

    /**
     * 控制关注图标的加载中的风火轮和加好友图标
     *
     * @param isLoading
     * @param holder
     */
    private void showAttentionLoading(boolean isLoading, final ViewHolder holder) {
        // Showing takes effect at once; hiding is posted 200 ms later, so the spinner stays for
        // 200 ms after a fast reply.
        if (isLoading) {
            holder.iv_follow_status.setVisibility(View.GONE);
            holder.avloadingIndicatorView.setVisibility(View.VISIBLE);
        } else {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    holder.iv_follow_status.setVisibility(View.VISIBLE);
                    holder.avloadingIndicatorView.setVisibility(View.GONE);
                }
            }, 200);
        }
    }

    /**
     * Views are filled by ButterKnife.bind in the constructor through the matching ViewBinder, so
     * fields are set once per inflated row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.riv_avatar)
        FilterImageView riv_avatar;   //头像
        @Bind(R.id.riv_user_sex)
        RoundedImageView riv_user_sex; //性别标志
        @Bind(R.id.tv_nickname)
        TextView tv_nickname;       //昵称
        @Bind(R.id.tv_constellation)
        TextView tv_constellation; //星座
        @Bind(R.id.iv_follow_status)
        ImageView iv_follow_status;
        @Bind(R.id.avloadingIndicatorView)
        AVLoadingIndicatorView avloadingIndicatorView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
