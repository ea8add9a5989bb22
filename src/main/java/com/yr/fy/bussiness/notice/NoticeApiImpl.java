/*
 * Builds notice requests as ApiRequest objects and sends them by GET through BaseApiImpl.
 */
package com.yr.fy.bussiness.notice;

import com.google.gson.reflect.TypeToken;
import com.yr.fy.bussiness.ApiRequest;
import com.yr.fy.bussiness.ApiResponse;
import com.yr.fy.bussiness.BaseApiImpl;
import com.yr.fy.bussiness.DefaultAppActionListener;
import com.yr.fy.module.entities.ReadMessageRequestBean;
import com.yr.fy.module.entities.RegRequestBean;
import com.yr.fy.module.entities.RegResponseBean;
import com.yr.fy.util.HttpEngine;

public class NoticeApiImpl extends BaseApiImpl implements NoticeApi {

    /**
     * Same RegCode request as LoginApiImpl.getRegCode. It is not part of NoticeApi, so only
     * callers holding a NoticeApiImpl reach it.
     */
    public void getRegCode(RegRequestBean regRequestBean, DefaultAppActionListener defaultAppActionListener) {
        ApiRequest<RegRequestBean> apiRequest = new ApiRequest<RegRequestBean>();
        apiRequest.setMethod("RegCode");
        apiRequest.setArguments(regRequestBean);
        sendHttpRequest(defaultAppActionListener, apiRequest, new TypeToken<ApiResponse<RegResponseBean>>(){}.getType(), HttpEngine.SEND_METHOD.GET);
    }

    /**
     * The two ids travel in a ReadMessageRequestBean under the method name readMessage.
     */
    @Override
    public void readMessage(int messageID, int groupID) {
        ApiRequest<ReadMessageRequestBean> apiRequest = new ApiRequest<ReadMessageRequestBean>();
        apiRequest.setMethod("readMessage");
        ReadMessageRequestBean readMessageRequestBean = new ReadMessageRequestBean();
        readMessageRequestBean.setMessageID(messageID);
        readMessageRequestBean.setGroupID(groupID);
        apiRequest.setArguments(readMessageRequestBean);
        // With a null listener the reply is decoded but never parsed, and no callback runs.
        sendHttpRequest(null, apiRequest, new TypeToken<ApiResponse<RegResponseBean>>(){}.getType(), HttpEngine.SEND_METHOD.GET);
    }


}
