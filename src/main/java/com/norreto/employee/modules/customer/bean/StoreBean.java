package com.norreto.employee.modules.customer.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A store with its weekly opening hours (dayOfWeek 1 = Monday .. 7 = Sunday).
 */
public class StoreBean implements Serializable {
    public String id;
    public String name;
    private List<TimeRange> openTimes;

    public String getId() {
        return id;
    }

    /**
     * The opening hours on that day of the week, or null when the store is closed.
     */
    public TimeRange getWeekDayRange(int dayOfWeek) {
        if (openTimes != null) {
            for (TimeRange range : openTimes) {
                if (range.dayOfWeek == dayOfWeek) {
                    return range;
                }
            }
        }
        return null;
    }

    public static class TimeRange implements Serializable {
        private int dayOfWeek;
        /** HH:mm */
        private String beginTime;
        /** HH:mm */
        private String endTime;

        public String getBeginTime() {
            return beginTime;
        }

        public String getEndTime() {
            return endTime;
        }
    }
}
