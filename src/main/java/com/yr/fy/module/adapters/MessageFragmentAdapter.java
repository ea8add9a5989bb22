/*
 * Supplies the two message pages, recent chats at position 0 and notifications at position 1, for
 * a state-saving fragment pager, with titles taken from `tabTitles`. `getTabView` always returns
 * null. `getItem` returns null beyond position 1, which `getCount` keeps the pager from
 * requesting.
 */
package com.yr.fy.module.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;

import com.yr.fy.ui.fragments.NotificationFragment;
import com.yr.fy.ui.fragments.RecentChatFragment;

public class MessageFragmentAdapter extends FragmentStatePagerAdapter {

	private final int PAGE_COUNT = 2;
	private String tabTitles[] = new String[] { "聊天", "通知" };
	private Context context;

	public MessageFragmentAdapter(FragmentManager fm, Context context) {
		super(fm);
		this.context = context;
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
		Fragment fragment = null;
		if (position == 0) {
			fragment = new RecentChatFragment();
		} else if (position == 1) {
			fragment = new NotificationFragment();
		}
		return fragment;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return tabTitles[position];
	}
}
