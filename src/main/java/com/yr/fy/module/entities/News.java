/*
 * Collects ShowResponseBean.News entries into one row bean tagged SHOW_NEWS, the same code each
 * entry stamps on itself.
 */
package com.yr.fy.module.entities;

import com.yr.fy.base.Constant;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 最新
 */
public class News extends BaseViewBean {

    private List<ShowResponseBean.News> newList = new ArrayList<>();

    {
        VIEW_TYPE = Constant.RECYCLERVIEW_ITEM_TYPE.SHOW_NEWS;
    }

    public void addNew(ShowResponseBean.News news) {
        newList.add(news);
    }

    /**
     * Returns the live backing list, never null; edits through it change this bean.
     */
    public List<ShowResponseBean.News> getNewsList() {
        return newList;
    }

}
