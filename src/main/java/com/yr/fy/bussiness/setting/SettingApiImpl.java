/*
 * Implements each call by wrapping a remote method name, plus an argument bean when one is needed,
 * in an ApiRequest. That request goes to the inherited sendHttpRequest together with the listener,
 * a Gson type for the expected ApiResponse payload, and GET. Nothing is returned, so the outcome
 * reaches the caller only through the listener. Integer parameters are first copied into small
 * request beans so each request carries a single arguments object.
 */
package com.yr.fy.bussiness.setting;

import com.google.gson.reflect.TypeToken;
import com.yr.fy.bussiness.ApiRequest;
import com.yr.fy.bussiness.ApiResponse;
import com.yr.fy.bussiness.BaseApiImpl;
import com.yr.fy.bussiness.DefaultAppActionListener;
import com.yr.fy.module.FeedBackRequestBean;
import com.yr.fy.module.entities.BlackListResponseBean;
import com.yr.fy.module.entities.CVResponseBean;
import com.yr.fy.module.entities.CancelBlackRequestBean;
import com.yr.fy.module.entities.CancelBlackResponseBean;
import com.yr.fy.module.entities.FeedBackResponseBean;
import com.yr.fy.module.entities.PageRequestBean;
import com.yr.fy.util.HttpEngine;

public class SettingApiImpl extends BaseApiImpl implements SettingApi {
    @Override
    public void checkVersion(DefaultAppActionListener defaultAppActionListener) {
        // No arguments are set for the version check, so the request carries only its method name.
        ApiRequest<String> request = new ApiRequest<>();
        request.setMethod("findVer");
        sendHttpRequest(defaultAppActionListener, request,
                new TypeToken<ApiResponse<CVResponseBean>>() {
                }.getType(), HttpEngine.SEND_METHOD.GET);
    }

    @Override
    public void addFeedBack(FeedBackRequestBean feedBackRequestBean, DefaultAppActionListener defaultAppActionListener) {
        ApiRequest<FeedBackRequestBean> request = new ApiRequest<>();
        request.setMethod("addFeedBack");
        request.setArguments(feedBackRequestBean);
        // The empty anonymous TypeToken subclass keeps the generic
        // ApiResponse<FeedBackResponseBean> type at runtime, which a plain class literal would
        // lose to erasure.
        sendHttpRequest(defaultAppActionListener, request, new TypeToken<ApiResponse<FeedBackResponseBean>>() {
        }.getType(), HttpEngine.SEND_METHOD.GET);
    }

    @Override
    public void getBlackList(DefaultAppActionListener defaultAppActionListener,int page) {
        // A page number such as 2 goes out as a PageRequestBean with page 2; no range check is
        // made here.
        PageRequestBean pageRequestBean = new PageRequestBean();
        pageRequestBean.setPage(page);
        ApiRequest<PageRequestBean> request = new ApiRequest<>();
        request.setMethod("blackList");
        request.setArguments(pageRequestBean);
        sendHttpRequest(defaultAppActionListener, request, new TypeToken<ApiResponse<BlackListResponseBean>>() {
        }.getType(), HttpEngine.SEND_METHOD.GET);
    }

    @Override
    public void cancelBlack(DefaultAppActionListener defaultAppActionListener,int blackID) {
        CancelBlackRequestBean cancelBlackRequestBean = new CancelBlackRequestBean();
        cancelBlackRequestBean.setBlackID(blackID);
        ApiRequest<CancelBlackRequestBean> request = new ApiRequest<>();
        request.setMethod("cancelBlack");
        request.setArguments(cancelBlackRequestBean);
        sendHttpRequest(defaultAppActionListener, request, new TypeToken<ApiResponse<CancelBlackResponseBean>>() {
        }.getType(), HttpEngine.SEND_METHOD.GET);
    }
}
