/*
 * Paged query arguments with a position. longitude and latitude are Strings, so the caller formats
 * the coordinates, and unset ones stay null.
 */
package com.yr.fy.module.entities;

public class PageRequestBean {
    private int page;
    private String longitude;
    private String latitude;

    public void setPage(int page) {
        this.page = page;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }
}
