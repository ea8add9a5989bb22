/*
 * Collects Hot entries into one row bean tagged SHOW_HOT, the same code each Hot item stamps on
 * itself.
 */
package com.yr.fy.module.entities;

import com.yr.fy.base.Constant;

import java.util.ArrayList;
import java.util.List;

/**
 * "热门"CardView
 */
public class Hots extends BaseViewBean {

    private List<ShowResponseBean.Hot> hotList = new ArrayList<>();

    {
        VIEW_TYPE = Constant.RECYCLERVIEW_ITEM_TYPE.SHOW_HOT;
    }

    public void addHot(ShowResponseBean.Hot hot) {
        hotList.add(hot);
    }

    /**
     * Returns the live backing list, never null; edits through it change this bean.
     */
    public List<ShowResponseBean.Hot> getHotsList() {
        return hotList;
    }

}
