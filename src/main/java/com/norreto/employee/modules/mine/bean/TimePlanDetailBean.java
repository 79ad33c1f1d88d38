package com.norreto.employee.modules.mine.bean;

import android.text.TextUtils;

import com.jalneto.commonlib.utils.DateUtil;

/**
 * A personal time plan as its detail screen shows it; times are epoch milliseconds.
 */
public class TimePlanDetailBean {
    private String id;
    private long startTime;
    private long endTime;
    private String remark;

    public String getStartTimes() {
        return DateUtil.getShowDatetime(startTime, "yyyy-MM-dd HH:mm");
    }

    public String getEndTimes() {
        return DateUtil.getShowDatetime(endTime, "yyyy-MM-dd HH:mm");
    }

    public String getRemarks() {
        return TextUtils.isEmpty(remark) ? "(无)" : remark;
    }
}
