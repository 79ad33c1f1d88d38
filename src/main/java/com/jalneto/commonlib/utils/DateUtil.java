/*
 * Date and time helpers built on Calendar and SimpleDateFormat. They read the current clock,
 * format millisecond timestamps or Date objects with pattern strings, and parse strings back into
 * Date. They also shift dates by minutes, days, months or years, and turn dates into Chinese
 * labels such as weekday names or relative day words. Most formatting goes through
 * getShowDatetime(long, String), which builds a new SimpleDateFormat on every call, so no
 * formatter object is shared between calls. Parsing helpers catch ParseException, print the stack
 * trace and continue with a null Date. Every method is static and none depends on another having
 * been called first.
 */
package com.jalneto.commonlib.utils;

import android.util.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

/**
 * @Description 日期切换帮助类
 */

public class DateUtil {

    /**
     * Tag passed to the Log.e calls in several methods below.
     */
    private static final String TAG = "DateUtil";
    private static String mYear; // 年
    private static String mWay;


    /**
     * Weekday labels starting with Sunday, indexed by Calendar.DAY_OF_WEEK minus one: Sunday (1)
     * maps to index 0 and Saturday (7) to index 6. The order must match the Calendar constants for
     * every lookup below.
     */
    public static String[] WEEK_LIST = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * Twelve month labels in calendar order, with index 0 for January, matching the zero-based
     * Calendar.MONTH value.
     */
    public static String[] MONTH_LIST = {"一月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "十一月", "十二月"};
    /**
     * The same twelve months written with Arabic numerals, using the same zero-based indexing.
     */
    public static String[] MONTH__LIST = {"1月", "2月", "3月", "4月", "5月", "6月", "7月", "8月", "9月", "10月", "11月", "12月"};


    /**
     * 返回当前毫秒时间戳
     */

    public static long getUnixNow() {
        // The millisecond value does not depend on time zone, so this equals
        // System.currentTimeMillis() taken at the same moment.
        Calendar calendar = Calendar.getInstance();
        return calendar.getTimeInMillis();
    }

    /**
     * 是否为当天
     *
     * @param sYear
     * @param sMonth
     * @param sDay
     * @return
     */
    public static boolean isToday(int sYear, int sMonth, int sDay) {
        Calendar cal = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so one is added and sMonth must be 1 to 12. For example,
        // isToday(y, 3, 5) is true on March 5 of year y in the default time zone.
        return sYear == cal.get(Calendar.YEAR) && sMonth == cal.get(Calendar.MONTH) + 1 && sDay == cal.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 获取当前时间和日期的某一部分
     *
     * @param flag 1 ,代表是秒 2,代表是分，3，代表是时，4，代表是日，5，代表是月，6代表是年
     */

    public static String getNowHMS(int flag) {
        // Any flag outside 1 to 6 falls through the switch and returns this empty string. Values
        // are not zero-padded, so minute 5 gives "5".
        String nowHMS = "";
        Calendar c = Calendar.getInstance();
        switch (flag) {
            case 1:
                nowHMS = String.valueOf(c.get(Calendar.SECOND));
                break;
            case 2:
                nowHMS = String.valueOf(c.get(Calendar.MINUTE));
                break;
            case 3:
                nowHMS = String.valueOf(c.get(Calendar.HOUR_OF_DAY));
                break;
            case 4:

                nowHMS = String.valueOf(c.get(Calendar.DAY_OF_MONTH));
                break;
            case 5:
                // Shift the zero-based Calendar.MONTH so January reports as "1".
                int month = c.get(Calendar.MONTH) + 1;
                nowHMS = String.valueOf(month);
                break;

            case 6:
                nowHMS = String.valueOf(c.get(Calendar.YEAR));
                break;
        }
        return nowHMS;
    }


    /**
     * 返回当前时间，格式yyyy-MM-dd HH:mm
     *
     * @return
     */

    public static String getNow() {

        return getShowDatetime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm");

    }

    /**
     * 获得当前日期（按对应的格式）
     *
     * @return yyyy-MM-dd
     */
    public static String getNowDate() {

        return getShowDatetime(System.currentTimeMillis(), "yyyy-MM-dd");
    }

    /**
     * 得到各种形式的日期
     *
     * @param Rule
     * @return String
     */
    public static String getFormatNowDate(String Rule) {

        return getShowDatetime(System.currentTimeMillis(), Rule);
    }


    /**
     * 得到当前月
     *
     * @param
     * @return String
     */
    public static String getNowMonth() {

        return getShowDatetime(System.currentTimeMillis(), "yyyy-MM");
    }

    /**
     * 获得日期
     *
     * @param unixnow yyyy-MM-dd
     * @return
     */
    public static String getShowDate(long unixnow) {

        return getShowDatetime(unixnow, "yyyy-MM-dd");
    }

    /**
     * 得到用户自定日期
     *
     * @return yyyy-MM-dd HH:mm:ss
     */
    public static String getShowDatetime(long unixnow, String rstr) {


        // Each call gets its own formatter, which uses the default locale and time zone. A
        // malformed pattern makes the constructor throw IllegalArgumentException.
        SimpleDateFormat formatter = new SimpleDateFormat(rstr);
        return formatter.format(new java.util.Date(unixnow));
    }

    /**
     * 得到用户自定日期
     *
     * @return yyyy-MM-dd HH:mm:ss
     */
    public static String getShowDatetime(long unixnow) {

        // Default full pattern down to seconds. For example, a timestamp at 9:05:07 on 2020-03-05
        // gives "2020-03-05 09:05:07" in the local zone.
        return getShowDatetime(unixnow, "yyyy-MM-dd HH:mm:ss");

    }

    /**
     * 得到当前时间
     *
     * @return HH:mm:ss
     */
    public static String getShowTime() {

        return getShowDatetime(System.currentTimeMillis(), "HH:mm:ss");
    }

    /**
     * 得到用户自定自间
     *
     * @return HH:mm:ss
     */
    public static String getShowTime(long unixnow) {

        return getShowDatetime(unixnow, "HH:mm:ss");
    }

    /**
     * Returns Calendar.DAY_OF_WEEK for a yyyy-MM-dd string: 1 for Sunday through 7 for Saturday.
     * On a ParseException the stack trace is printed and the null date is passed on to
     * getWeek(Date).
     */
    public static int getWeek(String strDate) {
        String pattern = "yyyy-MM-dd";
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);

        Date date = null;

        try {
            date = dateFormat.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return getWeek(date);
    }

    /**
     * 获取当前是周几
     */
    public static int getWeek(String strDate, String pattern) {

        // Same as the single-argument version, but the caller supplies the parse pattern.
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);

        Date date = null;

        try {
            date = dateFormat.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return getWeek(date);
    }


    /**
     * Parses strDate with pattern and shifts it by addday days, where a negative value moves back.
     * It returns the weekday label (or "今天" when the shifted day is today), a newline, then MM-dd.
     * For example, "2020-01-01" with addday 1 lands on Thursday 2020-01-02 and gives "周四\n01-02".
     */
    public static String getWeekDay(String strDate, String pattern, int addday) {

        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        Date date = null;

        try {
            date = dateFormat.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Adding to DAY_OF_MONTH carries over month and year ends: January 31 plus 1 becomes
        // February 1.
        calendar.add(Calendar.DAY_OF_MONTH, addday);
        SimpleDateFormat dateFormats = new SimpleDateFormat("MM-dd");

        return getWeekStrFriend(calendar.getTime()) + "\n" + dateFormats.format(calendar.getTime());
    }

    /**
     * The result is written back with the same pattern used to parse it, so input and output share
     * one format. For example, "2020-02-28" with addday 2 passes the leap day and gives
     * "2020-03-01".
     */
    public static String getAddDay(String strDate, String pattern, int addday) {

        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        Date date = null;

        try {
            date = dateFormat.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, addday);

        return dateFormat.format(calendar.getTime());
    }

    public static String getWeekDay(long millis, String pattern) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        Date date = new Date(millis);
        // Joins the formatted date, a space and the weekday label, for example "2020-01-01 周三"
        // with pattern yyyy-MM-dd.
        return dateFormat.format(date) + " " + getWeekStr(date);
    }

    public static int getWeek(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Returns 1 to 7, starting with Sunday, as used to index WEEK_LIST.
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    public static String getWeekStr(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        Log.e("getWeekStr", "getWeekStr: " + calendar.get(Calendar.DAY_OF_WEEK));
        // DAY_OF_WEEK is 1 to 7, so subtracting one gives a valid index 0 to 6 into WEEK_LIST.
        return WEEK_LIST[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    public static String getWeekStrFriend(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        Log.e("getWeekStr", "getWeekStr: " + calendar.get(Calendar.DAY_OF_WEEK));
        Log.e("getWeekStr", "getWeekStr: " + calendar.getTimeInMillis() + ",---->" + System.currentTimeMillis());
        // Comparing yyyy-MM-dd strings means any time of day on the current local date counts as
        // today.
        if (getShowDatetime(calendar.getTimeInMillis(), "yyyy-MM-dd").equals(getShowDatetime(System.currentTimeMillis(), "yyyy-MM-dd"))) {
            return "今天";
        }
        return WEEK_LIST[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * 获取时分
     *
     * @param strDate   输入的日期
     * @param strFromat 日期格式
     * @return 输出的日期格式为 HH:mm
     */
    public static String getHourMin(String strDate, String strFromat) {
        // Whatever format is passed, the string is parsed as yyyy-MM-dd HH:mm by
        // ConverToDate(String). Input that StringUtil.isEmpty accepts yields a null date.
        Date date = ConverToDate(strDate);

        return getHourAndMin(date);
    }

    /**
     * 获取年月日
     *
     * @param strDate   输入的日期
     * @param strFromat 日期格式
     */
    public static String getYearMonthDay(String strDate, String strFromat) {
        // As in getHourMin, parsing always uses yyyy-MM-dd HH:mm through ConverToDate(String).
        Date date = ConverToDate(strDate);

        return getYMD(date);
    }

    /**
     * 获得年月日
     */

    public static String getYMD(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Month and day are zero-padded to two digits, so March 5 of 2020 gives "2020-03-05". The
        // year is not padded.
        String month = String.valueOf(calendar.get(Calendar.MONTH) + 1 < 10 ? "0" + (calendar.get(Calendar.MONTH) + 1)
                : (calendar.get(Calendar.MONTH) + 1));
        String day = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH) < 10 ? "0" + (calendar.get(Calendar.DAY_OF_MONTH))
                : (calendar.get(Calendar.DAY_OF_MONTH)));

        return String.valueOf(calendar.get(Calendar.YEAR)) + "-" + month + "-" + day;
    }

    /**
     * 获得时分
     */

    public static String getHourAndMin(Date date) {

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Hour (24-hour clock) and minute are padded to two digits, so 9:05 gives "09:05".
        String hour = String.valueOf((calendar.get(Calendar.HOUR_OF_DAY) < 10) ? "0" + (calendar.get(Calendar.HOUR_OF_DAY))
                : String.valueOf(calendar.get(Calendar.HOUR_OF_DAY)));
        String min = String.valueOf(calendar.get(Calendar.MINUTE) < 10 ? "0" + calendar.get(Calendar.MINUTE)
                : calendar.get(Calendar.MINUTE));

        return hour + ":" + min;

    }

    /**
     * 获取当前是周几
     */
    public static int getWeek(long millSeconds) {
        return getWeek(new Date(millSeconds));
    }

    /**
     * 给时间添加月数
     *
     * @param date
     * @param offset
     * @return
     */
    public static Date addMonth(Date date, int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.add clamps the day to the target month's length: January 31 plus one month
        // gives February 29 in 2020 and February 28 in 2021.
        calendar.add(Calendar.MONTH, offset);
        return calendar.getTime();

    }

    /**
     * 减少月
     *
     * @param date
     * @param offset
     * @return
     */
    public static Date reduceMonth(Date date, int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // The offset is negated, so reduceMonth(d, 2) moves two months back and a negative offset
        // moves forward.
        calendar.add(Calendar.MONTH, -offset);
        return calendar.getTime();

    }

    public static Date reduceMin(Date date, int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Subtracts minutes and carries across hour and day boundaries: 00:10 minus 20 gives 23:50
        // on the previous day.
        calendar.add(Calendar.MINUTE, -offset);
        return calendar.getTime();

    }

    /**
     * 返回加n天后的时间
     *
     * @param date
     * @param offset
     * @return
     */
    public static Date addDay(Date date, int offset) {

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Adding to DAY_OF_YEAR still carries into the next year, so December 31 plus 1 gives
        // January 1. Time of day is kept.
        calendar.add(Calendar.DAY_OF_YEAR, offset);
        return calendar.getTime();

    }

    /**
     * 获得昨天的日期
     *
     * @return
     */
    public static Date getYesterday() {
        Calendar calendar = Calendar.getInstance();
        // Keeps the current time of day; only the date moves back by one.
        calendar.add(Calendar.DATE, -1);
        return calendar.getTime();
    }

    /**
     * 美化日期
     *
     * @param date
     * @return
     */
    public static String getFriendDate(Date date) {
        // Compares yyyy-MM-dd strings in a fixed order: today, yesterday, the day before
        // yesterday, then tomorrow. Any other date falls back to MM-dd.
        String friendlyDate = "";
        Calendar c = Calendar.getInstance();
        String nowDate = getShowDate(c.getTimeInMillis());
        String showDate = getShowDate(date.getTime());
        // 今天
        if (nowDate.equals(showDate)) {
            friendlyDate = "今天";
            // 昨天
        } else {
            // c is changed in place, so this first step reaches yesterday. The later step in the
            // else branch moves it back a second day, to the day before yesterday.
            c.add(Calendar.DAY_OF_YEAR, -1);
            String nestDateStr = getShowDate(c.getTimeInMillis());
            if (nestDateStr.equals(showDate)) {
                friendlyDate = "昨天";
            } else {
                // 前天
                c.add(Calendar.DAY_OF_YEAR, -1);
                nestDateStr = getShowDate(c.getTimeInMillis());
                if (nestDateStr.equals(showDate)) {
                    friendlyDate = "前天";
                } else {
                    // 明天
                    if (tomorrow().equals(showDate)) {
                        friendlyDate = "明天";
                    } else {
                        // 其他日期
                        friendlyDate = getShowDatetime(date.getTime(), "MM-dd");
                    }
                }
            }
        }
        return friendlyDate;
    }

    /**
     * Same checks as getFriendDate except there is no "day before yesterday" label. Other dates
     * fall back to the full yyyy-MM-dd.
     */
    public static String getFriendDateTwo(Date date) {
        String friendlyDate = "";
        Calendar c = Calendar.getInstance();
        String nowDate = getShowDate(c.getTimeInMillis());
        String showDate = getShowDate(date.getTime());
        // 今天
        if (nowDate.equals(showDate)) {
            friendlyDate = "今天";
            // 昨天
        } else {
            c.add(Calendar.DAY_OF_YEAR, -1);
            String nestDateStr = getShowDate(c.getTimeInMillis());
            if (nestDateStr.equals(showDate)) {
                friendlyDate = "昨天";
            } else {
                // 明天
                if (tomorrow().equals(showDate)) {
                    friendlyDate = "明天";
                } else {
                    // 其他日期
                    friendlyDate = getShowDatetime(date.getTime(), "yyyy-MM-dd");
                }

            }
        }
        return friendlyDate;
    }

    /**
     * Same as getFriendDateTwo, but other dates fall back to the shorter MM-dd.
     */
    public static String getFriendDateThree(Date date) {
        String friendlyDate = "";
        Calendar c = Calendar.getInstance();
        String nowDate = getShowDate(c.getTimeInMillis());
        String showDate = getShowDate(date.getTime());
        // 今天
        if (nowDate.equals(showDate)) {
            friendlyDate = "今天";
            // 昨天
        } else {
            c.add(Calendar.DAY_OF_YEAR, -1);
            String nestDateStr = getShowDate(c.getTimeInMillis());
            if (nestDateStr.equals(showDate)) {
                friendlyDate = "昨天";
            } else {
                // 明天
                if (tomorrow().equals(showDate)) {
                    friendlyDate = "明天";
                } else {
                    // 其他日期
                    friendlyDate = getShowDatetime(date.getTime(), "MM-dd");
                }
            }
        }
        return friendlyDate;
    }

    /**
     * 获取日期的日
     *
     * @param date
     * @return
     */
    public static String getDay(Date date) {
        // Two-digit day of month, for example "05".
        return getShowDatetime(date.getTime(), "dd");
    }

    /**
     * 按指定格式获取日期的年、月或日
     *
     * @param date
     * @return
     */
    public static String getDayOrYearOrMonth(Date date, String format) {
        // The format picks which part comes out: "yyyy" gives the year, and "MM" gives a
        // zero-padded month.
        return getShowDatetime(date.getTime(), format);
    }

    /**
     * 美化日期
     *
     * @param date
     * @return
     */
    public static String getFriendWeek(Date date) {
        // Both yyyy-MM-dd strings are taken before c.setTime(date) changes c, so nowDate still
        // reflects the current clock.
        Calendar c = Calendar.getInstance();
        String nowDate = getShowDate(c.getTimeInMillis());
        String showDate = getShowDate(date.getTime());
        c.setTime(date);
        // Month and day are not padded, so March 5 gives "3月5日". Today and tomorrow get a word
        // prefix; every other date returns this text alone.
        String mDate = (c.get(Calendar.MONTH) + 1) + "月" + c.get(Calendar.DAY_OF_MONTH) + "日";

        // 今天
        if (nowDate.equals(showDate)) {
            return "今天 " + mDate;
            // 明天
        } else if (tomorrow().equals(showDate)) {
            return "明天 " + mDate;
        }
        Log.e(TAG, "mDate=" + mDate + ",now=" + nowDate + ",inputDate=" + showDate);
        return mDate;
    }

    /*
   *得到明天的日期
   */
    public static String tomorrow() {

        // Returns tomorrow as yyyy-MM-dd. The relative-date methods above compare it against their
        // own yyyy-MM-dd strings.
        Date date = new Date();//取时间
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        calendar.add(Calendar.DATE, 1);//把日期往后增加一天.整数往后推,负数往前移动
        date = calendar.getTime();   //这个时间就是日期往后推一天的结果

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(date);
    }

    /**
     * Adds months to now, then moves to the last day of the resulting month at 23:59. For example,
     * on 2020-01-15 with months 1 it gives "2020-02-29 23:59".
     */
    public static String getSomeMonthLater(int months) {

        Date date = new Date();
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);

        calendar.add(Calendar.MONTH, months);
        Date date1 = calendar.getTime();   //这个时间就是日期往后推若干月的结果

        // Day-of-month clamping from the month add does not matter here, because the date is then
        // moved to the month's last day.
        Date monthEnd = getSupportEndDayofMonth(date1);
        SimpleDateFormat formatters = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return formatters.format(monthEnd);
    }

    /**
     * Adds min minutes to the current time and formats as yyyy-MM-dd HH:mm. A negative value gives
     * an earlier time.
     */
    public static String getSomeMunitesLater(int min) {
        Date date = new Date();
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);

        calendar.add(Calendar.MINUTE, min);
        Date date1 = calendar.getTime();   //这个时间就是时间往后推若干分钟的结果

        SimpleDateFormat formatters = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return formatters.format(date1);

    }

    /**
     * @param dateOld 原始时间
     * @param min    // 增加的分钟数
     */
    public static String getSomeMunitesLater(String dateOld, int min) {
        // dateOld must be yyyy-MM-dd HH:mm. For example, "2020-01-01 23:50" with min 20 carries
        // into the next day and gives "2020-01-02 00:10".
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date startdata = null;
        try {
            startdata = format.parse(dateOld);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startdata);

        calendar.add(Calendar.MINUTE, min);
        Date date1 = calendar.getTime();   //这个时间就是时间往后推若干分钟的结果

        SimpleDateFormat formatters = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return formatters.format(date1);


    }


    public static String getTodayStartTime() {
        Calendar todayStart = Calendar.getInstance();
        /** modify time */
        todayStart.set(Calendar.HOUR_OF_DAY, 0);
        todayStart.set(Calendar.MINUTE, 0);
        todayStart.set(Calendar.SECOND, 0);

        Date todayStartTime = todayStart.getTime();

        return ConverToString(todayStartTime, "yyyy-MM-dd HH:mm");

    }

    public static String getTodayEndTime() {
        Calendar todayEnd = Calendar.getInstance();
        // The output has no seconds field, so this always shows today at "23:59".
        todayEnd.set(Calendar.HOUR_OF_DAY, 23);
        todayEnd.set(Calendar.MINUTE, 59);
        todayEnd.set(Calendar.SECOND, 59);
        Date todayEndTime = todayEnd.getTime();

        return ConverToString(todayEndTime, "yyyy-MM-dd HH:mm");
    }

    public static String getSomeDayLater(int days) {

        Date date = new Date();
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);

        // Shifts the current date by days, positive or negative, and keeps only the date part in
        // the output.
        calendar.add(Calendar.DATE, days);
        Date date1 = calendar.getTime();   //这个时间就是日期往后推若干天的结果

        SimpleDateFormat formatters = new SimpleDateFormat("yyyy-MM-dd");
        return formatters.format(date1);


    }

    /**
     * 若干年后的日期
     *
     * @param yearCount
     */
    public static String getSomeYearLater(int yearCount) {
        Date date = new Date();//取时间
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        // Adding years to February 29 clamps to February 28 when the target year is not a leap
        // year.
        calendar.add(Calendar.YEAR, yearCount);
        Date later = calendar.getTime();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(later);
    }


    /**
     * 获取月的最后一天
     *
     * @param date
     * @return
     */
    public static Date getSupportEndDayofMonth(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        // getActualMaximum gives the real month length, 28 to 31 including leap Februaries.
        // Seconds and milliseconds keep the input's values.
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);

        return cal.getTime();
    }

    /**
     * 时间格式化
     *
     * @param date
     * @param strformat
     * @return
     */

    public static String format(Date date, String strformat) {

        SimpleDateFormat format = new SimpleDateFormat(strformat);

        // A null date gives an empty string. The formatter is built before this check, so a bad
        // pattern still throws.
        if (date == null) {
            return "";
        }

        return format.format(date);
    }

    /**
     * 格式化时间
     *
     * @param date
     * @param strformat
     * @return
     */

    public static String getStrDate(String date, String strformat) {
        // Parses and re-formats with the same pattern, so "2020-1-5" with yyyy-MM-dd becomes
        // "2020-01-05". Text that does not parse gives "".
        SimpleDateFormat sdf = new SimpleDateFormat(strformat);
        java.util.Date temp = ConverToDate(date, strformat);
        if (temp == null) {
            return "";
        }
        return sdf.format(temp);
    }


    /**
     * 由yyyy-MM-dd HH:mm转换成自定义的格式
     *
     * @param date
     * @return 自定义的格式
     */
    public static String getStrFormat(String date, String strFormat) {
        String strReturn = "";

        /*日期字符串转化成日期*/
        Date temp = ConverToDate(date, "yyyy-MM-dd HH:mm");
        // Returns the empty string when date is not yyyy-MM-dd HH:mm, as getStrDate does.
        if (temp == null) {
            return strReturn;
        }
        // For example, "2020-03-05 14:07" with strFormat "HH:mm" gives "14:07".
        SimpleDateFormat format = new SimpleDateFormat(strFormat);
        strReturn = format.format(temp);
        return strReturn;
    }


    /**
     * 把日期转换成字符串
     *
     * @return
     */

    public static String ConverToString(Date date) {
        // Fixed minute-precision pattern, the same one that ConverToDate(String) and timeCompare
        // parse.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return df.format(date);
    }

    /**
     * 把日期转换成字符串
     *
     * @return
     */

    public static String ConverToString(Date date, String format) {
        SimpleDateFormat df = new SimpleDateFormat(format);
        return df.format(date);
    }

    /**
     * 把字符串转为日期格式yyyy-MM-dd HH:mm
     *
     * @param date
     * @return
     */

    public static java.util.Date ConverToDate(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        java.util.Date d = null;
        try {
            // Input that StringUtil.isEmpty reports as empty skips parsing, and null is returned
            // without a stack trace.
            if (!StringUtil.isEmpty(date)) {
                d = sdf.parse(date);
            }

        } catch (ParseException e) {
            e.printStackTrace();

        }

        return d;
    }

    /**
     * 把字符串转为日期格式
     *
     * @param date
     * @return
     */

    public static java.util.Date ConverToDate(String date, String strFormat) {
        SimpleDateFormat sdf = new SimpleDateFormat(strFormat);
        java.util.Date d = null;
        try {
            // Unlike ConverToDate(String), there is no emptiness check: empty text reaches parse,
            // fails, and yields null after printing the trace.
            d = sdf.parse(date);

        } catch (ParseException e) {
            e.printStackTrace();

        }

        return d;
    }

    /**
     * 字符串转换为日期
     *
     * @param date
     * @return
     */
    public static java.util.Date transToDate(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        java.util.Date d = null;
        try {
            // Gives midnight local time of the parsed day, or null when the text is not
            // yyyy-MM-dd.
            d = sdf.parse(date);

        } catch (ParseException e) {
            e.printStackTrace();

        }

        return d;
    }


    /**
     * 把日期转换成字符串
     *
     * @return
     */

    public static String ConverToStringDate(Date date) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        return df.format(date);
    }

