package com.student.safeDesktop.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the chat list and the child's form use them ("yyyy-MM-dd HH:mm:ss" texts, dates).
 */
public class DateUtils {

    private static final long SHOW_TIME_INTERVAL = 5 * 60 * 1000L;

    /**
     * True when the current message's time should be shown: it is at least five minutes after the
     * previous one, or either text cannot be read as a time.
     */
    public static boolean getCompareTime(String prevTime, String currentTime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        try {
            return format.parse(currentTime).getTime() - format.parse(prevTime).getTime() >= SHOW_TIME_INTERVAL;
        } catch (ParseException e) {
            return true;
        }
    }

    /**
     * This moment the given number of years ago.
     */
    public static Date getBeforeTime(int years) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, -years);
        return calendar.getTime();
    }
}
