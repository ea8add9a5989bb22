package com.yr.fy.module.entities;

import java.io.Serializable;

/**
 * A page of a user's list; Serializable as some of these travel in intents.
 */
public abstract class UserPageRequestBean implements Serializable {
    private long userID;
    private int page;
    private int pageNum;

    public long getUserID() {
        return userID;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }
}
