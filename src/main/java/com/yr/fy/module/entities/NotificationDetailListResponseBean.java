/*
 * Response holding one list of detail entries per notification category, covering the same five
 * categories as the summary response. Each entry type is a static nested class extending BaseBean,
 * so every entry carries a readStatus string which, unlike every other field, has a setter.
 * SystemMessage carries only an ID, time and content. The Tome, Gift and Myattention entries add
 * share, user, avatar and photo data, and NoticeMessage adds a notice ID, title and URL.
 */
package com.yr.fy.module.entities;

import java.util.List;

/**
 * Description:通知详情响应数据Bean
 */
public class NotificationDetailListResponseBean {

    /**
     * These lists have no setters or defaults, so a category that was never assigned reads as null
     * rather than as an empty list, and callers must check before iterating.
     */
    private List<SystemMessage> systemMessage;
    private List<TomeMessage> tomeMessage;
    private List<GiftMessage> giftMessage;
    private List<MyattentionMessage> myattentionMessage;
    private List<NoticeMessage> noticeMessage;


    public List<SystemMessage> getSystemMessage() {
        return systemMessage;
    }

    public List<TomeMessage> getTomeMessage() {
        return tomeMessage;
    }

    public List<GiftMessage> getGiftMessage() {
        return giftMessage;
    }

    public List<MyattentionMessage> getMyattentionMessage() {
        return myattentionMessage;
    }

    public List<NoticeMessage> getNoticeMessage() {
        return noticeMessage;
    }

    /**
     * Static nested, so it can be created without an outer instance, unlike the summary types in
     * NoticeListResponseBean.
     */
    public static class SystemMessage extends BaseBean {
        //该条通知的ID
        private String messageID;
        //时间
        private String time;
        //消息文字
        private String content;

        public String getMessageID() {
            return messageID;
        }

        public String getContent() {
            return content;
        }

        public String getTime() {
            return time;
        }

    }

    /**
     * Holds shareID and userID as int, whereas GiftMessage holds the same two values as String, so
     * converting between them needs parsing.
     */
    public static class TomeMessage extends BaseBean {
        //该条通知的ID
        private String messageID;
        //动态的ID
        private int shareID;
        //动态发布者ID
        private int userID;
        //用户的头像URL
        private String avatar;
        //该条动态的图片URL数组
        private List<String> sharePhotos;
        //时间
        private String time;
        //消息文字
        private String content;

        public String getMessageID() {
            return messageID;
        }

        public String getContent() {
            return content;
        }

        public String getTime() {
            return time;
        }

        public int getUserID() {
            return userID;
        }

        public int getShareID() {
            return shareID;
        }

        public String getAvatar() {
            return avatar;
        }

        /**
         * Returns the stored list itself with no copy, or null when it was never assigned.
         */
        public List<String> getSharePhotos() {
            return sharePhotos;
        }
    }

    /**
     * Carries the same data as TomeMessage, but userID and shareID are typed as String; code that
     * handles both alike must convert, for example with Integer.parseInt on getShareID, and must
     * handle non-numeric text.
     */
    public static class GiftMessage extends BaseBean {
        //该条通知的ID
        private String messageID;
        //动态发布者ID
        private String userID;
        //动态的ID
        private String shareID;
        //用户的头像URL
        private String avatar;
        //该条动态的图片URL数组
        private List<String> sharePhotos;
        /**
         * Time is kept as text, and no format is enforced here.
         */
        private String time;
        //消息文字
        private String content;

        public String getMessageID() {
            return messageID;
        }

        public String getContent() {
            return content;
        }

        public String getUserID() {
            return userID;
        }

        public String getShareID() {
            return shareID;
        }

        public String getTime() {
            return time;
        }

        public String getAvatar() {
            return avatar;
        }

        public List<String> getSharePhotos() {
            return sharePhotos;
        }
    }

    /**
     * Field types match TomeMessage exactly, int IDs included, so the two can share handling code
     * without conversion.
     */
    public static class MyattentionMessage extends BaseBean {
        //该条通知的ID
        private String messageID;
        //动态的ID
        private int shareID;
        //动态发布者ID
        private int userID;
        //用户的头像URL
        private String avatar;
        //该条动态的图片URL数组
        private List<String> sharePhotos;
        //时间
        private String time;
        //消息文字
        private String content;

        public String getMessageID() {
            return messageID;
        }

        public String getContent() {
            return content;
        }

        public String getTime() {
            return time;
        }

        public int getUserID() {
            return userID;
        }

        public int getShareID() {
            return shareID;
        }

        public String getAvatar() {
            return avatar;
        }

        public List<String> getSharePhotos() {
            return sharePhotos;
        }

    }

    /**
     * Points the entry at a notice through an ID, title and URL, all strings, and carries no share
     * or user data.
     */
    public static class NoticeMessage extends BaseBean {
        //该条通知的ID
        private String messageID;
        //公告ID
        private String noticeID;
        //公告Title
        private String noticeTitle;
        //公告URL
        private String noticeUrl;
        //时间
        private String time;
        //消息文字
        private String content;

        public String getMessageID() {
            return messageID;
        }

        public String getContent() {
            return content;
        }

        public String getTime() {
            return time;
        }

        public String getNoticeID() {
            return noticeID;
        }

        public String getNoticeUrl() {
            return noticeUrl;
        }

        public String getNoticeTitle() {
            return noticeTitle;
        }
    }


    /**
     * Shared base for every entry type above; readStatus is the only value in this file that
     * callers can change after the entry is built.
     */
    public static class BaseBean {
        //消息读取状态
        private String readStatus;

        public String getReadStatus() {
            return readStatus;
        }

        /**
         * Only assigns the field on this entry; it has no other effect.
         */
        public void setReadStatus(String readStatus) {
            this.readStatus = readStatus;
        }
    }

}
