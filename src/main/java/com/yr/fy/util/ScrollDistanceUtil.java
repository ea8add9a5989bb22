/*
 * Estimates a RecyclerView's vertical scroll offset from its first visible child, assuming every
 * item has that child's height.
 */
package com.yr.fy.util;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ScrollDistanceUtil {

    //获取滑动距离
    public static int getScrolledDistance(RecyclerView recyclerView) {
        // Requires a LinearLayoutManager; any other layout manager makes this cast throw.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // For example, position 2, height 100 and decorated bottom 40 give 3 * 100 - 40 = 260.
        View firstVisibleItem = layoutManager.getChildAt(0);

        if (null == firstVisibleItem) {
            return 0;//解决数据为空时崩溃
        }
        //获取第一个可见位置
        int mFirstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        //获取每个item 的高度
        int mFirstItemHeight = firstVisibleItem.getHeight();
        //获取第一个可见viewItem底部的值
        int mFirstItemBottom = layoutManager.getDecoratedBottom(firstVisibleItem);
        //获取当前显示在屏幕上第一个item 不可见的item 数量
        int mScrollItemCount = mFirstVisiblePosition + 1;
        //滚动距离 = 不可见的item数量 * item高度 - 第一个可见item距离item底部的值
        return mScrollItemCount * mFirstItemHeight - mFirstItemBottom;
    }
}
