/*
 * Supplies a ViewPager with two WalletContentFragment pages built from their indexes 0 and 1,
 * titled from a fixed two-entry array. As a FragmentStatePagerAdapter it may destroy off-screen
 * pages while keeping their saved state, and calls getItem again when they return.
 */
package com.yr.fy.module.adapters;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;

import com.yr.fy.ui.fragments.WalletContentFragment;

public class WalletFragmentAdapter extends FragmentStatePagerAdapter {
	private final int PAGE_COUNT = 2;
	private String tabTitles[] = new String[] { "我的收入", "我的打赏" };
	private Context context;
	private Bundle mBundle;

	public WalletFragmentAdapter(FragmentManager fm, Context context,Bundle bundle) {
		super(fm);
		this.context = context;
		this.mBundle = bundle;
	}

	public View getTabView(int position) {
		return null;
	}

	@Override
	public int getCount() {
		return PAGE_COUNT;
	}

	@Override
	public Fragment getItem(int position) {
		// Any position other than 0 or 1 yields null; getPageTitle likewise covers only these two.
		Fragment tc = null;
		if (position == 0) {
			tc = WalletContentFragment.newInstance(0);
		} else if (position == 1) {
			tc = WalletContentFragment.newInstance(1);
		}
		
		return tc;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return tabTitles[position];
	}
}
