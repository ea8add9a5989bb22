/*
 * Row bean holding a title string; its initializer stamps SHOW_CAPTION as the view type on every
 * new instance, before any constructor body runs.
 */
package com.yr.fy.module.entities;

import com.yr.fy.base.Constant;

public class Caption extends BaseViewBean {

    private String title;

    {
        VIEW_TYPE = Constant.RECYCLERVIEW_ITEM_TYPE.SHOW_CAPTION;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
