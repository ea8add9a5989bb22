package com.yr.fy.ui.widget.citywheel.wheel.widget;

/**
 * wheelview的适配器接口
 */
public interface WheelAdapter {
    /**
     * 获取item数量
     * @return the count of wheel items
     */
    public int getItemsCount();
    
    /**
     * 根据index获取item数据
     * @param index    the item index
     * @return the wheel item text
     */
    public String getItem(int index);
    
    /**
     * 获取数据的最大长度
     * @return the maximum length of item texts
     */
    public int getMaximumLength();
}
