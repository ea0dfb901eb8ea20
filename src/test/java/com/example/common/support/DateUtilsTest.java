/*
 * Checks DateUtils.formatTimeAgo. It turns recent date-time strings into relative Chinese phrases
 * and older ones into a plain date, returns other text unchanged and turns null into an empty
 * string.
 */
package com.example.common.support;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtilsTest {

    /**
     * Formats the moment millis before now in the pattern formatTimeAgo reads, so each case is
     * measured against the real clock.
     */
    private static String ago(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(System.currentTimeMillis() - millis));
    }

    @Test
    public void releaseTimesReadAsTimeAgo() {
        long minute = 60 * 1000L, hour = 60 * minute, day = 24 * hour;
        assertEquals("刚刚", DateUtils.formatTimeAgo(ago(20 * 1000L)));
        // Each offset carries a margin, such as 10 s past five minutes, so the unit does not flip
        // while the test runs.
        assertEquals("5分钟前", DateUtils.formatTimeAgo(ago(5 * minute + 10000)));
        assertEquals("3小时前", DateUtils.formatTimeAgo(ago(3 * hour + minute)));
        assertEquals("29天前", DateUtils.formatTimeAgo(ago(29 * day + hour)));
        // A fixed old timestamp comes back as its date part alone, and text that isn't a timestamp
        // is returned as it is.
        assertEquals("2018-05-30", DateUtils.formatTimeAgo("2018-05-30 15:20:00"));
        assertEquals("昨天", DateUtils.formatTimeAgo("昨天"));
        assertEquals("", DateUtils.formatTimeAgo(null));
    }
}
