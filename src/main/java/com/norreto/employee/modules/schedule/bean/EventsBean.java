package com.norreto.employee.modules.schedule.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One event of a day: a private booking (type "reserved", with reserved set) or a team class
 * (type "schedule", with schedule set). startTime is epoch milliseconds.
 */
public class EventsBean {
    @SerializedName("type")
    private String type;
    @SerializedName("startTime")
    private long startTime;
    @SerializedName("reserved")
    private ReservedBean reserved;
    @SerializedName("schedule")
    private ScheduleBean schedule;

    public boolean isPriCourse() {
        return "reserved".equals(type);
    }

    public String getType() {
        return type;
    }

    public long getStartTime() {
        return startTime;
    }

    public ReservedBean getReserved() {
        return reserved;
    }

    public ScheduleBean getSchedule() {
        return schedule;
    }

    /**
     * The reservation's id for a private booking, the team class's id otherwise.
     */
    public String getReservedId() {
        return isPriCourse() ? reserved.getId() : schedule.getId();
    }
}
