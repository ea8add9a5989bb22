/*
 * Share detail query: a long shareID plus page and pageNum ints, both 0 if unset.
 */
package com.yr.fy.module.entities;

public class ShareDetailRequestBean {
    private long shareID;
    private int page;
    private int pageNum;

    public void setShareID(long shareID) {
        this.shareID = shareID;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }
}
