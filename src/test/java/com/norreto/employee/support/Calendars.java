package com.norreto.employee.support;

import android.view.View;

import com.haibin.calendarview.CalendarView;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

/** Test helper for the calendar screens: taps a day cell, and reads the days the calendar marks. */
public final class Calendars {
    private Calendars() {
    }

    /** The calendar's key of a day, "yyyyMMdd". */
    public static String key(LocalDate day) {
        return String.format("%04d%02d%02d", day.getYear(), day.getMonthValue(), day.getDayOfMonth());
    }

    /** Taps a cell of the day, as a user does (the shown month's grid holds its first and last week's neighbours). */
    public static void tap(CalendarView calendar, LocalDate day) {
        ArrayList<View> cells = new ArrayList<>();
        calendar.findViewsWithText(cells, key(day), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        if (cells.isEmpty()) throw new AssertionError("no cell for " + day);
        cells.get(0).performClick();
    }

    /** The keys of the days marked by setSchemeDate (the stand-in calendar keeps them in a field). */
    public static Set<String> marks(CalendarView calendar) {
        try {
            Field f = CalendarView.class.getDeclaredField("mSchemes");
            f.setAccessible(true);
            return ((Map<?, ?>) f.get(calendar)).keySet().stream().map(String::valueOf)
                    .collect(java.util.stream.Collectors.toSet());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
