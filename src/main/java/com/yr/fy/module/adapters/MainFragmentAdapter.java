/*
 * Supplies the five pages of the main pager and builds matching bottom-tab views. Positions 0–4
 * line up across `tabTitles`, the icons in `getTabView` and the fragments from `getItem`.
 * `getItem` creates a fresh fragment each time the state-saving pager asks for one.
 */
package com.yr.fy.module.adapters;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yr.fy.R;
import com.yr.fy.ui.fragments.HomePageInfoFragment;
import com.yr.fy.ui.fragments.IndexFragment;
import com.yr.fy.ui.fragments.IndexFragment2;
import com.yr.fy.ui.fragments.MessageFragment;
import com.yr.fy.ui.fragments.TopFragment;

public class MainFragmentAdapter extends FragmentStatePagerAdapter {

	private final int PAGE_COUNT = 5;
	/**
	 * The third title is empty, and `getTabView` sets no icon at position 2, so that tab keeps
	 * whatever the tab layout itself shows.
	 */
	private String tabTitles[] = new String[] { "首页", "消息", "", "排行榜", "我" };
	private Context context;
	private Bundle mBundle;

	public MainFragmentAdapter(FragmentManager fm, Context context, Bundle bundle) {
		super(fm);
		this.context = context;
		mBundle = bundle;
	}

	public View getTabView(int position) {
		// Inflating with a null root means the layout's own root layout params apply only once the
		// caller adds the view to a parent.
		View v = LayoutInflater.from(context).inflate(R.layout.widget_main_tab_bottom, null);
		TextView tv = (TextView) v.findViewById(R.id.tv);
		tv.setText(tabTitles[position]);
		ImageView img = (ImageView) v.findViewById(R.id.iv);
		// Only position 0 gets its selected-state icon here; the other tabs start with their plain
		// icons.
		if (position == 0) {
			img.setImageResource(R.mipmap.tab_bar_icon_find_select);
		} else if (position == 1) {
			img.setImageResource(R.mipmap.tab_bar_icon_message);
		} else if (position == 2) {
		} else if (position == 3) {
			img.setImageResource(R.mipmap.tab_bar_icon_rank);
		} else if (position == 4) {
			img.setImageResource(R.mipmap.tab_bar_icon_mine);
		}
		return v;
	}

	@Override
	public int getCount() {
		return PAGE_COUNT;
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment = null;
		if (position == 0) {
			fragment = new IndexFragment();
		} else if (position == 1) {
			fragment = new MessageFragment();
		} else if (position == 2) {
			fragment = new IndexFragment2();
		} else if (position == 3) {
			fragment = new TopFragment();
		} else {
			fragment = new HomePageInfoFragment();
		}
		return fragment;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// A position outside 0–4 throws `ArrayIndexOutOfBoundsException`.
		return tabTitles[position];
	}
}
