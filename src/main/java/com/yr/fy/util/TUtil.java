package com.yr.fy.util;

import android.widget.Toast;

public class TUtil {
    /**
     * Short toast through the context held by SPUtils.
     */
    public static void showToast(String msg) {
        Toast.makeText(SPUtils.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
