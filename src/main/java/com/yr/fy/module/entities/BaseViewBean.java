/*
 * Base for list-row beans: holds one int view-type code, which subclasses here stamp when they are
 * constructed.
 */
package com.yr.fy.module.entities;

public class BaseViewBean {

    protected int VIEW_TYPE;

    public int getVIEW_TYPE() {
        return VIEW_TYPE;
    }

    public void setVIEW_TYPE(int VIEW_TYPE) {
        this.VIEW_TYPE = VIEW_TYPE;
    }
}
