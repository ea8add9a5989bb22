package com.yr.fy.ui.activites;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Menu;
import android.view.WindowManager;

import com.yr.fy.R;
import com.yr.fy.base.BaseActivity;
import com.yr.fy.ui.fragments.HomePageInfoFragment;
import com.yr.fy.util.L;

/**
 * Hosts one fragment picked by the "pageType" extra; only types 1 and 2 (another user's page and
 * one's own, both the home page info fragment) add anything.
 */
public class FragmentContainerActivity extends BaseActivity {

    private final String TAG = FragmentContainerActivity.class.getSimpleName();

    private long userID;

    private int pageType;

    private  boolean isShits;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Lets the window draw past the screen limits.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        setLayoutId(R.layout.activity_with_fragment_container);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {

        // Defaults to 0 when the "userID" extra is missing.
        userID = getIntent().getLongExtra("userID", 0);

        L.e(TAG, "userID = " + userID);

        pageType =getIntent().getIntExtra("pageType",0);

        isShits=getIntent().getBooleanExtra("release_share_is_shits",false);

        // Any other pageType, including the default 0, leaves the container empty. A recreated
        // activity gets its fragment back from the saved state, so none is added then.
        if ((pageType == 1 || pageType == 2) && savedInstanceState == null) {
            HomePageInfoFragment homePageInfoFragment = new HomePageInfoFragment();
            Bundle bundle = new Bundle();
            bundle.putLong("userID", userID);
            L.e(TAG, "pageType = 1 userID = " + userID);
            bundle.putBoolean("release_share_is_shits", isShits);
            homePageInfoFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().add(R.id.container, homePageInfoFragment, "homepage").commit();
        }


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