    public static String ConverToStringThree(Date date) {
        // For example, March 5 of 2020 gives "2020年03月05日", with month and day padded.
        SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月dd日");
        return df.format(date);
    }

    /**
     * 获取当前月和日
     *
     * @return
     */
    public static String getDateString() {

        // Always true, so the month part is always added.
        boolean showMon = true;

        java.util.Calendar cal = java.util.Calendar.getInstance();

        java.util.TimeZone tz1 = java.util.TimeZone.getTimeZone("GMT+8:00");

        // Reads month and day in GMT+8 whatever the device zone is. Near midnight this can differ
        // from the day that getShowDatetime reports in the default zone.
        cal.setTimeZone(tz1);

        // The month is not zero-padded; for example, 3月5日.
        String mMonth = String.valueOf(cal.get(Calendar.MONTH)
                + 1);// 获取月份，0表示1月份

        String mDay = String.valueOf(cal.get(Calendar.DAY_OF_MONTH));// 获取当前天数

        StringBuffer stringBuffer = new StringBuffer();
        if (showMon) {
            stringBuffer.append(mMonth).append("月");
        }
        stringBuffer.append(mDay).append("日");
        return stringBuffer.toString();
    }


    /**
     * Parses both values as yyyy-MM-dd HH:mm and maps the comparison to 0 when equal, 1 when time1
     * is earlier and 2 when time1 is later. For example, "2020-01-01 08:00" against "2020-01-01
     * 09:30" returns 1.
     */
    public static int timeCompare(String time1, String time2) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Calendar c1 = Calendar.getInstance();

