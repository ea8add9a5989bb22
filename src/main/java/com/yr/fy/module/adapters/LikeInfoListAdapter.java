/*
 * Shows a RecyclerView of users, each row with avatar, sex icon, nickname, constellation and a
 * follow button, and lets the user follow or unfollow from the row. Rows read from a caller-owned
 * list that `refreshData` swaps wholesale. `onBindViewHolder` fills a row and attaches listeners
 * that capture the bound position, entry and holder. A follow click swaps the button for a spinner
 * through `showAttentionLoading` and sends `AttentionOff` or `GoAttention` through `AppAction`. On
 * success the callback flips the entry's `is_attention` flag, and if the holder still shows that
 * entry it updates the image and restores the button 200 ms later.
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
import com.yr.fy.module.entities.AttentionRequestBean;
import com.yr.fy.module.entities.ShitsListResponseBean;
import com.yr.fy.ui.helper.UIHelper;
import com.yr.fy.ui.widget.FilterImageView;
import com.yr.fy.util.ImageLoaderUtil;
import com.yr.fy.util.L;
import com.yr.fy.util.TUtil;

import java.util.List;

public class LikeInfoListAdapter extends RecyclerView.Adapter<LikeInfoListAdapter.ViewHolder>{
	private Context mContext;
	private RecyclerViewItemClickListener mOnItemClickListener;
	private List<ShitsListResponseBean.ShitsInfo> mDatas;
	private LayoutInflater mInflater;
	/**
	 * Shared by every row: each follow click overwrites it from the clicked entry before choosing
	 * which request to send.
	 */
	private boolean isFollowed;
	private final String TAG = LikeInfoListAdapter.class.getSimpleName();
	/**
	 * Tied to the looper of the thread that builds the adapter; used only to delay restoring the
	 * follow button after a request ends.
	 */
	private Handler mHandler = new Handler();

	public LikeInfoListAdapter(Context context, List<ShitsListResponseBean.ShitsInfo> datas) {
		mContext = context;
		mDatas = datas;
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * Keeps the given list by reference and redraws all rows. Callbacks still in flight look their
	 * entry up in the new list with `indexOf`.
	 */
	public void refreshData(List<ShitsListResponseBean.ShitsInfo> datas) {
		mDatas = datas;
		notifyDataSetChanged();
	}

	public void setOnItemClickListener(RecyclerViewItemClickListener mOnItemClickListener) {
		this.mOnItemClickListener = mOnItemClickListener;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// The inflated row is wrapped in a ripple layout, so `itemView` is the wrapper.
		// ButterKnife still finds the row's views because lookup searches descendants.
		return new ViewHolder(MaterialRippleLayout.on(mInflater.inflate(
				R.layout.like_info_item, parent, false))
				.rippleOverlay(true)
				.rippleAlpha(0.2f)
				.rippleColor(0x66FAFAFA)
				.rippleHover(true)
				.create());
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, final int position) {
		// The list must be non-null with an entry at this position; `getItemCount` reads the same
		// list.
		final ShitsListResponseBean.ShitsInfo shitsInfo = mDatas.get(position);
		ImageLoader.getInstance().displayImage(shitsInfo.getAvatar(),
				holder.riv_avatar, ImageLoaderUtil.getDefaultOption());
		// getSex() is parsed as a decimal integer; a non-numeric value throws
		// NumberFormatException during binding. Values other than 1 or 2 show no icon.
		int sex = Integer.valueOf(shitsInfo.getSex());
		if (sex == 1) {
			holder.riv_user_sex.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.center_icon_male));
		} else if (sex == 2) {
			holder.riv_user_sex.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.center_icon_female));
		} else {
			holder.riv_user_sex.setImageDrawable(null);
		}
		holder.tv_nickname.setText(shitsInfo.getNickname());
		holder.tv_constellation.setText(shitsInfo.getConstellation());
		// A row reused while another user's request ran may still show its spinner.
		holder.avloadingIndicatorView.setVisibility(View.GONE);
		// When followed, status 3 selects the mutual-follow image; when not followed, status 4
		// hides the button, and every other row shows it again.
		if (shitsInfo.is_attention()) {
			holder.iv_follow_status.setVisibility(View.VISIBLE);
			if (shitsInfo.getAttentionStatus() == 3) {
				holder.iv_follow_status.setImageDrawable(mContext.getResources().getDrawable(R.drawable.btn_follow_each));
			} else {
				holder.iv_follow_status.setImageDrawable(mContext.getResources().getDrawable(R.drawable.rank_btn_followed));
			}
		} else {
			if (shitsInfo.getAttentionStatus() == 4) {
				holder.iv_follow_status.setVisibility(View.GONE);
			} else {
				holder.iv_follow_status.setVisibility(View.VISIBLE);
				holder.iv_follow_status.setImageDrawable(mContext.getResources().getDrawable(R.drawable.rank_btn_addfollow));
			}

		}

		// One request bean per bind, carrying the bound entry's user ID; both follow and unfollow
		// reuse it.
		final AttentionRequestBean requestBean = new AttentionRequestBean();
		requestBean.setUserID(Long.valueOf(shitsInfo.getUserID()));
		holder.iv_follow_status.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The flag is read at click time, not at bind time, so repeated clicks alternate.
				// For example, a followed entry sends `AttentionOff`, success sets the flag false
				// without a rebind, and the next click reads false and sends `GoAttention`.
				isFollowed = mDatas.get(position).is_attention();
				L.e(TAG, "isFollowed = " + isFollowed);
				// Hides the button and shows the spinner at once, so the button cannot be clicked
				// again until a callback restores it.
				showAttentionLoading(true, holder);
				if (isFollowed) {
					L.e(TAG, "取消关注");
					AppAction.getAttentionOperate(requestBean, "AttentionOff", new AppAction.AppActionListener() {
						@Override
						public void onSuccess(ApiResponse apiResponse) {
							L.e(TAG, "取消关注success");
							// The list entry is updated only on success; on failure the state and
							// image stay as they were. A row that shows another user by now (reused
							// while the request ran) is left to its own bind, and this user's bind
							// shows the flag.
							shitsInfo.setIs_attention(false);
							if (holder.getAdapterPosition() != mDatas.indexOf(shitsInfo)) return;
							holder.iv_follow_status.setImageDrawable(mContext.getResources().getDrawable(R.drawable.rank_btn_addfollow));
							showAttentionLoading(false, holder);
						}

						@Override
						public void onFail(AppAction.AppActionError appActionError) {
							// On failure the flag is untouched. The spinner is cleared only if the
							// holder still shows this entry, while the toast appears either way.
							if (holder.getAdapterPosition() == mDatas.indexOf(shitsInfo)) {
								showAttentionLoading(false, holder);
							}
							TUtil.showToast("取消关注失败...");
						}
					}, mContext);
				} else {
					L.e(TAG, "关注");
					AppAction.getAttentionOperate(requestBean, "GoAttention", new AppAction.AppActionListener() {
						@Override
						public void onSuccess(ApiResponse apiResponse) {
							L.e(TAG, "关注success");
							// Mirrors the unfollow path: the flag flips first, and the image and
							// spinner change only while the holder still shows this entry.
							shitsInfo.setIs_attention(true);
							if (holder.getAdapterPosition() != mDatas.indexOf(shitsInfo)) return;
							holder.iv_follow_status.setImageDrawable(mContext.getResources().getDrawable(R.drawable.rank_btn_followed));
							showAttentionLoading(false, holder);
						}

						@Override
						public void onFail(AppAction.AppActionError appActionError) {
							if (holder.getAdapterPosition() == mDatas.indexOf(shitsInfo)) {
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
				// Opens the home page of the user at the bound position, passing the same fixed
				// `1` from every row.
				UIHelper.jumpToPersonalHomePage(mContext, mDatas.get(position).getUserID(), 1);
			}
		});

		// The row listener is attached only if one is registered when the row is bound. A listener
		// set later reaches only rows bound after that, and rows bound earlier keep the listener
		// they had.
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
	 * Showing takes effect immediately, but hiding waits 200 ms on `mHandler` and then makes the
	 * follow button visible whatever the earlier bind chose.
	 */
	private void showAttentionLoading(boolean show, final ViewHolder holder) {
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

	/**
	 * Its fields are package-private so the generated binder in this package can assign them when
	 * the constructor calls `ButterKnife.bind`.
	 */
	class ViewHolder extends RecyclerView.ViewHolder {

		@Bind(R.id.riv_avatar)
		FilterImageView riv_avatar;

		@Bind(R.id.riv_user_sex)
		RoundedImageView riv_user_sex;

		@Bind(R.id.tv_nickname)
		TextView tv_nickname;

		@Bind(R.id.tv_constellation)
		TextView tv_constellation;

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
