package com.yr.fy.ui.widget.citywheel.wheel.widget;

/**
 * 监听WheelView点击事件
 */
public interface OnWheelClickedListener {
    /**
     * 点击item
     * @param wheel
     * @param itemIndex
     */
    void onItemClicked(WheelView wheel, int itemIndex);
}
