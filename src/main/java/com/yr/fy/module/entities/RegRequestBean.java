/*
 * Registration arguments: one mobile number as a String, null until set.
 */
package com.yr.fy.module.entities;

public class RegRequestBean {
    private String mobile;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
