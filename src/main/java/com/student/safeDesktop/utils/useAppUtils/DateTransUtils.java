package com.student.safeDesktop.utils.useAppUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateTransUtils {

    /**
     * The date as the server takes it, e.g. 2015-06-01.
     */
    public static String getYearMonthDay(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /**
     * The date as it is shown, e.g. 2015年06月01日.
     */
    public static String getYearMonthDayStr(Date date) {
        return new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(date);
    }
}
