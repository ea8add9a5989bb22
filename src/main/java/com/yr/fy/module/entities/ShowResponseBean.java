/*
 * Response for a show page, holding one Notice plus lists of Recommend, Hot, News and More
 * entries. Every nested type extends BaseViewBean and stamps its own RECYCLERVIEW_ITEM_TYPE code
 * when built: Notice, Recommend, Hot and News do this in instance initializers, and More does it
 * in its constructor. This lets a single list that mixes these beans be told apart by
 * getVIEW_TYPE. The top-level fields have getters only, and Notice, Hot and News are likewise
 * read-only, while Recommend and More have setters for all their fields.
 */
package com.yr.fy.module.entities;

import com.yr.fy.base.Constant;

import java.util.List;

public class ShowResponseBean {
    /**
     * 通知
     */
    private Notice notice;
    /**
     * 推荐
     */
    private List<Recommend> recommend;
    /**
     * 热门
     */
    private List<Hot> hot;
    /**
     * 最新
     */
    private List<News> news;
    /**
     * 更多列表
     */
    private List<More> more;


    /**
     * The top-level getters return the stored references; any section never assigned reads as
     * null, not as an empty list.
     */
    public Notice getNotice() {
        return notice;
    }

    public List<Recommend> getRecommend() {
        return recommend;
    }

    public List<Hot> getHot() {
        return hot;
    }

    public List<News> getNews() {
        return news;
    }

    public List<More> getMore() {
        return more;
    }


    /**
     * Read-only: url and image can be filled only by this class or by reflection, while VIEW_TYPE
     * is SHOW_NOTICE from construction.
     */
    public static class Notice extends BaseViewBean {
        /**
         * url
         */
        private String url;
        /**
         * picture
         */
        private String image;

        {
            VIEW_TYPE = Constant.RECYCLERVIEW_ITEM_TYPE.SHOW_NOTICE;
        }

