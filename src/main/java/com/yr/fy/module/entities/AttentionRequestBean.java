/*
 * Attention request arguments naming one user by a long userID.
 */
package com.yr.fy.module.entities;

public class AttentionRequestBean {
    private long userID;

    public void setUserID(long userID) {
        this.userID = userID;
    }
}
