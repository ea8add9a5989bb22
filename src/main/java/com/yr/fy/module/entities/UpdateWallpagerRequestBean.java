/*
 * Request bean that carries a single photo string, filled through its setter.
 */
package com.yr.fy.module.entities;

public class UpdateWallpagerRequestBean {
    private String photo;

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
