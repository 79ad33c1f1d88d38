/*
 * Checks DateUtil's day comparison, its signed day difference across a year boundary, and its
 * minutes-later text against the clock.
 */
package com.jalneto.commonlib.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Date helpers that no screen calls yet: comparing two dates and shifting the time by minutes. */
@RunWith(RobolectricTestRunner.class)
public class DateUtilTest {

    @Test
    public void twoDatesCompareByCalendarDay() {
        Date newYearsEve = DateUtil.ConverToDate("2019-12-31 22:00");
        Date newYear = DateUtil.ConverToDate("2020-01-01 08:00");
        assertTrue(DateUtil.isSameDate(newYearsEve, DateUtil.ConverToDate("2019-12-31 08:00"), "yyyy-MM-dd"));
        assertFalse(DateUtil.isSameDate(newYearsEve, newYear, "yyyy-MM-dd"));
        // Ten hours apart across midnight still count as 1 calendar day, and swapping the
        // arguments flips the sign.
        assertEquals(1, DateUtil.differentDays(newYearsEve, newYear));
        assertEquals(-1, DateUtil.differentDays(newYear, newYearsEve));
    }

    @Test
    public void someMinutesLaterIsNowPlusTheMinutes() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long in30 = 30 * 60 * 1000L;
        // The call is bracketed by two readings of the clock, so a call that crosses a minute
        // boundary matches either the earlier or the later text.
        String before = format.format(new Date(System.currentTimeMillis() + in30));
        String later = DateUtil.getSomeMunitesLater(30);
        String after = format.format(new Date(System.currentTimeMillis() + in30));
        assertTrue(later, later.equals(before) || later.equals(after));
    }
}
