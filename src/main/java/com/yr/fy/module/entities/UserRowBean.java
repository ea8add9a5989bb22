package com.yr.fy.module.entities;

/**
 * The user fields a row of a user list shows; each list's item adds its own fields.
 */
public abstract class UserRowBean {
    private String userID;
    private String avatar;
    private String nickname;
    private String sex;
    private String constellation;

    public String getUserID() {
        return userID;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSex() {
        return sex;
    }

    public String getConstellation() {
        return constellation;
    }
}
