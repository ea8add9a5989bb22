/*
 * Request bean that holds an array of photo strings, read and written through plain accessors.
 */
package com.yr.fy.module.entities;

public class UploadAlbumRequestBean {
    private String[] photo;

    public String[] getPhoto() {
        return photo;
    }

    public void setPhoto(String[] photo) {
        this.photo = photo;
    }
}
