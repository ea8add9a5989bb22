/*
 * Only private fields and getters, so the values can be filled only reflectively, as by
 * deserialisation. Code holding a ProfileBean cannot change them.
 */
package com.yr.fy.module.entities;

/**
 * The profile header both home pages show; each page's MyInfo adds its own fields.
 */
public abstract class ProfileBean {
    private String avatar;
    private String backgroundImageUrl;
    private String nickname;
    /**
     * sex is an int here but a String in QueryUserResponseBean.UserInfo, so one cannot be assigned
     * to the other directly.
     */
    private int sex;
    private String signature;
    /**
     * Counts are ints, 0 when absent from the data.
     */
    private int followerCount;
    private int followingCount;
    private int shareCount;

    public String getAvatar() {
        return avatar;
    }

    public String getBackgroundImageUrl() {
        return backgroundImageUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public String getSignature() {
        return signature;
    }

    public int getFollowerCount() {
        return followerCount;
    }

    public int getFollowingCount() {
        return followingCount;
    }

    public int getShareCount() {
        return shareCount;
    }
}
