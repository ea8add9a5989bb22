/*
 * Result with ver and address as plain Strings, both read-only.
 */
package com.yr.fy.module.entities;

public class CVResponseBean {
    private String ver;
    private String address;

    public String getVer() {
        return ver;
    }

    public String getAddress() {
        return address;
    }
}
