/*
 * Response holding one Qk record and a list of Bd entries, exposed both as public fields and
 * through getters. Qk and Bd are inner, non-static classes, so each instance is tied to an
 * enclosing NightTalkResponseBean, and plain Java code can create one only through an outer
 * instance. Both types carry issn and publishDate. Bd adds image, link, price, description, scan
 * and like counts, an owning user ID and a liked flag.
 */
package com.yr.fy.module.entities;

import java.util.List;

public class NightTalkResponseBean {

    /**
     * Public and mutable, so this is the same object getQk returns; it is null until assigned.
     */
    public Qk qk;

    public Qk getQk() {
        return qk;
    }

    /**
     * Public and mutable; it is null until assigned, and getBd then returns null too, so callers
     * must check before iterating.
     */
    public List<Bd> bd;

    public List<Bd> getBd() {
        return bd;
    }

    /**
     * Inner class: building one in code needs an enclosing bean, as in outer.new Qk().
     */
    public class Qk {

        private int issn;
        private String publishDate;
        private String dayInWeek;

        public int getIssn() {
            return issn;
        }

        public void setIssn(int issn) {
            this.issn = issn;
        }

        public String getPublishDate() {
            return publishDate;
        }

        public void setPublishDate(String publishDate) {
            this.publishDate = publishDate;
        }

        public String getDayInWeek() {
            return dayInWeek;
        }

        public void setDayInWeek(String dayInWeek) {
            this.dayInWeek = dayInWeek;
        }

    }

    /**
     * Also an inner class, so the same outer-instance rule applies when building entries for the
     * bd list.
     */
    public class Bd {
        /**
         * An int kept apart from the String image URLs below; nothing in this class links the two.
         */
        private int bigImgSrc;
        private int issn;
        private String publishDate;
        private int blogID;
        private String title;
        private String bigImageUrl;
        private String smallImageUrl;
        private String blogUrl;
        /**
         * Stored as a float, so fractional prices carry binary rounding; for example, 0.1f is not
         * exactly one tenth.
         */
        private float price;
        private String description;
        private int scanSize;
        private int likeSize;
        private long userID;
        private boolean likeBlog;

        public int getBigImgSrc() {
            return bigImgSrc;
        }

        public void setBigImgSrc(int bigImgSrc) {
            this.bigImgSrc = bigImgSrc;
        }

        public int getIssn() {
            return issn;
        }

        public void setIssn(int issn) {
            this.issn = issn;
        }

        public String getPublishDate() {
            return publishDate;
        }

        public void setPublishDate(String publishDate) {
            this.publishDate = publishDate;
        }

        public int getBlogID() {
            return blogID;
        }

        public void setBlogID(int blogID) {
            this.blogID = blogID;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getBigImageUrl() {
            return bigImageUrl;
        }

        public void setBigImageUrl(String bigImageUrl) {
            this.bigImageUrl = bigImageUrl;
        }

        public String getSmallImageUrl() {
            return smallImageUrl;
        }

        public void setSmallImageUrl(String smallImageUrl) {
            this.smallImageUrl = smallImageUrl;
        }

        public String getBlogUrl() {
            return blogUrl;
        }

        public void setBlogUrl(String blogUrl) {
            this.blogUrl = blogUrl;
        }

        public float getPrice() {
            return price;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getScanSize() {
            return scanSize;
        }

        public void setScanSize(int scanSize) {
            this.scanSize = scanSize;
        }

        public int getLikeSize() {
            return likeSize;
        }

        public void setLikeSize(int likeSize) {
            this.likeSize = likeSize;
        }

        public long getUserID() {
            return userID;
        }

        /**
         * Takes an int that is widened into the long field, so IDs above 2147483647 can be
         * returned by getUserID but cannot be set through this method.
         */
        public void setUserID(int userID) {
            this.userID = userID;
        }

        public boolean isLikeBlog() {
            return likeBlog;
        }

        public void setLikeBlog(boolean likeBlog) {
            this.likeBlog = likeBlog;
        }

    }
}
