/*
 * Sends the isAllowRed check through BaseApiImpl.
 */
package com.yr.fy.bussiness.release;

import com.google.gson.reflect.TypeToken;
import com.yr.fy.bussiness.ApiRequest;
import com.yr.fy.bussiness.ApiResponse;
import com.yr.fy.bussiness.BaseApiImpl;
import com.yr.fy.bussiness.DefaultAppActionListener;
import com.yr.fy.util.HttpEngine;

public class ReleaseApiImpl extends BaseApiImpl implements ReleaseApi {

    /**
     * No arguments are set. The request goes by POST as plain JSON with no DES step, and the reply
     * is read as ApiResponse<Integer>.
     */
    @Override
    public void checkRedEnvelop(DefaultAppActionListener defaultAppActionListener) {
        ApiRequest<String> apiRequest = new ApiRequest<String>();
        apiRequest.setMethod("isAllowRed");
        sendHttpRequest(defaultAppActionListener, apiRequest, new TypeToken<ApiResponse<Integer>>(){}.getType(), HttpEngine.SEND_METHOD.POST);
    }
}
