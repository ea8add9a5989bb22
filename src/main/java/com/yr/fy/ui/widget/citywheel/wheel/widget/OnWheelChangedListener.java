package com.yr.fy.ui.widget.citywheel.wheel.widget;

/**
 * 监听WheelView滚动
 */
public interface OnWheelChangedListener {
    /**
     * 响应值改变事件
     * @param wheel
     * @param oldValue
     * @param newValue
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
