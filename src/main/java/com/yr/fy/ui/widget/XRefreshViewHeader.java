/*
 * Serves as the pull-down header view for XRefreshView and swaps its centred grey text as the
 * library reports each refresh state. The constructor sets the padding and starts on the
 * normal-state text; movement during the pull changes nothing.
 */
package com.yr.fy.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.andview.refreshview.HeaderCallback;

/**
 * Pull-down header of the night-talk history list: a line of text for each state.
 */
public class XRefreshViewHeader extends TextView implements HeaderCallback {

    public XRefreshViewHeader(Context context) {
        super(context);
        // 18 dp above and below, rounded: density 1.5 gives 27 px.
        int pad = Math.round(18 * context.getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        setGravity(Gravity.CENTER);
        setTextColor(Color.parseColor("#666666"));
        onStateNormal();
    }

    @Override
    public void onStateNormal() {
        setText("下拉刷新");
    }

    @Override
    public void onStateReady() {
        setText("松开刷新");
    }

    @Override
    public void onStateRefreshing() {
        setText("正在刷新...");
    }

    @Override
    public void onStateFinish() {
        setText("刷新完成");
    }

    @Override
    public void onHeaderMove(double percent, int offsetY) {
    }

    @Override
    public int getHeaderHeight() {
        // Reads the measured height, so it is 0 until the view has been measured.
        return getMeasuredHeight();
    }
}
