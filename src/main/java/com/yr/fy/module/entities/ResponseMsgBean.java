/*
 * Response holding only a msg String, null if the key is absent.
 */
package com.yr.fy.module.entities;

public class ResponseMsgBean {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
