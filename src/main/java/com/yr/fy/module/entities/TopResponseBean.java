/*
 * Holds four ranking lists that are returned together: popularity, spending, income and newest
 * activity. Each list holds Top rows, and each row describes one user. The lists are public fields
 * and also have getter and setter pairs, so either route reads or replaces the same list. Top
 * keeps one user's profile and counters in private fields that are reached only through its
 * accessors. Nothing here fills, sorts or checks the lists, so any of them may be null until set.
 */
package com.yr.fy.module.entities;

import java.util.List;

public class TopResponseBean {

    /**
     * 人气榜
     */
    public List<Top> RankPopular;
    /**
     * 消费榜
     */
    public List<Top> RankCost;
    /**
     * 收入榜
     */
    public List<Top> RankMoney;
    /**
     * 最新活动
     */
    public List<Top> RankNew;

    public List<Top> getRankPopular() {
        return RankPopular;
    }

    public void setRankPopular(List<Top> rankPopular) {
        RankPopular = rankPopular;
    }

    public List<Top> getRankCost() {
        return RankCost;
    }

    public void setRankCost(List<Top> rankCost) {
        RankCost = rankCost;
    }

    public List<Top> getRankMoney() {
        return RankMoney;
    }

    public void setRankMoney(List<Top> rankMoney) {
        RankMoney = rankMoney;
    }

    public List<Top> getRankNew() {
        return RankNew;
    }

    public void setRankNew(List<Top> rankNew) {
        RankNew = rankNew;
    }

    /**
     * One ranked user's row: identity, display data, social counters and follow state. Some values
     * such as level and followingCount are kept as Strings beside int counters, so code reading
     * them must treat those as text.
     */
    public static class Top {
        private long userID;
        private String avatar;
        private String nickname;
        private int sex;
        private String level;
        private String constellation;
        private String followingCount;
        private int followingSize;
        /**
         * Two follow indicators sit side by side, the boolean is_attention and the int
         * attentionStatus. They are set independently, and nothing here keeps them in agreement.
         */
        private boolean is_attention;
        private int likeSize;
        /**
         * Spending and income totals are plain ints. A row does not record which ranking list it
         * came from, so the same type serves all four lists.
         */
        private int costCount;
        private int profitCount;
        private String authentication;
        // 关注的状态
        private int attentionStatus;

        public long getUserID() {
            return userID;
        }

        public void setUserID(int userID) {
            this.userID = userID;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getConstellation() {
            return constellation;
        }

        public void setConstellation(String constellation) {
            this.constellation = constellation;
        }

        public String getFollowingCount() {
            return followingCount;
        }

        public void setFollowingCount(String followingCount) {
            this.followingCount = followingCount;
        }

        public int getFollowingSize() {
            return followingSize;
        }

        public void setFollowingSize(int followingSize) {
            this.followingSize = followingSize;
        }

        /**
         * The getter reuses the field name is_attention as its method name, so it has no separate
         * get or is prefix.
         */
        public boolean is_attention() {
            return is_attention;
        }

        public void setIs_attention(boolean is_attention) {
            this.is_attention = is_attention;
        }

        public int getLikeSize() {
            return likeSize;
        }

        public void setLikeSize(int likeSize) {
            this.likeSize = likeSize;
        }

        public int getCostCount() {
            return costCount;
        }

        public void setCostCount(int costCount) {
            this.costCount = costCount;
        }

        public int getProfitCount() {
            return profitCount;
        }

        public void setProfitCount(int profitCount) {
            this.profitCount = profitCount;
        }

        public String getAuthentication() {
            return authentication;
        }

        public void setAuthentication(String authentication) {
            this.authentication = authentication;
        }

        public int getAttentionStatus() {
            return attentionStatus;
        }

        public void setAttentionStatus(int attentionStatus) {
            this.attentionStatus = attentionStatus;
        }
    }
}
