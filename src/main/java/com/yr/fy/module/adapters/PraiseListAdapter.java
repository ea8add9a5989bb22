/*
 * Shows the avatars of users who liked a share, one round image for each entry in the detail's
 * like list. refreshData swaps in a whole new detail object and redraws every row. An optional
 * click listener gets the row view and its position. The detail and its like list must be non-null
 * by the time the list lays out, since the item count and binding read them directly.
 */
package com.yr.fy.module.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.yr.fy.R;
import com.yr.fy.module.entities.ShareDetailResponseBean;
import com.yr.fy.util.ImageLoaderUtil;
import com.yr.fy.util.L;

public class PraiseListAdapter extends RecyclerView.Adapter<PraiseListAdapter.ViewHolder> {
	private LayoutInflater mInflater;
	private ShareDetailResponseBean.ShareDetail mDatas;
	private RecyclerViewItemClickListener mOnItemClickListener;

	public PraiseListAdapter(Context context, ShareDetailResponseBean.ShareDetail datas) {
		mDatas = datas;
		mInflater = LayoutInflater.from(context);
	}

	public void refreshData(ShareDetailResponseBean.ShareDetail datas) {
		mDatas = datas;
		notifyDataSetChanged();
	}

	public void setOnItemClickListener(RecyclerViewItemClickListener mOnItemClickListener) {
		this.mOnItemClickListener = mOnItemClickListener;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = mInflater.inflate(R.layout.praise_avatar_list_item, parent, false);
		ViewHolder holder = new ViewHolder(v);
		// The avatar view is looked up here, not in the ViewHolder constructor, so holders are
		// only usable when made by this method.
		holder.riv_praise_avatar = (RoundedImageView) v.findViewById(R.id.riv_praise_avatar);
		return holder;
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, final int position) {
		// Universal Image Loader fetches the avatar URL asynchronously with the app's shared
		// default display options.
		ImageLoader.getInstance().displayImage(mDatas.getLikeInfo().get(position).getAvatar(), holder.riv_praise_avatar, ImageLoaderUtil.getDefaultOption());
		L.e("adapter", "onBindViewHolder for parise");
		// The listener is only attached if set before binding; setting it later affects only rows
		// bound after that.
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
		return mDatas.getLikeInfo().size();
	}

	class ViewHolder extends RecyclerView.ViewHolder {
		RoundedImageView riv_praise_avatar;

		public ViewHolder(View itemView) {
			super(itemView);
		}
	}
}
