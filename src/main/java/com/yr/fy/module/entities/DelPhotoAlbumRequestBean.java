/*
 * Delete arguments carrying one pid as a String; if unset, it stays null.
 */
package com.yr.fy.module.entities;

public class DelPhotoAlbumRequestBean {
    private String pid;

    public void setPid(String pid) {
        this.pid = pid;
    }
}
