/*
 * Request payload carrying one int blackID, which reads as 0 until it is set.
 */
package com.yr.fy.module.entities;

public class CancelBlackRequestBean {
    private int blackID;

    public int getBlackID() {
        return blackID;
    }

    public void setBlackID(int blackID) {
        this.blackID = blackID;
    }
}
