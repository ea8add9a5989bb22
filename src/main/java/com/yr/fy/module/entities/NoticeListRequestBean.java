/*
 * Request payload carrying one long publishTime; it has a setter but no getter, so reading the
 * value back needs reflection.
 */
package com.yr.fy.module.entities;

/**
 * Description: 通知列表
 */
public class NoticeListRequestBean {

    private long publishTime;

    public void setPublishTime(long publishTime){
        this.publishTime=publishTime;
    }

}
