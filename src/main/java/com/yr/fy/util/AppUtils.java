/*
 * Login and identity helpers: the logged-in flag comes from the SPUtils preferences file, the
 * current user id comes from MCache, and the login screen is started with a plain intent.
 */
package com.yr.fy.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.yr.fy.base.Constant;
import com.yr.fy.base.MCache;
import com.yr.fy.ui.activites.LoginActivity;

public class AppUtils {

    public static boolean isLogin(Context context) {
        // The cast to Boolean holds because the default false makes SPUtils.get read the key as a
        // boolean.
        return (Boolean) SPUtils.get(context, Constant.PREF_LOGIN, false);
    }

    public static void jumpToLogin(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    /**
     * True when userID is the logged-in user's id.
     */
    public static boolean isMe(Context context, long userID) {
        return userID == MCache.getUserId();
    }

    /**
     * android:versionName of the manifest.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // The caller gets null when the package lookup fails.
            return null;
        }
    }
}
