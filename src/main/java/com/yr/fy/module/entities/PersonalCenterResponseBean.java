/*
 * Personal center result in the shared profile page shape. MyInfo adds the total and today income
 * as Strings, and FollowerShare adds nothing to Share.
 */
package com.yr.fy.module.entities;

public class PersonalCenterResponseBean
        extends ProfilePageBean<PersonalCenterResponseBean.MyInfo, PersonalCenterResponseBean.FollowerShare> {
    public static class MyInfo extends ProfileBean {
        private String totalIncome;
        private String todayIncome;

        public String getTotalIncome() {
            return totalIncome;
        }

        public String getTodayIncome() {
            return todayIncome;
        }
    }

    public static class FollowerShare extends ReleaseResponseBean.Share {
    }
}
