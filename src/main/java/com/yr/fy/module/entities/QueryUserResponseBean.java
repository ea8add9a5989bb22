/*
 * User profile query result. Every UserInfo field is a String, height and weight too, so numeric
 * values arrive as text and sex differs from ProfileBean's int.
 */
package com.yr.fy.module.entities;

public class QueryUserResponseBean {
    private UserInfo userInfo;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * Apart from avatar, its fields match UpdateUserRequestBean's one for one, so a value shown
     * here can be sent back under the same name.
     */
    public static class UserInfo {
        private String avatar;
        private String nickname;
        private String signature;
        private String sex;
        private String city;
        private String height;
        private String weight;
        private String school;
        private String job;
        private String constellation;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getSignature() {
            return signature;
        }

        public String getSex() {
            return sex;
        }

        public String getCity() {
            return city;
        }

        public String getHeight() {
            return height;
        }

        public String getWeight() {
            return weight;
        }

        public String getSchool() {
            return school;
        }

        public String getJob() {
            return job;
        }

        public String getConstellation() {
            return constellation;
        }
    }
}
