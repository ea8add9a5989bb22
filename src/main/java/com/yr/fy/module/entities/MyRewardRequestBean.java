/*
 * Reward query arguments: just a page number, 0 until set.
 */
package com.yr.fy.module.entities;

public class MyRewardRequestBean {
    private int page;

    public void setPage(int page) {
        this.page = page;
    }
}
