package com.yr.fy.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout that reports when a size change means the soft keyboard was shown (the
 * height shrank) or hidden (it grew back).
 */
public class InputMethodRelativeLayout extends RelativeLayout {
    private OnSizeChangedListener listener;

    public InputMethodRelativeLayout(Context context) {
        super(context);
    }

    public InputMethodRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSizeChangedListener(OnSizeChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The first layout (old height 0) is not a keyboard change.
        if (listener != null && oldh != 0 && h != oldh) {
            listener.onSizeChange(h < oldh, w, h);
        }
    }

    public interface OnSizeChangedListener {
        void onSizeChange(boolean keyboardShown, int w, int h);
    }
}
