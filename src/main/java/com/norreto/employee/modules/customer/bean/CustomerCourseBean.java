/*
 * Holds one customer's course booking as mapped from JSON by Gson through the @SerializedName
 * fields, with nested coach, course and member objects. Display helpers turn these into strings
 * for the UI. When a nested object is absent they fall back to "-", "" or a fixed label, so
 * callers need not check for null. The two quota helpers load their format templates from the
 * resources of the application held by the DataCenter singleton, so that application must already
 * be set before they run. Booking status is read two ways: getTeamStatus weighs status against the
 * current clock, while getStatus maps its own set of status values.
 */
package com.norreto.employee.modules.customer.bean;

import android.text.TextUtils;
import android.util.Log;

import com.jalneto.commonlib.utils.DateUtil;
import com.google.gson.annotations.SerializedName;
import com.norreto.employee.modules.schedule.bean.CoachBean;
import com.norreto.employee.netservice.DataCenter;
import com.norreto.employee.netservice.R;

import java.io.Serializable;

public class CustomerCourseBean implements Serializable {


    /**
     * id : lkavsdf91592k0adf0adf
     * startTime : 0
     * endTime : 1490845354000
     * status : unknown/normal/canceled/started/finished
     * coach : {"id":"a3214"}
     * course : {"id":"a3214","name":"柔心瑜珈","type":"","history":0,"futureTime":0,"total":0,"maxQuota":3,"minPeople":1,"reserved":1}
     * member : {"id":"a3214", "createTime":123456, "lastAttendTime":654321}
     * cancelable : true
     */

    @SerializedName("id")
    private String id;
    @SerializedName("startTime")
    private long startTime;
    @SerializedName("endTime")
    private long endTime;
    @SerializedName("status")
    private String status;
    @SerializedName("coach")
    private CoachBean coach;
    @SerializedName("course")
    private CourseBean course;
    @SerializedName("cancelable")
    private boolean cancelable;
    @SerializedName("member")
    private MemberBean member;
    @SerializedName("scheduleId")
    public String scheduleId;
    @SerializedName("maxQuota")
    private int maxQuota;
    /*预约人数*/
    private int reserved;
    /*开课人数*/
    private int minQuota;

