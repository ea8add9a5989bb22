/*
 * Supplies the three pages of the index pager, ShowsFragment, ReleaseFragment and
 * NightTalkFragment in that order, with titles taken from tabTitles at the same index.
 * FragmentStatePagerAdapter calls getItem to build a page only when it holds none for that
 * position, and it keeps the saved state of pages it removes.
 */
package com.yr.fy.module.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;

import com.yr.fy.ui.fragments.NightTalkFragment;
import com.yr.fy.ui.fragments.ReleaseFragment;
import com.yr.fy.ui.fragments.ShowsFragment;

/**
 * @ClassName: IndexFragmentAdapter
 *
 */
public class IndexFragmentAdapter extends FragmentStatePagerAdapter {

    private Context context;
    /**
     * Must stay equal to the length of tabTitles, because getPageTitle indexes the array directly
     * for every position below this count.
     */
    private final int PAGE_COUNT = 3;
    private String tabTitles[] = new String[] { "秀场","发布","夜话"};

    public IndexFragmentAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }


    /**
     * Always returns null.
     */
    public View getTabView(int position) {
        return null;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public Fragment getItem(int position) {

        // Positions outside 0 to 2 leave this null, and it is returned as is.
        Fragment fragment = null;

        if(position == 0){
            fragment = new ShowsFragment();
        } else if(position == 1){
            fragment = new ReleaseFragment();
        }
        if(position == 2){
            fragment = new NightTalkFragment();
        }

        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }
}
