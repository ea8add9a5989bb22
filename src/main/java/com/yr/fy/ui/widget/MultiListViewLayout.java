package com.yr.fy.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Frame for one of the night-talk pages (the current issue's list or the history list); the
 * fragment slides and shows or hides it as a whole.
 */
public class MultiListViewLayout extends FrameLayout {

    public MultiListViewLayout(Context context) {
        super(context);
    }

    public MultiListViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiListViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
