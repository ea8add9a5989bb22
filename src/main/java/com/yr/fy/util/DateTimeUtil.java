/*
 * Formats the current date and reads "yyyy-MM-dd HH:mm:ss" strings by splitting them on spaces and
 * dashes. Every method is static, and the only shared state is the month-name table.
 */
package com.yr.fy.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateTimeUtil {
    private static final String[] Month = {"一月","二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月",  "十月", "十一月", "十二月"};


    public static String number2Month(int number) {
        // The number must be 1 to 12; 0 or 13 throws ArrayIndexOutOfBoundsException.
        return Month[number - 1];
    }

    /*
     * 返回true表示今天，返回false表示不是今天
     */
    public static boolean isToday(String dateTime){
        SimpleDateFormat df=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String[] dateTimes=dateTime.split(" ");
        // Only the date parts before the first space are compared, so the input must use the same
        // zero-padded form; "8" for the month never matches "08".
        String[] currentTimes=df.format(new Date()).split(" ");
        //表示今天
        if(dateTimes[0].equals(currentTimes[0])){
            return true;
        }else {
            return false;
        }
    }


    /*
     * 返回true表示是今年，返回false表示不是今年
     */
    public static boolean isThisYear(String dateTime){
        SimpleDateFormat df=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String[] dateYear=dateTime.split("-");
        // The text before the first dash is the year, so only that is compared.
        String[] currentYear=df.format(new Date()).split("-");

        //表示是今年
        if(dateYear[0].equals(currentYear[0])){
            return true;
        }else {
            return false;
        }
    }

    //今天2017-08-21 12:56:38------》今天 12:56:38
    public static String showToday(String dateTime){
        StringBuilder sbTime=new StringBuilder();
        // substring(10) keeps the space after the 10-character date, so the result is "今天"
        // followed by " HH:mm:ss".
        sbTime.append("今天").append(dateTime.substring(10));

        return sbTime.toString();
    }

    //今年2017-08-21 12:56:38------》08-21 12:56:38
    public static  String showWithoutYear(String dateTime){

        // Drops the five characters "yyyy-", leaving "MM-dd HH:mm:ss".
        return dateTime.substring(5);
    }

    public static String getYearMonthDay() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        return sdf.format(date);
    }

    public static String getMonth(String dateTime) {
        String[] array = dateTime.split("-");
        // The second dash-separated field is the month, zero-padded as in the input.
        return array[1];
    }

    public static String getDay(String dateTime) {
        // Takes the date before the space, then its third field, which is the day.
        return dateTime.split(" ")[0].split("-")[2];
    }

    public static String formatDay() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd");
        return dateFormat.format(new Date());
    }

    public static String formatWeek() {
        Calendar c = Calendar.getInstance();
        // The weekday is computed in GMT+8 whatever the device zone is, while the other methods
        // here use the default time zone.
        c.setTimeZone(TimeZone.getTimeZone("GMT+8:00")); // 时区设置
        // Calendar numbers Sunday as 1 up to Saturday as 7, so 1 maps to 天.
        String mWay = String.valueOf(c.get(Calendar.DAY_OF_WEEK));
        if ("1".equals(mWay)) {
            mWay = "天";
        } else if ("2".equals(mWay)) {
            mWay = "一";
        } else if ("3".equals(mWay)) {
            mWay = "二";
        } else if ("4".equals(mWay)) {
            mWay = "三";
        } else if ("5".equals(mWay)) {
            mWay = "四";
        } else if ("6".equals(mWay)) {
            mWay = "五";
        } else if ("7".equals(mWay)) {
            mWay = "六";
        }
        return "星期" + mWay;
    }

    public static String formatMonth() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/yyyy");
        return dateFormat.format(new Date());
    }
}
