/*
 * Registration result: token, IMToken and an int code, all read-only; code is 0 when absent.
 */
package com.yr.fy.module.entities;

public class RegResponseBean {
    private String token;
    private String IMToken;
    private int code;

    public String getToken() {
        return token;
    }

    public String getIMToken() {
        return IMToken;
    }

    public int getCode() {
        return code;
    }
}
