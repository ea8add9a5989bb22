/*
 * Request payload carrying one shareID string, which stays null until it is set.
 */
package com.yr.fy.module.entities;

public class DelShareRequestBean {

    private String shareID;

    public String getShareID() {
        return shareID;
    }

    public void setShareID(String shareID) {
        this.shareID = shareID;
    }
}
