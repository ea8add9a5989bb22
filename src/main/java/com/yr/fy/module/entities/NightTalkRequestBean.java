/*
 * Request payload carrying one int issn, which reads as 0 until it is set.
 */
package com.yr.fy.module.entities;

/**
 * Description:夜谈
 */
public class NightTalkRequestBean {
    private int issn;

    public int getIssn() {
        return issn;
    }

    public void setIssn(int issn) {
        this.issn=issn;
    }
}
