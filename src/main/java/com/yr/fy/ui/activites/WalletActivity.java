/*
 * Wallet screen: a WalletFragmentAdapter supplies the pages of the CustomViewPager, and the tab
 * layout mirrors those pages through setupWithViewPager.
 */
package com.yr.fy.ui.activites;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;

import butterknife.Bind;

import com.yr.fy.R;
import com.yr.fy.base.BaseActivity;
import com.yr.fy.module.adapters.WalletFragmentAdapter;
import com.yr.fy.ui.widget.CustomViewPager;

/**
 * desc   : 钱包
 */

public class WalletActivity extends BaseActivity {
    @Bind(R.id.tl_wallet)
    TabLayout tl_wallet;
    @Bind(R.id.wallet_vp)
    CustomViewPager wallet_vp;


    private Bundle mBundle;
    private WalletFragmentAdapter mWalletFragmentAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setLayoutId(R.layout.activity_wallet_main);
        // The layout id is set ahead of super.onCreate, as in the other screens.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        mWalletFragmentAdapter = new WalletFragmentAdapter(getSupportFragmentManager(), this, mBundle);
        wallet_vp.setAdapter(mWalletFragmentAdapter);
        // The tabs are linked after the adapter is set, so they are built from its pages and
        // titles.
        tl_wallet.setupWithViewPager(wallet_vp);
    }
}
