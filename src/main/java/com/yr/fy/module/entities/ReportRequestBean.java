/*
 * Report arguments: content text, the shareID as a long and an int type. It has only setters.
 */
package com.yr.fy.module.entities;

public class ReportRequestBean {
    private String content;
    private long shareID;
    private int type;

    public void setContent(String content) {
        this.content = content;
    }

    public void setShareID(long shareID) {
        this.shareID = shareID;
    }

    public void setType(int type) {
        this.type = type;
    }
}
