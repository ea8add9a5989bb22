/*
 * Read message arguments: messageID and groupID as ints, each 0 until set.
 */
package com.yr.fy.module.entities;

public class ReadMessageRequestBean {
    private int messageID;
    private int groupID;

    public void setMessageID(int messageID) {
        this.messageID = messageID;
    }

    public void setGroupID(int groupID) {
        this.groupID = groupID;
    }
}
