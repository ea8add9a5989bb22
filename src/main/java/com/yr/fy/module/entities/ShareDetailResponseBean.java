/*
 * Share detail result with comments in two places, a top-level list and one inside ShareDetail,
 * both of type Comment. ShareDetail adds a String price, its comments and the likeInfo avatars to
 * the common share fields.
 */
package com.yr.fy.module.entities;

import java.io.Serializable;
import java.util.List;

/**
 * ShareDetail travels in intents, so it and the items it holds are Serializable.
 * Its price is a String, unlike the feeds' float.
 */
public class ShareDetailResponseBean {
    private ShareDetail shareDetail;
    /**
     * Separate from ShareDetail's own comment list; either may be null when its key is missing.
     */
    private List<Comment> comment;

    public ShareDetail getShareDetail() {
        return shareDetail;
    }

    public List<Comment> getComment() {
        return comment;
    }

    public static class ShareDetail extends ShareItemBean {
        private String price;
        private List<Comment> comment;
        private List<LikeInfo> likeInfo;

        public String getPrice() {
            return price;
        }

        public List<Comment> getComment() {
            return comment;
        }

        public List<LikeInfo> getLikeInfo() {
            return likeInfo;
        }
    }

    /**
     * One comment row: author data, its content and a separate cNickname; id is a long.
     */
    public static class Comment implements Serializable {
        private long id;
        private int sex;
        private String avatar;
        private String nickname;
        private String constellation;
        /**
         * publishTime is kept as text; nothing here parses it.
         */
        private String publishTime;
        private String cNickname;
        private String content;

        public long getId() {
            return id;
        }

        public int getSex() {
            return sex;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getConstellation() {
            return constellation;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public String getcNickname() {
            return cNickname;
        }

        public String getContent() {
            return content;
        }
    }

    /**
     * Each like holds only an avatar, so likes can show faces but not names.
     */
    public static class LikeInfo implements Serializable {
        private String avatar;

        public String getAvatar() {
            return avatar;
        }
    }
}
