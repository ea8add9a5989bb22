/*
 * Status bar helpers: the height is read from the platform's dimension resource, and hiding sets
 * the window to fullscreen.
 */
package com.yr.fy.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.WindowManager;

public class StatusBarUtil {

    /**
     * The system's status_bar_height in pixels, 0 when it has none.
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resId = resources.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when no such resource exists, which makes the result 0.
        return resId > 0 ? resources.getDimensionPixelSize(resId) : 0;
    }

    public static void hideStatusBar(Activity activity) {
        // FLAG_FULLSCREEN takes effect on this activity's window only.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
