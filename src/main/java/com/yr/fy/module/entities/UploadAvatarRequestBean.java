/*
 * Request bean that carries a single photo string, filled through its setter.
 */
package com.yr.fy.module.entities;

public class UploadAvatarRequestBean {
    private String photo;

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
