/*
 * Lists night-talk entries in a sticky-header list, each row showing a thumbnail, title and
 * description under a header with a publish date. `getView` and `getHeaderView` reuse
 * `convertView` and cache a holder in its tag, then pass the entry to `bindNormalItem` or
 * `bindHeaderItem`. Consecutive entries with the same `issn` from `getHeaderId` share one header.
 * That header's date is read from the entry at the position the list asks about.
 */
package com.yr.fy.module.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.yr.fy.R;
import com.yr.fy.module.entities.NightTalkResponseBean;
import com.yr.fy.util.ImageLoaderUtil;
import com.yr.fy.util.L;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class NightTalkHistoryAdapter extends BaseAdapter implements StickyListHeadersAdapter {
	private static final String TAG = "NightTalkHistoryAdapter";
	private Context mContext;
	private List<NightTalkResponseBean.Bd> mData;
	private LayoutInflater inflater;
	private DisplayImageOptions options;
	/**
	 * Overwritten by every `getView` call with the entry being drawn; `bindNormalItem` receives it
	 * as a parameter of the same name.
	 */
	private NightTalkResponseBean.Bd mBd;

	public NightTalkHistoryAdapter(Context context, List<NightTalkResponseBean.Bd> data) {
		mContext = context;
		mData = data;
		options = ImageLoaderUtil.getDefaultOption();
		inflater = LayoutInflater.from(mContext);
		L.e(TAG, "NightTalkHistoryAdapter");
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so they change whenever the list contents shift.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		mBd = mData.get(position);
		NormalItemHolder normalItemHolder;
		// A holder is created and tagged only when a row is first inflated. A recycled row must
		// have come from this method, or the tag cast fails.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.night_talk_history_item, parent, false);
			normalItemHolder = new NormalItemHolder(convertView);
			convertView.setTag(normalItemHolder);
		}else {
			normalItemHolder = (NormalItemHolder) convertView.getTag();
		}
		bindNormalItem(normalItemHolder, mBd);
		return convertView;
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		HeaderHolder headerHolder;
		// Header views keep their own holder type in the tag, so a recycled header must come from
		// this method, not from `getView`.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.night_talk_history_header, parent, false);
			headerHolder = new HeaderHolder(convertView);
			convertView.setTag(headerHolder);
		}else {
			headerHolder = (HeaderHolder) convertView.getTag();
		}
		bindHeaderItem(headerHolder, mData.get(position));
		return convertView;
	}

	@Override
	public long getHeaderId(int position) {
		// Grouping needs entries with equal `issn` to be adjacent. For example, issns 5, 5, 4 give
		// two headers, while 5, 4, 5 give three.
		return mData.get(position).getIssn();
	}

	private void bindNormalItem(NormalItemHolder holder, NightTalkResponseBean.Bd mBd) {
		ImageLoader.getInstance().displayImage(mBd.getSmallImageUrl(), holder.iv_small, options);
		holder.tv_title.setText(mBd.getTitle());
		holder.tv_description.setText(mBd.getDescription());
	}

	/**
	 * The header shows the publish date of whichever entry the list passes, normally the first of
	 * its group.
	 */
	private void bindHeaderItem(HeaderHolder holder, NightTalkResponseBean.Bd mBd) {
		holder.tv_date.setText(mBd.getPublishDate());
		L.e(TAG, "bindHeaderItem");
	}

	class NormalItemHolder {
		@Bind(R.id.iv_small)
		ImageView iv_small;

		@Bind(R.id.tv_title)
		TextView tv_title;

		@Bind(R.id.tv_description)
		TextView tv_description;

		NormalItemHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * Only `tv_date` is bound by ButterKnife; the constructor does not assign `view`.
	 */
	class HeaderHolder {
		@Bind(R.id.tv_date)
		TextView tv_date;

		View view;

		HeaderHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
