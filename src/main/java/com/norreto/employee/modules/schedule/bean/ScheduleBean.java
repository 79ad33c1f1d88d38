/*
 * Holds one scheduled class as mapped by Gson, with its times, raw status, coach, course, member
 * and three quota counts. Its getters build display text from these fields. getStatus combines the
 * stored status with the current clock. getCourseClassTime and getCourseHeader supply the time
 * range and the cover. getAppointStep fills a string resource, loaded through DataCenter's
 * application, with the quota counts.
 */
package com.norreto.employee.modules.schedule.bean;

import android.text.TextUtils;

import com.jalneto.commonlib.utils.DateUtil;
import com.google.gson.annotations.SerializedName;
import com.norreto.employee.netservice.DataCenter;
import com.norreto.employee.netservice.R;

import java.io.Serializable;

/**
 * 日程Bean
 */

public class ScheduleBean implements Serializable {


    @SerializedName("id")
    public String id;
    @SerializedName("startTime")
    private long startTime;
    @SerializedName("endTime")
    private long endTime;
    //排课状态:正常,已开课,已结束,已取消"
    @SerializedName("status")
    private String status;

    @SerializedName("coach")
    private CoachBean coach;
    @SerializedName("course")
    private CourseBean course;

    @SerializedName("member")
    private BaseMemberBean member;

    /**
     * Together with reserved and minQuota, getAppointStep reads this to build the booking progress
     * text.
     */
    @SerializedName("maxQuota")
    private int maxQuota;
    @SerializedName("reserved")
    private int reserved;
    @SerializedName("minQuota")
    private int minQuota;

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

    public BaseMemberBean getMember() {
        return member;
    }

    public void setMember(BaseMemberBean member) {
        this.member = member;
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
     * Checks run in a fixed order, and the first match wins. canceled comes first, and normal
     * gives its label whatever the time. started gives its label only inside the class window.
     * Anything past endTime, or marked finished, counts as done. Every other case returns "".
     */
    public String getStatus() {
        long untilStart = startTime - System.currentTimeMillis();/*时间差的毫秒数*/
        // Milliseconds until the end. For example, start=1000, end=5000, now=3000 gives
        // untilStart=-2000 and untilEnd=2000.
        long untilEnd = this.endTime- System.currentTimeMillis();/*时间差的毫秒数*/
        if (!TextUtils.isEmpty(this.status) && this.status.equals("canceled")) {
            return "已取消";

        } else if (!TextUtils.isEmpty(this.status) && this.status.equals("normal")) {
            return "等待上课";

        } else if (untilStart <= 0 && untilEnd>=0 && !TextUtils.isEmpty(this.status) && this.status.equals("started")) {
            // A "started" class whose window is over falls through to the next check and is shown
            // as done. Before startTime it returns "".
            return "上课中";

        } else if (untilEnd<0 || (!TextUtils.isEmpty(this.status) && this.status.equals("finished"))) {
            // untilEnd < 0 alone is enough here, so a class whose status is not yet updated still
            // shows as done once its end time passes.
            return "已完成";

        }
        return "";

    }

    public String geCourseName() {
        return getCourse() != null ? getCourse().name : "-";

    }

    public String getCourseClassTime() {
        return DateUtil.getShowDatetime(startTime, "HH:mm") + "~" + DateUtil.getShowDatetime(endTime, "HH:mm");
    }

    /**
     * Returns the course cover, or "" when there is no course.
     */
    public String getCourseHeader() {
        return getCourse() != null ? getCourse().cover : "";
    }

    /**
     * The two-argument format is used only when a course exists and minQuota is 0 or above
     * maxQuota. For example, reserved 3, maxQuota 10 and minQuota 0 give the arguments "3" and
     * "10". With minQuota 5 the three-argument format gets "3", "10" and "5". Without a course,
     * the three-argument format is always used.
     */
    public String getAppointStep() {
        boolean isNoQuota = getCourse() != null && (minQuota == 0 || minQuota > maxQuota);
        String format = DataCenter.getInstance().getApplication().getResources().getString(isNoQuota ? R.string.tv_appoint_step_no : R.string.tv_appoint_step);
        return isNoQuota ?
                String.format(format, String.valueOf(reserved), String.valueOf(maxQuota)) :
                String.format(format, String.valueOf(reserved), String.valueOf(maxQuota), String.valueOf(minQuota));
    }

}
