/*
 * Shows a list of fans with an avatar, a sex icon, a nickname, a constellation and a follow button
 * whose drawable depends on each fan's attention flag and status. Tapping the button sends a
 * follow or unfollow request through AppAction and swaps the button for a loading indicator until
 * the reply arrives. On success the fan object in the list and the button drawable are updated.
 * Tapping the avatar opens that user's personal page, and the optional row listener is attached
 * only if it was set before binding. The list is shared with the caller and is replaced whole by
 * refreshData.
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

import com.balysv.materialripple.MaterialRippleLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wang.avi.AVLoadingIndicatorView;
import com.yr.fy.R;
import com.yr.fy.bussiness.ApiResponse;
import com.yr.fy.bussiness.AppAction;
import com.yr.fy.module.entities.AttentionRequestBean;
import com.yr.fy.module.entities.FansListResponseBean;
import com.yr.fy.ui.helper.UIHelper;
import com.yr.fy.ui.widget.FilterImageView;
import com.yr.fy.util.ImageLoaderUtil;
import com.yr.fy.util.L;
import com.yr.fy.util.TUtil;

import java.util.List;

public class FansListAdapter extends RecyclerView.Adapter<FansListAdapter.ViewHolder> {

    /**
     * Set from the tapped item just before each request, so it holds only the latest tap's value
     * and is shared by every row.
     */
    private boolean isFollowed;
    private final String TAG = FansListAdapter.class.getSimpleName();

    private List<FansListResponseBean.FansInfo> mDatas;

    private Context mContext;

    private LayoutInflater mInflater;

    private RecyclerViewItemClickListener mOnItemClickListener;

    /**
     * Bound to the looper of the thread that constructs the adapter; showAttentionLoading posts
     * its delayed restore through it.
     */
    private Handler mHandler = new Handler();

    public FansListAdapter(Context context, List<FansListResponseBean.FansInfo> datas){
        this.mContext = context;
        this.mDatas = datas;
        this.mInflater = LayoutInflater.from(context);
    }

    public void refreshData(List<FansListResponseBean.FansInfo> datas){
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(RecyclerViewItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        FilterImageView riv_avatar;
        RoundedImageView riv_user_sex;
        TextView tv_nickname;
        TextView tv_constellation;
        ImageView iv_follow_status;
        AVLoadingIndicatorView avloadingIndicatorView;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder receives the ripple wrapper as itemView, and the lookups below search inside
        // it.
        View view = mInflater.inflate(R.layout.like_info_item, parent, false);
        view = MaterialRippleLayout.on(view)
                .rippleOverlay(true)
                .rippleAlpha(0.3f)
                .rippleColor(0x66fafafa)
                .rippleHover(true)
                .create();

        ViewHolder holder = new ViewHolder(view);
        holder.riv_avatar = (FilterImageView) view.findViewById(R.id.riv_avatar);
        holder.riv_user_sex = (RoundedImageView) view.findViewById(R.id.riv_user_sex);
        holder.tv_nickname = (TextView) view.findViewById(R.id.tv_nickname);
        holder.tv_constellation = (TextView) view.findViewById(R.id.tv_constellation);
        holder.iv_follow_status = (ImageView) view.findViewById(R.id.iv_follow_status);
        holder.avloadingIndicatorView = (AVLoadingIndicatorView) view.findViewById(R.id.avloadingIndicatorView);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // This is the object stored in the list. The callbacks below change its flag directly and
        // use indexOf on it to find where it sits now.
        final FansListResponseBean.FansInfo fansinfo = mDatas.get(position);

        ImageLoader.getInstance().displayImage(fansinfo.getAvatar(),
                holder.riv_avatar, ImageLoaderUtil.getDefaultOption());
        // The sex arrives as a string and is parsed here; a non-numeric value throws
        // NumberFormatException during binding. Values other than 1 or 2 show no icon.
        int sex = Integer.valueOf(fansinfo.getSex());
        if (sex == 1) {
            holder.riv_user_sex.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.center_icon_male));
        } else if (sex == 2) {
            holder.riv_user_sex.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.center_icon_female));
        } else {
            holder.riv_user_sex.setImageDrawable(null);
        }
        holder.tv_nickname.setText(fansinfo.getNickname());
        holder.tv_constellation.setText(fansinfo.getConstellation());
        // A row reused while another user's request ran may still show its spinner.
        holder.avloadingIndicatorView.setVisibility(View.GONE);

        // Followed fans always show the button: attention status 3 picks btn_follow_each, and any
        // other status picks the followed drawable. Unfollowed fans show the add-follow drawable,
        // except with status 4, where the button is hidden.
        if(fansinfo.is_attention()){
            holder.iv_follow_status.setVisibility(View.VISIBLE);
            if(fansinfo.getAttentionStatus()==3){
                holder.iv_follow_status.setImageDrawable(mContext.getResources().getDrawable(R.drawable.btn_follow_each));
            }else{
                holder.iv_follow_status.setImageDrawable(mContext.getResources().getDrawable(R.drawable.rank_btn_followed));
            }
        }else{
            if(fansinfo.getAttentionStatus()==4){
                holder.iv_follow_status.setVisibility(View.GONE);
            }else{
                holder.iv_follow_status.setVisibility(View.VISIBLE);
                holder.iv_follow_status.setImageDrawable(mContext.getResources().getDrawable(R.drawable.rank_btn_addfollow));
            }
        }

        // A new request is built on each bind and captured by the click listener, so it targets
        // the fan bound at that moment. Long.valueOf throws NumberFormatException during binding
        // if the id string is not numeric.
        final AttentionRequestBean requestBean = new AttentionRequestBean();
        requestBean.setUserID(Long.valueOf(fansinfo.getUserID()));

        holder.iv_follow_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 是否是关注状态,true--->关注,false--->取消关注
                isFollowed = mDatas.get(position).is_attention();
                // The flag is read from the list at the position captured when the row was bound,
                // not from fansinfo.
                L.e(TAG, "isFollowed = " + isFollowed);
                // 显示loading
                showAttentionLoading(true, holder);
                // 关注状态
                if (isFollowed) {
                    L.e(TAG, "取消关注");
                    // 取消关注
                    AppAction.getAttentionOperate(requestBean, "AttentionOff", new AppAction.AppActionListener() {
                        @Override
                        public void onSuccess(ApiResponse apiResponse) {
                            L.e(TAG, "取消关注success");
                            // Only the in-memory item is updated; the list is not re-notified, so
                            // the icon set just below is what the row shows, unless the row shows
                            // another fan by now (reused while the request ran): that row is left
                            // to its own bind, and this fan's bind shows the flag.
                            fansinfo.setIs_attention(false);
                            if (holder.getAdapterPosition() != mDatas.indexOf(fansinfo)) return;
                            holder.iv_follow_status.setImageDrawable(mContext.getResources().getDrawable(R.drawable.rank_btn_addfollow));
                            showAttentionLoading(false, holder);
                        }

                        @Override
                        public void onFail(AppAction.AppActionError appActionError) {
                            // On failure the flag is left unchanged, so the drawable still matches
                            // it. The loading state is undone only if the holder still shows this
                            // fan, and the toast appears either way.
                            if (holder.getAdapterPosition() == mDatas.indexOf(fansinfo)) {
                                showAttentionLoading(false, holder);
                            }
                            TUtil.showToast("取消关注失败...");
                        }
                    }, mContext);
                } else {
                    // 关注
                    L.e(TAG, "关注");
                    // Both branches send the same requestBean, and only the operation name passed
                    // to getAttentionOperate differs.
                    AppAction.getAttentionOperate(requestBean, "GoAttention", new AppAction.AppActionListener() {
                        @Override
                        public void onSuccess(ApiResponse apiResponse) {
                            L.e(TAG, "关注success");
                            fansinfo.setIs_attention(true);
                            // As in the unfollow path, the flag is set first so that a later bind
                            // shows it, and the row is touched only if it still shows this fan.
                            if (holder.getAdapterPosition() != mDatas.indexOf(fansinfo)) return;
                            holder.iv_follow_status.setImageDrawable(mContext.getResources().getDrawable(R.drawable.rank_btn_followed));
                            showAttentionLoading(false, holder);
                        }

                        @Override
                        public void onFail(AppAction.AppActionError appActionError) {
                            if (holder.getAdapterPosition() == mDatas.indexOf(fansinfo)) {
                                showAttentionLoading(false, holder);
                            }
                            TUtil.showToast("关注失败...");
                        }
                    }, mContext);
                }
            }
        });

        holder.riv_avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user id is read from the list at the bound position when the avatar is
                // tapped, and the trailing 1 is passed to UIHelper as is.
                UIHelper.jumpToPersonalHomePage(mContext,
                        mDatas.get(position).getUserID(),1);
            }
        });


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
        return mDatas.size();
    }

    /**
     * 展示loading和关注button
     * @param show
     * @param holder
     */
    private void showAttentionLoading(boolean show, final ViewHolder holder) {
        // Showing is immediate, but hiding waits 200 ms on mHandler, so the spinner stays up at
        // least that long after a reply. The runnable acts on this holder as it stands when the
        // runnable runs.
        if (show) {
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

}
