/*
 * Income result: one InCome summary plus its list of IncomeRecord rows. The summary's amounts are
 * Strings rather than numbers, so they must be parsed before any arithmetic. A missing field stays
 * null rather than 0.
 */
package com.yr.fy.module.entities;

import java.util.List;

public class MyIncomeResponsetBean {
    private InCome inCome;

    public InCome getInCome() {
        return inCome;
    }

    public static class InCome {
        private String getcrash;
        private String totalIncome;
        private String todayIncome;
        private List<IncomeRecord> incomeRecord;

        public String getGetcrash() {
            return getcrash;
        }

        public String getTotalIncome() {
            return totalIncome;
        }

        public String getTodayIncome() {
            return todayIncome;
        }

        public List<IncomeRecord> getIncomeRecord() {
            return incomeRecord;
        }
    }

    /**
     * One income entry: time, avatar, money and userID, all kept as Strings.
     * MyRewardResponseBean's PraiseRecord reuses it unchanged.
     */
    public static class IncomeRecord {
        private String time;
        private String avatar;
        private String money;
        private String userID;

        public String getTime() {
            return time;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getMoney() {
            return money;
        }

        public String getUserID() {
            return userID;
        }
    }
}
