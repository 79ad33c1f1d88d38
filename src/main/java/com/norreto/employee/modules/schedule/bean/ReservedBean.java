/*
 * Holds one reservation as mapped by Gson, using the field names given in the SerializedName
 * annotations: its start and end times, a raw status code, and the coach, course and member
 * objects. The display getters never pass on a missing course or member. Names fall back to "-"
 * and the avatar falls back to "". getStatus returns a display label built from the raw code, not
 * the code that setStatus stores.
 */
package com.norreto.employee.modules.schedule.bean;

import com.jalneto.commonlib.utils.DateUtil;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReservedBean implements Serializable {

    @SerializedName("id")
    public String id;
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
    @SerializedName("member")
    private BaseMemberBean member;
    @SerializedName("cancelable")
    private boolean cancelable;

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

    public BaseMemberBean getMember() {
        return member;
    }

    public void setMember(BaseMemberBean member) {
        this.member = member;
    }

    /**
     * Returns "-" when the reservation has no member, so a list row always has text to show.
     */
    public String getMemberName() {
        return getMember() != null ? getMember().name : "-";
    }

    public String geCourseName() {
        return getCourse() != null ? getCourse().name : "-";

    }

    /**
     * Both ends use the same HH:mm pattern joined by "~", so the range carries no date. A class
     * running past midnight reads like 23:00~01:00.
     */
    public String getCourseClassTime() {
        return DateUtil.getShowDatetime(startTime, "HH:mm") + "~" + DateUtil.getShowDatetime(endTime, "HH:mm");
    }

    /**
     * Returns an empty string instead of null when there is no member.
     */
    public String getMemberHeader() {
        return getMember() != null ? getMember().avatar : "";
    }
    /**
     * Maps the four known codes to their labels, and any other code to "-". Switching on a String
     * throws NullPointerException when status is null, so a status must be set first.
     */
    public String getStatus() {
        switch (status) {
            case "pending":
                return "已预约";
            case "signed"://已签到
                return "已签到";
            case "evaluated"://已评价
                return "已评价";
            case "canceled"://已取消
                return "已取消";
            default:
                return "-";
        }
    }
}
