/*
 * Mutable holder for one busy interval given as two epoch-millisecond bounds; nothing here checks
 * that minTime is not after maxTime, and toString prints both raw values.
 */
package com.norreto.employee.modules.customer.bean;

/**
 * A busy time range, epoch milliseconds.
 */
public class DateTimeBean {
    private long minTime;
    private long maxTime;

    public long getMinTime() {
        return minTime;
    }

    public void setMinTime(long minTime) {
        this.minTime = minTime;
    }

    public long getMaxTime() {
        return maxTime;
    }

    public void setMaxTime(long maxTime) {
        this.maxTime = maxTime;
    }

    @Override
    public String toString() {
        return "DateTimeBean{minTime=" + minTime + ", maxTime=" + maxTime + "}";
    }
}
