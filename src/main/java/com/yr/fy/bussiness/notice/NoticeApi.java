/*
 * Package-private contract for marking a message in a group as read.
 */
package com.yr.fy.bussiness.notice;

interface NoticeApi {

    public void readMessage(int messageID, int groupID);

}