    public String getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }

    public int getMaxQuota() {
        return maxQuota;
    }

    public void setMaxQuota(int maxQuota) {
        this.maxQuota = maxQuota;
    }

    public int getReserved() {
        return reserved;
    }

    public void setReserved(int reserved) {
        this.reserved = reserved;
    }

    public int getMinQuota() {
        return minQuota;
    }

    public void setMinQuota(int minQuota) {
        this.minQuota = minQuota;
    }

    /**
     * Uses the three-value template only when minQuota is between 1 and maxQuota. Otherwise it
     * uses the "_no" template with two values. For example, reserved 2, maxQuota 5, minQuota 3
     * formats "2", "5", "3". A minQuota of 0, or 6 against a maxQuota of 5, formats only "2", "5".
     * Each template must take as many placeholders as it is given here, or String.format throws.
     */
    public String getAppointTeamStep() {
        boolean isStep = true;
        if (minQuota == 0 || minQuota > maxQuota) {
            isStep = false;
        }
        String content = DataCenter.getInstance().getApplication().getResources().getString(isStep ? R.string.tv_appoint_step : R.string.tv_appoint_step_no);
        if (!isStep) {
            return String.format(content, String.valueOf(reserved), String.valueOf(maxQuota));
        } else {
            return String.format(content, String.valueOf(reserved), String.valueOf(maxQuota), String.valueOf(minQuota));
        }
    }

    /**
     * Same rule as getAppointTeamStep, but it reads reserved, maxQuota and minPeople from the
     * nested course. Without a course there is nothing to show, and "" is returned.
     */
    public String getAppointStep() {
        if (getCourse() == null) return "";
        boolean isStep = true;
        if (getCourse() != null && (getCourse().minPeople == 0 || getCourse().minPeople > getCourse().maxQuota)) {
            isStep = false;
        }
        String content = DataCenter.getInstance().getApplication().getResources().getString(isStep ? R.string.tv_appoint_step : R.string.tv_appoint_step_no);
        if (!isStep) {
            return String.format(content, String.valueOf(getCourse().reserved), String.valueOf(getCourse().maxQuota));
        } else {
            return String.format(content, String.valueOf(getCourse().reserved), String.valueOf(getCourse().maxQuota), String.valueOf(getCourse().minPeople));
        }
    }

    public String getCourseType() {
        // Returns "" both when the course is absent and when its type is empty, so callers test
        // only for an empty string.
        return getCourse() == null || TextUtils.isEmpty(getCourse().type) ? "" : getCourse().type;
    }

    public String getCourseCover() {
        return getCourse() == null || TextUtils.isEmpty(getCourse().cover) ? "" : getCourse().cover;
    }

    public String getMemberName() {
        // "-" is used only when the member is absent; a member with no name still returns that
        // null name.
        return getMember() == null ? "-" : getMember().name;
    }

    public String geCourseName() {
        return getCourse() == null ? "-" : getCourse().name;
    }

    public String getMemberHeader() {
        return getMember() == null ? "" : getMember().avatar;
    }

    public String getCourseClassTime() {
        // Shows only the clock times of both ends, so a booking that crosses midnight or spans
        // days shows no date.
        return DateUtil.getShowDatetime(startTime, "HH:mm") + "~" + DateUtil.getShowDatetime(endTime, "HH:mm");
    }

    public String getCoachName() {
        return getCoach() == null ? "-" : getCoach().name;
    }

    public String getRemarks() {
        // The fallback label covers both a missing member and an empty remark.
        return getMember() == null || TextUtils.isEmpty(getMember().remark) ? "无" : getMember().remark;
    }

    public String getMemberPhone() {
        return getMember() == null ? "" : getMember().mobile;
    }

    public boolean getMemberSexMale() {
        // Only the exact lowercase value "male" counts; any other value, or a missing member,
        // gives false.
        return getMember() != null && "male".equals(getMember().gender);
    }

    /**
     * The branch order decides the label. "canceled" and "normal" win whatever the time, so a
     * "normal" booking long past still shows as waiting. "started" counts only while now lies
     * between startTime and endTime. Once endTime has passed, or on "finished", the result is
     * completed. For example, status "started" with endTime one minute ago gives timeEnd < 0 and
     * falls to completed. A null status inside the time window gives "-".
     */
    public String getTeamStatus() {
        long timeStart = startTime - System.currentTimeMillis();
        long timeEnd = endTime - System.currentTimeMillis();
        Log.e("getTeamStatus", "getTeamStatus: ---status-->" + status + ",startTime-->" + DateUtil.getShowDate(startTime));
        if (!TextUtils.isEmpty(status) && status.equals("canceled")) {
            return "已取消";
        } else if (!TextUtils.isEmpty(status) && status.equals("normal")) {
            return "等待上课";
        } else if (timeStart <= 0 && timeEnd >= 0 && !TextUtils.isEmpty(status) && status.equals("started")) {
            return "上课中";
        } else if (timeEnd < 0 || (!TextUtils.isEmpty(status) && status.equals("finished"))) {
            return "已完成";
        } else {
            return "-";
        }
    }

    /**
     * Maps status in two steps, text to code and code to label; null or any unlisted value keeps
     * code -1 and returns "-". Of the values in the sample above, only "canceled" matches here, so
     * "normal" or "finished" give "-".
     */
    public String getStatus() {
        String stringStatus = "-";
        int code = -1;
        if (status != null) {
            switch (status) {
                case "pending":
                    code = 0;
                    break;
                case "signed":
                    code = 1;
                    break;
                case "evaluated":
                    code = 2;
                    break;
                case "canceled":
                    code = 3;
                    break;
            }
        }
        switch (code) {
            case 0:
                stringStatus = "已预约";
                break;
            case 1:
                stringStatus = "已签到";
                break;
            case 2:
                stringStatus = "已评价";
                break;
            case 3:
                stringStatus = "已取消";
                break;
        }
        return stringStatus;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public CoachBean getCoach() {
        return coach;
    }

    public void setCoach(CoachBean coach) {
        this.coach = coach;
    }

    /**
     * Every course helper reads the course through this getter and guards against its returning
     * null.
     */
    public CourseBean getCourse() {
        return course;
    }

    public void setCourse(CourseBean course) {
        this.course = course;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public MemberBean getMember() {
        return member;
    }

    public void setMember(MemberBean member) {
        this.member = member;
    }
}
