/*
 * Publish arguments. photo is a String array, so a list of paths goes through toArray first.
 * content, city and address are Strings, and type is an int.
 */
package com.yr.fy.module.entities;

public class ShareRequestBean {
    private String[] photo;
    private String content;
    private int type;
    private String city;
    private String address;

    public void setPhoto(String[] photo) {
        this.photo = photo;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