        public String getImage() {
            return image;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * Every field here has a setter, so instances can be built and updated in code as well as
     * read.
     */
    public static class Recommend extends BaseViewBean {
        /**
         * userID
         */
        private long userID;
        /**
         * nickname
         */
        private String nickname;
        /**
         * avatar
         */
        private String avatar;
        /**
         * city
         */
        private String city;
        /**
         * shareTitle
         */
        private String shareTitle;
        /**
         * backgroundImageUrl
         */
        private String backgroundImageUrl;
        /**
         * time
         */
        private String time;

        /**
         * paySize
         */
        private int paySize;
        /**
         * Kept alongside the int attentionStatus below; the two are set independently, and nothing
         * here keeps them in step.
         */
        private boolean isAttention;
        /**
         * shareID
         */
        private int shareID;

        /**
         * followingSize：共享好友数目
         */
        private String followingSize;
        private String authentication;
        /**
         * attentionStatus
         */
        private int attentionStatus;
        private String userType;

        public int getShareID() {
            return shareID;
        }

        public void setShareID(int shareID) {
            this.shareID = shareID;
        }

        /**
         * likeSize
         */
        private int likeSize;


        public void setLikeSize(int likeSize) {
            this.likeSize = likeSize;
        }

        public void setPaySize(int paySize) {
            this.paySize = paySize;
        }

        {
            // Runs on every construction before the implicit constructor body, so each Recommend
            // starts as SHOW_RECOMMEND.
            VIEW_TYPE = Constant.RECYCLERVIEW_ITEM_TYPE.SHOW_RECOMMEND;
        }


        public long getUserID() {
            return userID;
        }

        public String getNickname() {
            return nickname;
        }


        public int getLikeSize() {
            return likeSize;
        }

        public int getPaySize() {
            return paySize;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getCity() {
            return city;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public String getBackgroundImageUrl() {
            return backgroundImageUrl;
        }

        public String getTime() {
            return time;
        }

        /**
         * The getter isAttention pairs with setIsAttention; under JavaBeans naming these map to
         * the properties attention and isAttention, so introspection-based tools see them as two
         * separate properties.
         */
        public boolean isAttention() {
            return isAttention;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }

        public void setBackgroundImageUrl(String backgroundImageUrl) {
            this.backgroundImageUrl = backgroundImageUrl;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setIsAttention(boolean isAttention) {
            this.isAttention = isAttention;
        }

        /**
         * attentionStatus is an int here but a String in More, so code shared between the two
         * types must convert.
         */
        public int getAttentionStatus() {
            return attentionStatus;
        }

        public void setAttentionStatus(int attentionStatus) {
            this.attentionStatus = attentionStatus;
        }

        /**
         * followingSize is a String here and in More but an int in Hot, so comparing them needs
         * parsing, for example Integer.parseInt("12") == 12.
         */
        public String getFollowingSize() {
            return followingSize;
        }

        public void setFollowingSize(String followingSize) {
            this.followingSize = followingSize;
        }

        public String getAuthentication() {
            return authentication;
        }

        public void setAuthentication(String authentication) {
            this.authentication = authentication;
        }

        public String getUserType() {
            return userType;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }

        /**
         * photo
         */
        private String photo;
        //signature #签名
        private String signature;
        //sex
        private int sex;

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        /**
         * Takes an int that is widened into the long userID, so IDs beyond 2147483647 can be read
         * through getUserID but not written here.
         */
        public void setUserID(int userID) {
            this.userID = userID;
        }
    }


    /**
     * Read-only entry with four fields and getters only, stamped SHOW_HOT, the same code the Hots
     * row wrapper uses.
     */
    public static class Hot extends BaseViewBean {
        /**
         * userID
         */
        private long userID;
        /**
         * followingSize: 共享好友
         */
        private int followingSize;
        /**
         * avatar
         */
        private String avatar;

        /**
         * nickname
         */
        private String nickname;

        {
            VIEW_TYPE = Constant.RECYCLERVIEW_ITEM_TYPE.SHOW_HOT;
        }

        /**
         * Returns an int count, whereas Recommend and More keep followingSize as a String.
         */
        public int getFollowingSize() {
            return followingSize;
        }

        public long getUserID() {
            return userID;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }
    }

    /**
     * Read-only like Hot, but userID is an int here while Recommend, Hot and More keep it as a
     * long; assigning this value to a long widens it without loss, but the reverse needs a cast.
     */
    public static class News extends BaseViewBean {
        /**
         * userID
         */
        private int userID;
        /**
         * nickname
         */
        private String nickname;
        /**
         * avatar
         */
        private String avatar;
        /**
         * city
         */
        private String city;
        /**
         * shareTitle
         */
        private String shareTitle;
        /**
         * photos
         */
        private String photos;

        /**
         * paySize
         */
        private int paySize;
        /**
         * photoSize
         */
        private int photoSize;
        /**
         * likeSize
         */
        private int likeSize;
        /**
         * shareID
         */
        private int shareID;

        /**
         * isAttention
         */
        private boolean isAttention;

        {
            VIEW_TYPE = Constant.RECYCLERVIEW_ITEM_TYPE.SHOW_NEWS;
        }

        public int getUserID() {
            return userID;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        /**
         * A single String, not a list; the photo count is kept separately in photoSize, and
         * nothing here checks that the two agree.
         */
        public String getPhotos() {
            return photos;
        }

        public String getCity() {
            return city;
        }

        public int getPhotoSize() {
            return photoSize;
        }

        public int getShareID() {
            return shareID;
        }

        public int getPaySize() {
            return paySize;
        }

        public int getLikeSize() {
            return likeSize;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public boolean isAttention() {
            return isAttention;
        }

    }

    /**
     * Fully settable entry type whose nineteen fields all have setters; several fields share names
     * with Recommend but differ in type, such as attentionStatus, which is a String here and an
     * int there.
     */
    public static class More extends BaseViewBean {
        /**
         * userID
         */
        private long userID;
        /**
         * nickname
         */
        private String nickname;
        /**
         * avatar
         */
        private String avatar;
        /**
         * city
         */
        private String city;
        /**
         * shareTitle
         */
        private String shareTitle;
        /**
         * photos
         */
        private String photos;

        /**
         * paySize
         */
        private int paySize;
        /**
         * photoSize
         */
        private int photeSize;
        /**
         * likeSize
         */
        private int likeSize;
        /**
         * shareID
         */
        private int shareID;

        /**
         * isAttention
         */
        private boolean isAttention;
        /**
         * followingSize：共享好友数目
         */
        private String followingSize;
        /**
         * sex
         */
        private int sex;
        /**
         * attentionStatus
         */
        private String attentionStatus;

        private String authentication;
        private String userType;
        private String level;
        /**
         * signature #签名
         */
        private String signature;
        /**
         * distance
         */
        private String distance;


        /**
         * This is the only constructor, so every More created in code starts as SHOW_MORE, the
         * same code that More4Two rows carry.
         */
        public More() {
            VIEW_TYPE = Constant.RECYCLERVIEW_ITEM_TYPE.SHOW_MORE;
        }

        public long getUserID() {
            return userID;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getCity() {
            return city;
        }

        public String getPhotos() {
            return photos;
        }

        /**
         * The name photeSize is used for both the field and its accessors, so any mapping keyed on
         * names must use photeSize, not photoSize as in News.
         */
        public int getPhoteSize() {
            return photeSize;
        }

        public int getShareID() {
            return shareID;
        }

        public int getPaySize() {
            return paySize;
        }

        public int getLikeSize() {
            return likeSize;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public boolean isAttention() {
            return isAttention;
        }

        /**
         * Same int-into-long widening as Recommend.setUserID: IDs above 2147483647 cannot be set
         * through this method.
         */
        public void setUserID(int userID) {
            this.userID = userID;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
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

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public String getUserType() {
            return userType;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getAuthentication() {
            return authentication;
        }

        public void setAuthentication(String authentication) {
            this.authentication = authentication;
        }

        public String getFollowingSize() {
            return followingSize;
        }

        public void setFollowingSize(String followingSize) {
            this.followingSize = followingSize;
        }

        public String getAttentionStatus() {
            return attentionStatus;
        }

        public void setAttentionStatus(String attentionStatus) {
            this.attentionStatus = attentionStatus;
        }

        /**
         * Distance stays a String; no unit handling or numeric parsing happens here.
         */
        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setPhotos(String photos) {
            this.photos = photos;
        }

        public void setPhoteSize(int photeSize) {
            this.photeSize = photeSize;
        }

        public void setShareID(int shareID) {
            this.shareID = shareID;
        }

        public void setPaySize(int paySize) {
            this.paySize = paySize;
        }

        public void setLikeSize(int likeSize) {
            this.likeSize = likeSize;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }

        /**
         * Same isAttention/setIsAttention naming split as in Recommend, so bean introspection
         * reports two separate properties.
         */
        public void setIsAttention(boolean isAttention) {
            this.isAttention = isAttention;
        }
    }

}
