/*
 * Reward result: a MyPraise summary with a String total, an int count of people and its records.
 */
package com.yr.fy.module.entities;

import java.util.List;

public class MyRewardResponseBean {
    private MyPraise myPraise;

    public MyPraise getMyPraise() {
        return myPraise;
    }

    public static class MyPraise {
        private String totalReward;
        private int countPeople;
        private List<PraiseRecord> praiseRecord;

        public String getTotalReward() {
            return totalReward;
        }

        public int getCountPeople() {
            return countPeople;
        }

        public List<PraiseRecord> getPraiseRecord() {
            return praiseRecord;
        }
    }

    /**
     * Adds nothing to IncomeRecord, so a praise row has exactly the fields of an income row.
     */
    public static class PraiseRecord extends MyIncomeResponsetBean.IncomeRecord {
    }
}
