package com.cynemex.ai18_version2.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /**
     * Declares ParseException because callers (NewsActivity) catch it around date handling.
     */
    public static Date toDate(long time) throws ParseException {
        return new Date(time);
    }

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * Both arguments are "yyyy-MM-dd" strings, so equal strings mean the same calendar day.
     */
    public static boolean isSameDay(String day1, String day2) {
        return day1 != null && day1.equals(day2);
    }
}