        Calendar c2 = Calendar.getInstance();

        int result = 0;

        try {

            c1.setTime(df.parse(time1));

            c2.setTime(df.parse(time2));

        } catch (java.text.ParseException e) {

            System.err.println("格式不正确");

        }
        // c1相对于c2

        result = c1.compareTo(c2);
        Log.e(TAG, "result=" + result);

        if (result == 0) {
            System.out.println("c1相等c2");
            result = 0;
        } else if (result < 0) {
            System.out.println("c1小于c2");
            result = 1;
        } else if (result > 0) {
            System.out.println("c1大于c2");
            result = 2;
        }
        return result;

    }

    /**
     * 得到时间差    返回一个long
     *
     * @param time1
     * @param time2
     * @param parten
     * @return
     */
    public static long timeDifferent(String time1, String time2, String parten) {
        // Returns time1 minus time2 in milliseconds, so the result is positive when time1 is
        // later. For example, "10:30" and "10:00" with pattern HH:mm give 1800000. If either
        // string fails to parse, -1 is returned.
        SimpleDateFormat sdf = new SimpleDateFormat(parten);
        long diff = -1;

        try {

            Date d1 = sdf.parse(time1);
            Date d2 = sdf.parse(time2);
            diff = d1.getTime() - d2.getTime();
            Log.e(TAG, "diff=" + diff);
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        return diff;

    }

    /**
     * True when date2 lies outside the range from date1 to date3, all parsed as yyyy-MM-dd. Both
     * endpoints count as inside, so date2 equal to date1 gives false.
     */
    public static boolean isDateOneBigger(String date1, String date2, String date3) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        boolean isBigger = false;
        java.util.Date dateTime1 = null;
        java.util.Date dateTime2 = null;
        java.util.Date dateTime3 = null;
        try {
            dateTime1 = sdf.parse(date1);
            dateTime2 = sdf.parse(date2);
            dateTime3 = sdf.parse(date3);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (dateTime2.getTime() < dateTime1.getTime() || dateTime2.getTime() > dateTime3.getTime()) {
            isBigger = true;
        } else {
            isBigger = false;
        }
        return isBigger;
    }

    /**
     * True when date1 is on or before date2. Equal dates give true.
     */
    public static boolean isDate2Bigger(String date1, String date2) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        boolean isBigger = false;
        Date dateTime1 = null;
        Date dateTime2 = null;
        try {
            dateTime1 = sdf.parse(date1);
            dateTime2 = sdf.parse(date2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (dateTime1.getTime() <= dateTime2.getTime()) {
            isBigger = true;
        } else {
            isBigger = false;
        }
        return isBigger;
    }


    /**
     * 判断日期相差天数
     *
     * @param day1
     * @param day2
     * @return
     */
    public static int differentDays(Date day1, Date day2) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(day1);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(day2);
        int day1th = cal1.get(Calendar.DAY_OF_YEAR);// 获取该日期为一年中的第几天
        int day2th = cal2.get(Calendar.DAY_OF_YEAR);
        int year1 = cal1.get(Calendar.YEAR);
        int year2 = cal2.get(Calendar.YEAR);
        // Only calendar days count; the time of day is ignored. For 2019-12-31 (day 365) and
        // 2020-01-01 (day 1), the loop adds 365 for 2019, giving 365 + (1 - 365) = 1. With day1
        // in the later year the years between count negative, so the swapped pair gives -1.
        if (year1 != year2) {
            int timeDistance = 0;
            for (int i = Math.min(year1, year2); i < Math.max(year1, year2); i++) {
                // Gregorian leap-year rule: 2000 and 2020 count 366 days; 1900 and 2019 count 365.
                if (i % 4 == 0 && i % 100 != 0 || i % 400 == 0) // 闰年
                {
                    timeDistance += 366;
                } else {
                    timeDistance += 365;
                }
            }
            return (year1 < year2 ? timeDistance : -timeDistance) + (day2th - day1th);
        } else {
            System.out.println("判断day2 - day1 : " + (day2th - day1th));
            return day2th - day1th;
        }

    }


    public static String ConverToStringDateString(Date date) {
        // Zero-padded month and day with a dot, for example "03.05".
        SimpleDateFormat df = new SimpleDateFormat("MM.dd");
        return df.format(date);
    }


    /**
     * 字符串转换为日期
     *
     * @param date
     * @return
     */
    public static java.util.Date transToDateTwo(String date) {
        // Parses yyyy.MM.dd such as "2020.03.05", or returns null when the text does not match.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        java.util.Date d = null;
        try {
            d = sdf.parse(date);

        } catch (ParseException e) {
            e.printStackTrace();

        }

        return d;
    }


    public static String ConverToStringDateStringTwo(Date date) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy.MM.dd");
        return df.format(date);
    }


    public static boolean isSameDate(Date date1, Date date2, String format) {
        // The pattern sets how fine the comparison is: "yyyy-MM" treats any two days in the same
        // month as equal. Locale.CHINESE only affects text fields such as month or weekday names.
        DateFormat df = new SimpleDateFormat(format, Locale.CHINESE);
        String str1 = df.format(date1);
        String str2 = df.format(date2);
        return str1.equals(str2);
    }


    /**
     * 获取年月日
     */
    public static String getCanlenderDate(int ext, Date date) {
        // ext 1 gives the year, 2 the zero-padded month from 01 to 12, and 3 the zero-padded day.
        // Any other ext returns "".
        String dateYmd = "";
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        switch (ext) {
            case 1:

                dateYmd = "" + calendar.get(Calendar.YEAR);
                break;
            case 2:
                dateYmd = calendar.get(Calendar.MONTH) + 1 < 10 ? "0" + (calendar.get(Calendar.MONTH) + 1) : (calendar.get(Calendar.MONTH) + 1) + "";
                break;
            case 3:
                dateYmd = calendar.get(Calendar.DAY_OF_MONTH) < 10 ? "0" + calendar.get(Calendar.DAY_OF_MONTH) : "" + calendar.get(Calendar.DAY_OF_MONTH);
                break;
        }

        return dateYmd;
    }

    /*
    * 获取两个时间的差值
    * startTime 开始时间
    * endTime 结束时间
    *   （expand 1 天数 ，2 小时 ，3 分钟）
    * format 字符格式
    * */
    public static String dateDiff(String startTime, String endTime, String format, int expand) {
        //按照传入的格式生成一个simpledateformate对象
        SimpleDateFormat sd = new SimpleDateFormat(format);
        // Also returned unchanged when parsing fails or expand is not 1, 2 or 3.
        String msg = "0天";
        long nd = 1000 * 24 * 60 * 60;//一天的毫秒数
        long nh = 1000 * 60 * 60;//一小时的毫秒数
        long nm = 1000 * 60;//一分钟的毫秒数
        long ns = 1000;//一秒钟的毫秒数
        long diff, hour, day, minutes;
        try {
            //获得两个时间的毫秒时间差异
            diff = sd.parse(endTime).getTime() - sd.parse(startTime).getTime();
            // Splits the difference into whole days plus leftover hours, minutes and seconds. For
            // example, 08:00 on one day to 10:30 two days later gives day 2, hour 2, minutes 30.
            day = diff / nd;//计算差多少天
            hour = diff % nd / nh;//计算差多少小时
            minutes = diff % nd % nh / nm;//计算差多少分钟
            long second = diff % nd % nh % nm / ns;//计算差多少秒
            //输出结果
            System.out.println("时间相差：" + day + "天" + hour + "小时" + minutes + "分钟" + second + "秒。");
            // Any leftover time rounds the day count up, so the example above reports 3 days. A
            // negative diff leaves zero or negative remainders, so it is never rounded.
            if (hour > 0 || minutes > 0 || second > 0) {
                day += 1;
            }
            // With the example: expand 1 gives "3天", expand 2 gives "3天2小时" and expand 3 gives
            // "3天2小时30分钟". The day count is already rounded up while the hour and minute parts
            // remain.
            switch (expand) {
                case 1:
                    // A negative day count with expand 1 keeps the default "0天".
                    if (day >= 0) {
                        msg = day + "天";
                    }

                    break;
                case 2:
                    msg = day + "天" + hour + "小时";
                    break;
                case 3:
                    msg = day + "天" + hour + "小时" + minutes + "分钟";
                    break;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return msg;
    }

    public static String getHM(String date) {
        // Parses yyyy-MM-dd HH:mm and rebuilds a zero-padded HH:mm from its hour and minute. For
        // example, "2020-03-05 09:05" gives "09:05".
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date startdata = null;
        try {
            startdata = format.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        GregorianCalendar gc = new GregorianCalendar();
        gc.setTime(startdata);
        String result = gc.get(GregorianCalendar.HOUR_OF_DAY) < 10 ?
                "0" + gc.get(GregorianCalendar.HOUR_OF_DAY) + ""
                : gc.get(GregorianCalendar.HOUR_OF_DAY) + "";
        result = result + ":";
        result = result + (gc.get(GregorianCalendar.MINUTE) < 10 ?
                "0" + gc.get(GregorianCalendar.MINUTE)
                : gc.get(GregorianCalendar.MINUTE) + "");
        return result;
    }


    /**
     * 自定时间
     */
    public static String getFriendTime(long ms) {
        // Picks the output by comparing the current year, month and day with those of ms. The same
        // day shows HH:mm, the same year with a different day of month shows MM-dd, and a
        // different year shows yyyy-MM-dd.
        Calendar nowTime = Calendar.getInstance();

        int nowYear = nowTime.get(Calendar.YEAR);
        int nowMonth = nowTime.get(Calendar.MONTH);
        int nowDay = nowTime.get(Calendar.DAY_OF_MONTH);

        String result;
        Date startdata = new Date(ms);

        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTime(startdata);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // 同一天
        if (nowYear == year && nowMonth == month && nowDay == day) {
            result = getShowDatetime(ms, "HH:mm");
        }
        // 不同天，同一年
        else if (nowYear == year && nowDay != day) {
            result = getShowDatetime(ms, "MM-dd");
        }
        // 不同年
        else if (nowYear != year) {
            result = getShowDatetime(ms, "yyyy-MM-dd");
        }
        // 不同月，同一日，同一年
        else {
            // Reached only for the same year and same day of month in a different month, and shows
            // the full yyyy-MM-dd HH:mm.
            result = getShowDatetime(ms, "yyyy-MM-dd HH:mm");
        }
        return result;
    }

    /**
     * 获取 时间 年 月
     *
     * @param time
     * @param ext  1.年，2.月 ,3.日
     * @return
     */
    public static int getYMD(String time, int ext) {

        // Parses yyyy-MM-dd HH:mm. Returns 0 when parsing fails or ext is not 1 to 3.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date startdata = null;
        try {
            startdata = format.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        GregorianCalendar gc = new GregorianCalendar();
        int result = 0;
        if (startdata == null) {
            return result;
        }
        gc.setTime(startdata);
        switch (ext) {
            case 1:
                result = gc.get(GregorianCalendar.YEAR);
                break;
            case 2:
                // Calendar.MONTH is returned as is here, so it is zero-based: March gives 2.
                result = gc.get(GregorianCalendar.MONTH);
                break;
            case 3:
                result = gc.get(GregorianCalendar.DAY_OF_MONTH);
                break;
        }

        return result;
    }

    public static int getYMD(long ms, int ext) {
        GregorianCalendar gc = new GregorianCalendar();

        gc.setTime(new Date(ms));
        switch (ext) {
            case 1:
                return gc.get(GregorianCalendar.YEAR);

            case 2:
                // Unlike getYMD(String, int), the month is shifted to 1 to 12, so March gives 3.
                return gc.get(GregorianCalendar.MONTH) + 1;

            case 3:
                return gc.get(GregorianCalendar.DAY_OF_MONTH);

        }

        // Returned for any ext other than 1 to 3.
        return 0;
    }

    /**
     * Lists one weekday label per day from date1 to endTime inclusive, both parsed as yyyy-MM-dd.
     * For example, 2020-01-01 to 2020-01-03 gives 周三, 周四, 周五. An end before the start, or a parse
     * failure, leaves the list empty.
     */
    public static List<String> getWeeks(String date1, String endTime) {
        Log.e(TAG, "getWeeks:----startTime----> " + date1 + ",endTime--->" + endTime);
        List<String> mWeeksList = new ArrayList<>();
        Date dBefore = null;
        //要转换的时间格式
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date dAfter = null;
        try {
            dBefore = sdf.parse(date1);
            dAfter = sdf.parse(endTime);
            Calendar calBegin = Calendar.getInstance();
            // 使用给定的 Date 设置此 Calendar 的时间
            calBegin.setTime(dBefore);
            Calendar calEnd = Calendar.getInstance();
            // 使用给定的 Date 设置此 Calendar 的时间
            calEnd.setTime(dAfter);
            // 结束日期加一天，使结束当天也包含在内
            calEnd.add(Calendar.DATE, 1);
            // Used only for the log line below; it does not affect the list.
            String week = getWeeksFriend(calBegin.getTime());
            Log.e(TAG, "getWeeks:----week----> " + week);

            // Both dates are midnight local time and calEnd is one day past the end, so the loop
            // stops after the end date's entry.
            while (calBegin.before(calEnd)) {
                mWeeksList.add(getWeeksFriend(calBegin.getTime()));
                calBegin.add(Calendar.DAY_OF_YEAR, 1);
            }
        } catch (ParseException e1) {
            e1.printStackTrace();
        }


        return mWeeksList;
    }

    public static String getWeeksFriend(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        // Same lookup as getWeekStr but without logging. The index is 0 to 6 because DAY_OF_WEEK
        // runs from 1 to 7.
        return WEEK_LIST[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

}
