/*
 * Supplies a ViewPager with three ranking pages, each a TopListFragment built from its page index
 * and the hosting TopFragment, titled from a fixed array in the same order. As a
 * FragmentPagerAdapter it calls getItem only when no fragment exists yet for a position, and keeps
 * created pages in memory.
 */
package com.yr.fy.module.adapters;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.yr.fy.ui.fragments.TopFragment;
import com.yr.fy.ui.fragments.TopListFragment;

public class TopFragmentAdapter extends FragmentPagerAdapter {
	private final int PAGE_COUNT = 3;
	private String tabTitles[] = new String[] { "魅力榜", "富豪榜","财富榜"};
	private Context context;
	private TopFragment fg;
	
	public TopFragmentAdapter(FragmentManager fm, Context context,TopFragment fg) {
		super(fm);
		this.context = context;
		this.fg = fg;
	}

	public View getTabView(int position) {
		return null;
	}

	@Override
	public int getCount() {
		return PAGE_COUNT;
	}

	@Override
	public TopListFragment getItem(int position) {
		// Positions 0 to 2 become a list type equal to the position, so page 1 gets type 1; any
		// other position returns null.
		TopListFragment tc = null;
		if (position == 0) {
			tc = TopListFragment.newInstance(0,fg);
		} else if (position == 1) {
			tc = TopListFragment.newInstance(1,fg);
		} else if (position == 2) {
			tc = TopListFragment.newInstance(2,fg);
		}
		return tc;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return tabTitles[position];
	}
}
