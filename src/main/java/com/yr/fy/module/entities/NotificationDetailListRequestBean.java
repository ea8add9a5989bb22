package com.yr.fy.module.entities;

/**
 * Description:通知详情列表请求参数
 */
public class NotificationDetailListRequestBean {
    /**
     * Stays 0 when never set; there is no getter, so only serialization reads it.
     */
    private int page;

    public void setPage(int page) {
        this.page = page;
    }
}
