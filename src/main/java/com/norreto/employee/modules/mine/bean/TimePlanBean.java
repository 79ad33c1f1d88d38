package com.norreto.employee.modules.mine.bean;

import com.jalneto.commonlib.utils.DateUtil;

/**
 * A personal time plan of the staff member; times are epoch milliseconds.
 */
public class TimePlanBean {
    private String id;
    private long startTime;
    private long endTime;
    private String remark;

    public String getId() {
        return id;
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * For example "09:00~10:00".
     */
    public String getScheduleTime() {
        return DateUtil.getShowDatetime(startTime, "HH:mm") + "~" + DateUtil.getShowDatetime(endTime, "HH:mm");
    }

    public String getRemark() {
        return remark;
    }
}
