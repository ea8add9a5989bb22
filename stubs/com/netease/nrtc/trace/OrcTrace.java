// Stands in for the RTC SDK's trace log: writes to logcat.
package com.netease.nrtc.trace;

import android.util.Log;

public final class OrcTrace {
    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
