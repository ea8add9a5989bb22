/*
 * Shows the block list as rows of avatar, nickname, sex icon and constellation. Each bind reads
 * the entry at its position. Tapping the avatar opens FragmentContainerActivity for that user,
 * while tapping the row goes to an optional item listener with the row's position. Avatars load
 * through Universal Image Loader with one options object built in the constructor and reused for
 * every row.
 */
package com.yr.fy.module.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.yr.fy.R;
import com.yr.fy.module.entities.BlackListResponseBean;
import com.yr.fy.ui.activites.FragmentContainerActivity;
import com.yr.fy.ui.widget.FilterImageView;

import java.util.List;

public class BlackListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<BlackListResponseBean.BlackList> mList;
    private OnItemClickListener mOnItemClickListener;
    private DisplayImageOptions options;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * The raw List is stored by reference as given and later read as BlackList entries, so it must
     * hold only those.
     */
    public BlackListAdapter(Context context, List list) {
        this.mList = list;
        this.mContext = context;
        options = getOption();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BlackViewHolder(LayoutInflater.from(mContext).inflate(R.layout.setting_bl_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final BlackListResponseBean.BlackList item = mList.get(position);
        // The cast holds because onCreateViewHolder only creates BlackViewHolder.
        BlackViewHolder blackViewHolder = (BlackViewHolder) holder;
        ImageLoader.getInstance().displayImage(item.getAvatar(), blackViewHolder.bl_iv, options);
        blackViewHolder.bl_name.setText(item.getNickname());
        // "1" shows the male icon; "0" and every other value show the female icon, and a null sex
        // throws NullPointerException.
        if (item.getSex().equals("0")) {
            blackViewHolder.bl_sex.setImageResource(R.mipmap.icon_female);
        } else if (item.getSex().equals("1")) {
            blackViewHolder.bl_sex.setImageResource(R.mipmap.icon_male);
        } else {
            blackViewHolder.bl_sex.setImageResource(R.mipmap.icon_female);
        }
        blackViewHolder.bl_xz.setText(item.getConstellation());
        blackViewHolder.bl_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, FragmentContainerActivity.class);
                // The target page receives the user id as a Long extra "userID" and pageType 1.
                intent.putExtra("userID", Long.valueOf(item.getUserID()));
                intent.putExtra("pageType", 1);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    class BlackViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private FilterImageView bl_iv;
        private TextView bl_name, bl_xz;
        private ImageView bl_sex;

        public BlackViewHolder(View view) {
            super(view);
            bl_iv = (FilterImageView) view.findViewById(R.id.bl_user_img);
            bl_name = (TextView) view.findViewById(R.id.bl_name);
            bl_sex = (ImageView) view.findViewById(R.id.bl_sex);
            bl_xz = (TextView) view.findViewById(R.id.bl_xz);
            // The holder itself is the row's click listener, set once per inflated row; it reads
            // mOnItemClickListener at click time, so a listener set later still applies.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // The position is looked up when the row is clicked, not taken from the bind.
                mOnItemClickListener.onItemClick(v, getPosition());
            }
        }
    }

    private DisplayImageOptions getOption() {
        // Placeholders cover loading, an empty URI and failure. Images are cached in memory and on
        // disk, downsampled by integer factors and decoded as RGB_565. The view is cleared before
        // each load so a reused row doesn't briefly show the previous avatar.
        return new DisplayImageOptions.Builder().showImageOnLoading(R.mipmap.ic_launcher)
                .showImageForEmptyUri(R.drawable.main_tab_find_on).showImageOnFail(R.drawable.main_tab_find_off)
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.RGB_565)
                .resetViewBeforeLoading(true).build();
    }
}
