/*
 * Pairs two More entries into one row bean tagged SHOW_MORE, the same code each More sets in its
 * own constructor.
 */
package com.yr.fy.module.entities;

import com.yr.fy.base.Constant;

/**
 * Description: more中两个一组展示
 */
public class More4Two extends BaseViewBean {

    {
        VIEW_TYPE = Constant.RECYCLERVIEW_ITEM_TYPE.SHOW_MORE;
    }

    private ShowResponseBean.More more1;
    private ShowResponseBean.More more2;

    public ShowResponseBean.More getMore1() {
        return more1;
    }

    public void setMore1(ShowResponseBean.More more1) {
        this.more1 = more1;
    }

    /**
     * Stays null until it is set, so a row built with only one entry has no second item and
     * callers must check before use.
     */
    public ShowResponseBean.More getMore2() {
        return more2;
    }

    public void setMore2(ShowResponseBean.More more2) {
        this.more2 = more2;
    }
}
