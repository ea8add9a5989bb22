/*
 * Home page result: ProfilePageBean bound to this page's MyInfo, which adds an attention flag, and
 * to FollowerShare, a plain Share.
 */
package com.yr.fy.module.entities;

public class HomePageInfoResponseBean
        extends ProfilePageBean<HomePageInfoResponseBean.MyInfo, HomePageInfoResponseBean.FollowerShare> {
    public static class MyInfo extends ProfileBean {
        private boolean attention;

        public boolean isAttention() {
            return attention;
        }
    }

    public static class FollowerShare extends ReleaseResponseBean.Share {
    }
}
