/*
 * Binds a list of share-detail comments into recycled RecyclerView rows, each wrapped in a ripple
 * layout. onCreateViewHolder inflates a row and caches its six views in the holder once.
 * onBindViewHolder fills them from the comment at that position: the avatar through the shared
 * image loader, a sex icon, the nickname, the constellation, a relative time and the text. The
 * list is shared with the caller by reference, and refreshData replaces it and redraws every row.
 * The optional click listener is attached only to rows bound after it has been set.
 */
package com.yr.fy.module.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.yr.fy.R;
import com.yr.fy.module.entities.ShareDetailResponseBean;
import com.yr.fy.ui.widget.FilterImageView;
import com.yr.fy.util.DateTimeUtil;
import com.yr.fy.util.ImageLoaderUtil;

import java.util.List;

public class CommentListAdapter extends RecyclerView.Adapter<CommentListAdapter.ViewHolder> {

    /**
     * Held by reference, so changes the caller makes to this list appear only after a notify call
     * such as refreshData.
     */
    private List<ShareDetailResponseBean.Comment> mComments;

    private Context mContext;

    private LayoutInflater mInflater;

    private RecyclerViewItemClickListener mOnItemClickListener;

    public CommentListAdapter(Context context, List<ShareDetailResponseBean.Comment> datas) {
        this.mComments = datas;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the whole list and redraws every row, with no per-item change animation.
     */
    public void refreshData(List<ShareDetailResponseBean.Comment> datas){
        this.mComments = datas;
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
        TextView tv_time;
        TextView tv_content;

        public ViewHolder(View itemView) {
            super(itemView);
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.comment_list_item, parent, false);
        // The holder's itemView is the ripple container, so the findViewById calls below search
        // inside the wrapped row.
        view = MaterialRippleLayout.on(view)
                .rippleOverlay(true)
                .rippleAlpha(0.2f)
                .rippleColor(0x66fafafa)
                .rippleHover(true)
                .create();
        ViewHolder holder = new ViewHolder(view);
        holder.riv_avatar = (FilterImageView) view.findViewById(R.id.riv_avatar);
        holder.tv_nickname = (TextView) view.findViewById(R.id.tv_nickname);
        holder.riv_user_sex = (RoundedImageView) view.findViewById(R.id.riv_user_sex);
        holder.tv_constellation = (TextView) view.findViewById(R.id.tv_constellation);
        holder.tv_time = (TextView) view.findViewById(R.id.tv_time);
        holder.tv_content = (TextView) view.findViewById(R.id.tv_content);
        return holder;
    }


    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {

        ShareDetailResponseBean.Comment comment = mComments.get(position);
        int sex = comment.getSex();

        ImageLoader.getInstance().displayImage(comment.getAvatar(), viewHolder.riv_avatar, ImageLoaderUtil.getDefaultOption());

        // 性别
        if (sex == 1) {
            // Each branch sets the icon, including null for values other than 1 and 2, so a
            // recycled row never keeps the previous comment's sex icon.
            viewHolder.riv_user_sex.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.center_icon_male));
        } else if (sex == 2) {
            viewHolder.riv_user_sex.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.center_icon_female));
        } else {
            viewHolder.riv_user_sex.setImageDrawable(null);
        }
        viewHolder.tv_nickname.setText(comment.getNickname());
        viewHolder.tv_constellation.setText(comment.getConstellation());
        String time = comment.getPublishTime();
        // Times that DateTimeUtil counts as today go through showToday. Other times in the current
        // year go through showWithoutYear, and anything older is shown as the raw publish-time
        // string.
        if (DateTimeUtil.isToday(time)) {
            viewHolder.tv_time.setText(DateTimeUtil.showToday(time));
        } else if (DateTimeUtil.isThisYear(time)) {
            viewHolder.tv_time.setText(DateTimeUtil.showWithoutYear(time));
        } else {
            viewHolder.tv_time.setText(time);
        }
        // A non-empty reply-target nickname turns the text into the "回复 name:content" form, and an
        // empty one shows the content alone.
        if(!comment.getcNickname().equals("")){
            viewHolder.tv_content.setText("回复 "+comment.getcNickname()+":"+comment.getContent());
        }else{
            viewHolder.tv_content.setText(comment.getContent());
        }


        // With no listener set at bind time, a recycled row keeps any click listener that an
        // earlier bind attached to it.
        if (mOnItemClickListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(viewHolder.itemView, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mComments.size();
    }
}
