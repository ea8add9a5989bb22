/*
 * Wraps a backend reply: status "0" means success, msg carries the server text (also checked for
 * the token-error message), and data holds the typed payload.
 */
package com.yr.fy.bussiness;

/*
 * 后台接口返回的对象
 */
public class ApiResponse<T> {

    private String status;

    private T data;

    private String msg;

    public boolean isSuccess() {
        return status == null ? false : status.equals("0");
    }

    /*
     * token错误
     */
    public boolean isTokenError() {
        return msg == null ? false : msg.equals("token错误");
    }

    public T getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }
}
