package com.yr.fy.bussiness;

import com.yr.fy.base.MCache;

/**
 * Request envelope; Gson serialises it whole, so the field names are the JSON keys. The token is
 * taken when the request is made, and is the only thing that tells the server who is calling.
 */
public class ApiRequest<T> {
    private String method;
    private T arguments;
    private String token = MCache.getToken();

    public void setMethod(String method) {
        this.method = method;
    }

    public void setArguments(T arguments) {
        this.arguments = arguments;
    }
}
