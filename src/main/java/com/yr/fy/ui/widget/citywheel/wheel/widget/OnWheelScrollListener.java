package com.yr.fy.ui.widget.citywheel.wheel.widget;

/**
 *滚动回调事件
 */
public interface OnWheelScrollListener {
    /**
     * 滚动开始
     * @param wheel
     */
    void onScrollingStarted(WheelView wheel);

    /**
     * 滚动结束
     * @param wheel
     */
    void onScrollingFinished(WheelView wheel);
}
