/*
 * Profile edit arguments, one String setter per field, matching QueryUserResponseBean.UserInfo
 * except for avatar. A bean reused for a second edit still holds the first value, so both would be
 * sent; a new bean per edit keeps the request to one field.
 */
package com.yr.fy.module.entities;

/**
 * Gson leaves out null fields, so only the field that was set is sent and changed.
 */
public class UpdateUserRequestBean {
    private String nickname;
    private String signature;
    /**
     * sex is a String here, as in UserInfo, unlike ProfileBean's int.
     */
    private String sex;
    private String city;
    private String height;
    private String weight;
    private String school;
    private String job;
    private String constellation;

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }
}
