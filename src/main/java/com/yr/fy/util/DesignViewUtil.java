package com.yr.fy.util;

import android.support.design.widget.AppBarLayout;

/**
 * States of an AppBarLayout from the offset its OnOffsetChangedListener reports.
 */
public class DesignViewUtil {
    public static boolean isAppBarLayoutOpen(int verticalOffset) {
        return verticalOffset == 0;
    }

    public static boolean isAppBarLayoutClose(AppBarLayout appBarLayout, int verticalOffset) {
        return appBarLayout.getTotalScrollRange() == Math.abs(verticalOffset);
    }
}
