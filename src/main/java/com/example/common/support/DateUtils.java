/*
 * Formats a server timestamp as relative Chinese text by comparing the elapsed milliseconds
 * against the minute, hour and day constants, in one static method with no shared state.
 */
package com.example.common.support;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * Turns a release time (yyyy-MM-dd HH:mm:ss) into 刚刚 / N分钟前 / N小时前 / N天前, and into the
     * date itself from 30 days on. Text that does not parse is shown as it is.
     */
    public static String formatTimeAgo(String time) {
        Date date;
        try {
            // A new formatter per call keeps this method free of shared SimpleDateFormat state. A
            // null time throws NullPointerException here and is caught below.
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
        } catch (ParseException | NullPointerException e) {
            return time == null ? "" : time;
        }
        // A time in the future gives a negative value and so falls into the first branch. Example:
        // 9,000,000 ms is under a day, and 9,000,000 / 3,600,000 = 2 gives "2小时前".
        long passed = System.currentTimeMillis() - date.getTime();
        if (passed < MINUTE) {
            return "刚刚";
        } else if (passed < HOUR) {
            return passed / MINUTE + "分钟前";
        } else if (passed < DAY) {
            return passed / HOUR + "小时前";
        } else if (passed < 30 * DAY) {
            return passed / DAY + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }
}
