package com.yr.fy.module.entities;

/**
 * type 0 is a share; long so that both the int and the long literals of the callers fit.
 */
public class PraiseRequestBean {
    private long type;
    private long id;

    public void setType(long type) {
        this.type = type;
    }

    public void setId(long id) {
        this.id = id;
    }
}
