/*
 * Shows a static statement screen. onInit makes the toolbar white, sets the title text and colour,
 * and gives the toolbar a return icon that closes the screen.
 */
package com.yr.fy.ui.activites;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.yr.fy.R;
import com.yr.fy.base.BaseActivity;

public class ResponseActivity extends BaseActivity {
    /**
     * These fields are package-private so the generated ResponseActivity$$ViewBinder can assign
     * and clear them.
     */
    @Bind(R.id.toolbar)
    Toolbar toolBar;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.activity_response);
        super.onCreate(savedInstanceState);
    }
    @Override
    protected void onInit(Bundle savedInstanceState) {
        toolBar.setBackgroundResource(R.color.white);
        tv_title.setText(getString(R.string.setting_response_statement));
        tv_title.setTextColor(getResources().getColor(R.color.setting_title));
        // Navigation only finishes this activity, with no result set.
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ResponseActivity.this.finish();
            }
        });
        toolBar.setNavigationIcon(R.mipmap.icon_return);
    }
}
