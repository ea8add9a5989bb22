/*
 * Only shows the reward layout; onInit has nothing to set up, so all content comes from the layout
 * file.
 */
package com.yr.fy.ui.activites;

import android.os.Bundle;

import com.yr.fy.R;
import com.yr.fy.base.BaseActivity;

public class RewardActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.activity_reward);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {

    }
}
