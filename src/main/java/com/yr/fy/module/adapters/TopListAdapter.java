/*
 * Binds a list of ranking entries to list rows, skipping the first three entries so row 0 shows
 * entry 3. Each row shows avatar, nickname, rank, sex, level, a statistic chosen by the type and a
 * follow button. Tapping the button sends a follow or unfollow request through AppAction, flips
 * the entry's flag on success and redraws the list with notifyDataSetChanged. Image loading
 * settings are built once in the constructor and shared by all rows.
 */
package com.yr.fy.module.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.wang.avi.AVLoadingIndicatorView;
import com.yr.fy.R;
import com.yr.fy.base.MCache;
import com.yr.fy.bussiness.ApiResponse;
import com.yr.fy.bussiness.AppAction;
import com.yr.fy.module.entities.AttentionRequestBean;
import com.yr.fy.module.entities.TopResponseBean;
import com.yr.fy.ui.widget.FilterImageView;
import com.yr.fy.util.ViewUtil;
import com.yr.percentlayout.PercentRelativeLayout;

import java.util.List;

public class TopListAdapter extends BaseAdapter {
	private Context context;
	private List<TopResponseBean.Top> list;
	/** DisplayImageOptions 是用于设置图片显示的类 */
	private DisplayImageOptions options;
	/**
	 * Chooses the statistic shown: 0 shows the following count with the like icon, 1 the cost
	 * count and any other value the profit count, both with the money icon.
	 */
	private int mType = 0;
	public TopListAdapter(Context context, List<TopResponseBean.Top> list,int type) {
		this.context = context;
		this.list = list;
		options = getOption();
		mType = type;
	}

