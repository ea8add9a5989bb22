/*
 * Sends error-level messages through android.util.Log.
 */
package com.yr.fy.util;

import android.util.Log;

/**
 * Log wrapper.
 */
public class L {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
