package com.norreto.employee.view.datepicker;

import com.jalneto.commonlib.utils.DateUtil;

import java.util.Date;

/**
 * Date texts of the pickers: "yyyy-MM-dd HH:mm" with time, "yyyy-MM-dd" without. The work is done
 * by DateUtil.
 */
public class DateFormatUtils {

    private static final String DATE_FORMAT_PATTERN_YMD = "yyyy-MM-dd";
    private static final String DATE_FORMAT_PATTERN_YMD_HM = "yyyy-MM-dd HH:mm";

    public static String long2Str(long timestamp, boolean isPreciseTime) {
        return long2Str(timestamp, isPreciseTime ? DATE_FORMAT_PATTERN_YMD_HM : DATE_FORMAT_PATTERN_YMD);
    }

    public static String long2Str(long timestamp, String pattern) {
        return DateUtil.getShowDatetime(timestamp, pattern);
    }

    /**
     * Milliseconds of the date text, or 0 when it does not match the pattern.
     */
    public static long str2Long(String dateStr, boolean isPreciseTime) {
        Date date = DateUtil.ConverToDate(dateStr, isPreciseTime ? DATE_FORMAT_PATTERN_YMD_HM : DATE_FORMAT_PATTERN_YMD);
        return date == null ? 0 : date.getTime();
    }
}
