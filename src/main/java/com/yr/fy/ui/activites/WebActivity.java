/*
 * Shows a web page whose URL comes from the launching intent's "ARGUMENT" extra, rendered at half
 * text size.
 */
package com.yr.fy.ui.activites;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.Bind;

import com.yr.fy.R;
import com.yr.fy.base.BaseActivity;

public class WebActivity extends BaseActivity {

    @Bind(R.id.wv)
    WebView wv;

    private String webUrl;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setLayoutId(R.layout.activity_web);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        webUrl = getIntent().getStringExtra("ARGUMENT");
        WebSettings settings = wv.getSettings();
        // Text zoom is a percentage, so 50 draws text at half its normal size.
        settings.setTextZoom(50);
        wv.loadUrl(webUrl);
    }
}
