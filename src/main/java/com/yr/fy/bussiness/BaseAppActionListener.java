/*
 * Callbacks a business call reports through: onPretreat before it starts, onSuccess or onFail with
 * the outcome, then onFinish.
 */
package com.yr.fy.bussiness;

/**
 * 业务类接口
 */
public interface BaseAppActionListener {
    void onPretreat();

    void onFinish();

    /**
     * 注册业务运行成功时类方法
     */
    void onSuccess(ApiResponse apiResponse);

    /**
     * 业务运行失败时调用
     */
    void onFail(BaseAppAction.BaseAppActionError baseAppActionError, String msg);
}
