/*
 * Defriend arguments: a single long userID, set through its only setter.
 */
package com.yr.fy.module.entities;

public class DefriendRequestBean {
    private long userID;

    public void setUserID(long userID) {
        this.userID = userID;
    }
}
