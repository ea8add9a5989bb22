// Plain stand-in for the analytics SDK's agent: page resume/pause reports go nowhere here.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
