/*
 * Common share fields, extended by each feed's item type and by the detail. Counters, payment
 * status, shits and the author's nickname, avatar and sex have setters, so a list row can be
 * updated in place after a like, comment or payment instead of being reloaded. Identity fields
 * such as userID and shareID, and type, have only getters.
 */
package com.yr.fy.module.entities;

import com.yr.fy.module.entities.image.ImagesParams;

/**
 * Fields every share item has; the price is left to the subclasses, as its type differs.
 */
public abstract class ShareItemBean extends ImagesParams {
    private long userID;
    private long shareID;
    private String nickname;
    private String avatar;
    private int sex;
    private String constellation;
    private String publishTime;
    private String title;
    private String address;
    /**
     * likeSize, commentSize and paySize are ints that default to 0. Their setters replace the
     * value, so callers compute the new count themselves: 4 likes plus one is set as 5.
     */
    private int likeSize;
    private int commentSize;
    private int paySize;
    private int payStatus;
    private int type;
    /**
     * videos is one String, not a list.
     */
    private String videos;
    private boolean shits;

    public long getUserID() {
        return userID;
    }

    public long getShareID() {
        return shareID;
    }

    public String getNickname() {
        return nickname;
    }

    /**
     * nickname, avatar and sex can be overwritten, so a row can take newer profile data without a
     * reload.
     */
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getConstellation() {
        return constellation;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    public int getLikeSize() {
        return likeSize;
    }

    public void setLikeSize(int likeSize) {
        this.likeSize = likeSize;
    }

    public int getCommentSize() {
        return commentSize;
    }

    public void setCommentSize(int commentSize) {
        this.commentSize = commentSize;
    }

    public int getPaySize() {
        return paySize;
    }

    public void setPaySize(int paySize) {
        this.paySize = paySize;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public int getType() {
        return type;
    }

    public String getVideos() {
        return videos;
    }

    public boolean isShits() {
        return shits;
    }

    public void setShits(boolean shits) {
        this.shits = shits;
    }
}
