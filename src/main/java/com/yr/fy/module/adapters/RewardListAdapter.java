/*
 * Lists reward records, each with avatar and amount, grouped by date. A row shows day and month
 * only when its date differs from the row above, so records on the same day share one date label.
 * Rows are wrapped in a ripple layout, and an optional listener reports clicks with position. Each
 * record's time is split at its first space, and the part before it is taken as the date.
 */
package com.yr.fy.module.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.yr.fy.R;
import com.yr.fy.module.entities.MyRewardResponseBean;
import com.yr.fy.ui.widget.FilterImageView;
import com.yr.fy.util.DateTimeUtil;
import com.yr.fy.util.ImageLoaderUtil;

import java.util.List;

public class RewardListAdapter extends RecyclerView.Adapter<RewardListAdapter.ViewHolder> {
	private Context          mContext;
	private List<MyRewardResponseBean.PraiseRecord>  mDatas;
	private final String TAG = RewardListAdapter.class.getSimpleName();

	private LayoutInflater mInflater;
	private RecyclerViewItemClickListener mOnItemClickListener;

	public RewardListAdapter(Context context, List<MyRewardResponseBean.PraiseRecord> dataList) {
		mDatas = dataList;
		this.mContext = context;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		// Wrap the inflated item view in a ripple layout

		View v = LayoutInflater.from(
				mContext).inflate(R.layout.reward_list_item, parent, false);

		// The ripple wrapper becomes the holder's itemView; ButterKnife still finds the row's
		// children inside it.
		View rippleView = MaterialRippleLayout.on(v)
				.rippleOverlay(true)
				.rippleAlpha(0.3f)
				.rippleColor(0x66FAFAFA)
				.rippleHover(true)
				.create();

		return new ViewHolder(rippleView);
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, final int position) {
		// The first row has no row above it, so it always shows its date.
		if (position == 0 && mDatas.get(0) != null) {
			holder.tv_day.setText(DateTimeUtil.getDay(mDatas.get(position).getTime()));
			// getMonth gives a numeric string, which is parsed to an int and turned into a month
			// label by number2Month.
			holder.tv_month.setText(DateTimeUtil.number2Month(Integer.valueOf(DateTimeUtil.getMonth(mDatas.get(position).getTime()))));

		}
		// If times "A 10:00" and "A 12:30" share the date part "A", the second row's labels are
		// cleared. Setting empty text matters because recycled holders keep the text they had
		// before.
		if (position - 1 >= 0 && mDatas.get(position - 1) != null) {
			if (mDatas.get(position).getTime().split(" ")[0].equals(mDatas.get(position - 1)
					.getTime().split(" ")[0])) {
				holder.tv_day.setText("");
				holder.tv_month.setText("");
			} else {
				holder.tv_day.setText(DateTimeUtil.getDay(mDatas.get(position).getTime()));
				holder.tv_month.setText(DateTimeUtil.number2Month(Integer.valueOf(DateTimeUtil.getMonth(mDatas.get(position).getTime()))));
			}

		}
		ImageLoader.getInstance().displayImage(mDatas.get(position).getAvatar(), holder.riv_avatar, ImageLoaderUtil.getDefaultOption());
		// Appending an empty string makes a String, so setText shows the value as text.
		holder.reward_amount.setText(mDatas.get(position).getMoney() + "");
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

	class ViewHolder extends RecyclerView.ViewHolder {
		@Bind(R.id.tv_day)
		TextView tv_day;
		@Bind(R.id.tv_month)
		TextView tv_month;
		@Bind(R.id.riv_avatar)
		FilterImageView riv_avatar;
		@Bind(R.id.reward_amount)
		TextView reward_amount;

		public ViewHolder(View itemView) {
			super(itemView);
			// Fills the @Bind fields through RewardListAdapter$ViewHolder$$ViewBinder.
			ButterKnife.bind(this, itemView);
		}
	}

	/**
	 * Must be set before rows are bound, since onBindViewHolder only attaches a click handler when
	 * a listener exists.
	 */
	public void setOnItemClickListener(RecyclerViewItemClickListener mOnItemClickListener) {
		this.mOnItemClickListener = mOnItemClickListener;
	}
}
