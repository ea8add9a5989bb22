/*
 * Query for one share's shits list by page. It is Serializable, so it can be passed as an intent
 * extra.
 */
package com.yr.fy.module.entities;

import java.io.Serializable;

public class ShitsListRequestBean implements Serializable {
    private long shareID;
    private int page;

    public void setShareID(long shareID) {
        this.shareID = shareID;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
