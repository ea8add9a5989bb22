package com.yr.fy.ui.animators;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;

/**
 * Item animator of the show lists; the lists set its add and remove durations.
 */
public class IndexItemAnimator extends DefaultItemAnimator {

    public IndexItemAnimator(Context context) {
        super();
    }
}
