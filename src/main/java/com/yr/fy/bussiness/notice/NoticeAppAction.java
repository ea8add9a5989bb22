/*
 * Entry for notice actions through handle with METHOD_TYPE_READMESSAGE. The reflected readMessage
 * converts its arguments and forwards them to a shared NoticeApiImpl.
 */
package com.yr.fy.bussiness.notice;

import com.yr.fy.bussiness.BaseAppAction;
import com.yr.fy.bussiness.DefaultAppActionListener;

public class NoticeAppAction extends BaseAppAction {
    private static NoticeAppAction instance;
    private static NoticeApi noticeApi = new NoticeApiImpl();
    public static String METHOD_TYPE_READMESSAGE = "readMessage";

    @Override
    protected String getClazz() {
        return this.getClass().getName();
    }

    public synchronized static BaseAppAction getInstance() {
        if (instance == null) {
            instance = new NoticeAppAction();
        }
        return instance;
    }

    /**
     * groupID is an Integer because handle matches boxed runtime classes. A non-numeric
     * messageIDStr makes parseInt throw, and handle reports that as LOCALLOGIC_ERROR. The listener
     * is not passed on, so finish never calls onFinish.
     */
    public void readMessage(DefaultAppActionListener defaultAppActionListener, String messageIDStr, Integer groupID) {
        int messageID = Integer.parseInt(messageIDStr);
        noticeApi.readMessage(messageID, groupID);
    }
}
