/*
 * Generic reply holding status, data and msg. isSuccess is true only when status is exactly "0",
 * and a null status counts as failure.
 */
package com.yr.fy.bussiness;

public class BaseHttpApiResponse<T> {
    private String status;
    private T data;
    private String msg;

    public boolean isSuccess() {
        return this.status == null ? false : status.equals("0");
    }

    public T getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }
}
