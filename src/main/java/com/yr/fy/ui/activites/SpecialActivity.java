/*
 * Shows a fixed statement screen. Its layout id is set before super.onCreate. onInit restyles the
 * toolbar with a white background, sets the title text and colour from resources, and adds a back
 * icon whose click finishes the activity.
 */
package com.yr.fy.ui.activites;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.yr.fy.R;
import com.yr.fy.base.BaseActivity;

public class SpecialActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolBar;

    @Bind(R.id.tv_title)
    TextView tv_title;

    @Override
    public void onCreate(Bundle savedInstanceState){
        setLayoutId(R.layout.activity_special);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {

        toolBar.setBackgroundResource(R.color.white);
        tv_title.setTextColor(getResources().getColor(R.color.setting_title));
        tv_title.setText(getString(R.string.setting_special_statement));
        // Tapping the navigation icon only finishes this activity; nothing is returned to the
        // caller.
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view){
                SpecialActivity.this.finish();
            }
        });
        toolBar.setNavigationIcon(R.mipmap.icon_return);
    }
}
