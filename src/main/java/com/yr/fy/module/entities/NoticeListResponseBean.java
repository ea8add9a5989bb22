/*
 * Serializable response holding one summary record for each of five categories: SystemMessage,
 * TomeMessage, GiftMessage, MyAttentionMessage and NoticeMessage. Every summary type has the same
 * four fields, groupID, unreadNumber, time and content, exposed through getters only. The summary
 * types are inner classes, so serializing one also writes its enclosing NoticeListResponseBean,
 * which is why the outer class also implements Serializable.
 */
package com.yr.fy.module.entities;

import java.io.Serializable;

/**
 * Description: 通知列表
 */
public class NoticeListResponseBean implements Serializable {

    /**
     * No setters exist, so in plain Java only this class or reflection can fill these five fields;
     * any field left unset reads as null.
     */
    private SystemMessage systemMessage;
    private TomeMessage tomeMessage;
    private GiftMessage giftMessage;
    private MyAttentionMessage myattentionMessage;
    private NoticeMessage noticeMessage;

    public SystemMessage getSystemMessage() {
        return systemMessage;
    }

    public TomeMessage getTomeMessage() {
        return tomeMessage;
    }

    public GiftMessage getGiftMessage() {
        return giftMessage;
    }

    public MyAttentionMessage getMyattentionMessage() {
        return myattentionMessage;
    }

    public NoticeMessage getNoticeMessage() {
        return noticeMessage;
    }


    /**
     * Serializable inner class; each instance keeps a reference to its outer bean, and creating
     * one in code needs that outer instance.
     */
    public class NoticeMessage implements Serializable{
        private int groupID;
        /**
         * The ints default to 0 when not assigned, so an unset unreadNumber reads as 0.
         */
        private int unreadNumber;
        /**
         * Defaults to the four-letter text "null", not a null reference, so getTime returns that
         * string when no value was assigned.
         */
        private String time="null";
        private String content;

        public String getContent() {
            return content;
        }

        public String getTime() {
            return time;
        }

        public int getGroupID() {
            return groupID;
        }

        public int getUnreadNumber() {
            return unreadNumber;
        }
    }

    /**
     * This class and the three below share NoticeMessage's exact layout, including the "null" text
     * default for time and the outer-instance rule.
     */
    public class MyAttentionMessage implements Serializable{
        private int groupID;
        private int unreadNumber;
        private String time="null";
        private String content;

        public String getContent() {
            return content;
        }

        public String getTime() {
            return time;
        }

        public int getGroupID() {
            return groupID;
        }

        public int getUnreadNumber() {
            return unreadNumber;
        }
    }

    public class GiftMessage implements Serializable{
        private int groupID;
        private int unreadNumber;
        private String time="null";
        private String content;

        public String getContent() {
            return content;
        }

        public String getTime() {
            return time;
        }

        public int getGroupID() {
            return groupID;
        }

        public int getUnreadNumber() {
            return unreadNumber;
        }
    }

    public class TomeMessage implements Serializable{
        private int groupID;
        private int unreadNumber;
        private String time="null";
        private String content;

        public String getContent() {
            return content;
        }

        public String getTime() {
            return time;
        }

        public int getGroupID() {
            return groupID;
        }

        public int getUnreadNumber() {
            return unreadNumber;
        }
    }

    public class SystemMessage implements Serializable{
        private int groupID;
        private int unreadNumber;
        private String time="null";
        private String content;

        public String getContent() {
            return content;
        }

        public String getTime() {
            return time;
        }

        public int getGroupID() {
            return groupID;
        }

        public int getUnreadNumber() {
            return unreadNumber;
        }
    }

}
