/*
 * Login arguments: cellphone and password as Strings, set separately and held in the object as
 * plain text.
 */
package com.yr.fy.module.entities;

public class LoginRequestBean {
    private String cellphone;
    private String password;

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
