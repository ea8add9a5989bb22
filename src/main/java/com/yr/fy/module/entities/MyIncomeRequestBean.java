/*
 * Income query arguments: just the page number, 0 when never set.
 */
package com.yr.fy.module.entities;

public class MyIncomeRequestBean {
    private int page;

    public void setPage(int page) {
        this.page = page;
    }
}
