/*
 * Runs once per process before any activity starts. It prepares shared state the screens rely on:
 * SPUtils gets its context and the ImageLoader singleton gets its configuration.
 */
package com.yr.fy.base;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.yr.fy.util.ImageLoaderUtil;
import com.yr.fy.util.SPUtils;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // The context-free SPUtils calls (MCache, UIHelper, TokenInvalidReceiver) use this context.
        SPUtils.init(this);
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
                .defaultDisplayImageOptions(ImageLoaderUtil.getDefaultOption())
                .build());
    }
}
