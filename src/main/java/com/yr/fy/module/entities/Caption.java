package com.yr.fy.module.entities;

public class Caption extends BaseViewBean {

    private String title;

    {
        // Runs before any constructor body, so every Caption reports type 6.
        VIEW_TYPE = 6;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
