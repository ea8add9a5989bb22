/*
 * Album list query arguments; userID is a String here but a long in other beans.
 */
package com.yr.fy.module.entities;

public class AlbumListRequestBean {
    private String userID;

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