	// the first three entries are shown elsewhere, this list starts at the fourth
	@Override
	public int getCount() {
		// Assumes the list holds at least three entries; ten entries give seven rows, and exactly
		// three give none.
		return list.size() - 3;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position + 3);
	}

	@Override
	public long getItemId(int position) {
		return position + 3;
	}
	

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A reused row view is rebound in full, including its click listener, so every widget must
		// be set on each call or it keeps the previous entry's state.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.toplist_item, null);
		}
		// Offsets back into the full list; the rank shown is one-based, so position 0 reads entry
		// 3 and displays "4".
		final int i = position+3;
		final TopResponseBean.Top item = list.get(i);
		
		TextView title = ViewUtil.obtainView(convertView,
				R.id.top_user_title);
		TextView rank_num = ViewUtil.obtainView(convertView,
				R.id.rank_num);
		PercentRelativeLayout layout = ViewUtil.obtainView(
				convertView, R.id.top_item_bg);
		FilterImageView top_user_img = ViewUtil.obtainView(
				convertView, R.id.top_user_img);
		ImageView top_user_sex = ViewUtil.obtainView(convertView,
				R.id.top_user_sex);
		ImageView top_user_tip_img = ViewUtil.obtainView(
				convertView, R.id.top_user_tip_img);
		TextView tv_auth = ViewUtil.obtainView(convertView,
				R.id.tv_auth);
		TextView tv_rank = ViewUtil.obtainView(convertView,
				R.id.tv_rank);
		TextView top_user_tip_text = ViewUtil.obtainView(
				convertView, R.id.top_user_tip_text);
		final ImageView top_attention = ViewUtil.obtainView(convertView,
				R.id.top_attention);
		final AVLoadingIndicatorView avloadingIndicatorView = ViewUtil.obtainView(convertView,R.id.avloadingIndicatorView);
		
		ImageLoader.getInstance().displayImage(
				item.getAvatar(), top_user_img, options);
		title.setText(item.getNickname());
		rank_num.setText(""+(i+1));
		
		// Sex 1 gets the male icon; 0 and any other value get the female icon.
		if (item.getSex() == 0) {
			top_user_sex.setImageResource(R.mipmap.icon_female);
		} else if (item.getSex() == 1) {
			top_user_sex.setImageResource(R.mipmap.icon_male);
		} else {
			top_user_sex.setImageResource(R.mipmap.icon_female);
		}
		
		tv_rank.setText("Lv"+item.getLevel());
		
		if(mType==0){
			top_user_tip_img.setImageResource(R.mipmap.icon_like);
			top_user_tip_text.setText(item.getFollowingCount());
		}else if(mType==1){
			top_user_tip_img.setImageResource(R.mipmap.icon_money);
			top_user_tip_text.setText(item.getCostCount()+"");
		}else{
			top_user_tip_img.setImageResource(R.mipmap.icon_money);
			top_user_tip_text.setText(item.getProfitCount()+"");
		}
		// The follow button is hidden when the entry is already followed or is the current user,
		// whose id comes from MCache.
		if (item.is_attention()
				|| (item.getUserID() == MCache.getUserId())) {
			top_attention.setVisibility(View.GONE);
		} else {
			top_attention.setVisibility(View.VISIBLE);
			top_attention.setImageResource(R.mipmap.center_icon_add_follow);
		}
		
		// getAuthentication must not return null; only the value "1" hides the tv_auth label.
		if (item.getAuthentication().equals("1")) {
			tv_auth.setVisibility(View.GONE);
		} else {
			tv_auth.setVisibility(View.VISIBLE);
		}
		top_attention.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// Hides the button and shows the spinner while the request runs; both callbacks of
				// either request restore them.
				top_attention.setVisibility(View.INVISIBLE);
				avloadingIndicatorView.setVisibility(View.VISIBLE);
				AttentionRequestBean attentionRequestBean = new AttentionRequestBean();
				attentionRequestBean.setUserID(item.getUserID());
				// The entry's flag picks the action name sent: "AttentionOff" when already
				// followed, otherwise "GoAttention".
				if(item.is_attention()){
					AppAction.getAttentionOperate(attentionRequestBean, "AttentionOff",new AppAction.AppActionListener(){
						@Override
						public void onSuccess(ApiResponse response) {
							item.setIs_attention(false);
							// Rebinding lets getView reapply the button visibility from the
							// updated flag.
							TopListAdapter.this.notifyDataSetChanged();
							Toast.makeText(context, "取消关注成功",
									Toast.LENGTH_SHORT).show();
							top_attention.setVisibility(View.VISIBLE);
							avloadingIndicatorView.setVisibility(View.GONE);
						}

						@Override
						public void onFail(AppAction.AppActionError error) {
							Toast.makeText(context, "取消关注失败",
									Toast.LENGTH_SHORT).show();
							top_attention.setVisibility(View.VISIBLE);
							avloadingIndicatorView.setVisibility(View.GONE);
						}
					},context);
				}else{
					AppAction.getAttentionOperate(attentionRequestBean, "GoAttention",new AppAction.AppActionListener(){
						@Override
						public void onSuccess(ApiResponse response) {
							item.setIs_attention(true);
							TopListAdapter.this.notifyDataSetChanged();
							Toast.makeText(context, "关注成功",
									Toast.LENGTH_SHORT).show();
							top_attention.setVisibility(View.VISIBLE);
							avloadingIndicatorView.setVisibility(View.GONE);
						}

						@Override
						public void onFail(AppAction.AppActionError error) {
							Toast.makeText(context, "关注失败",
									Toast.LENGTH_SHORT).show();
							top_attention.setVisibility(View.VISIBLE);
							avloadingIndicatorView.setVisibility(View.GONE);
						}
					},context);
				}
			}
		});
		return convertView;
	}
	
	/**
	 * 获取options
	 */
	private DisplayImageOptions getOption(){
		// Shows placeholders while loading, for an empty URI and on failure; caches in memory and
		// on disk, honours EXIF orientation, decodes with a whole-number sample size into RGB_565
		// at two bytes per pixel, and clears a recycled view before each load so an old avatar
		// does not linger.
		return new DisplayImageOptions.Builder()
		.showImageOnLoading(R.mipmap.ic_launcher)
		.showImageForEmptyUri(R.drawable.main_tab_find_on)
		.showImageOnFail(R.drawable.main_tab_find_off)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.considerExifParams(true)
		.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.resetViewBeforeLoading(true)
		.build();
		}
}
