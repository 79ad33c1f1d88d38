/*
 * Gson-mapped, Serializable model of one scheduled course session: its times, quota counts, status
 * code, coach, course, member, contract and remark. Most getters turn the raw data into display
 * strings, putting "-", "" or "(无)" in place of a missing related object. Status has two readings:
 * getStatus maps booking codes to labels, and getTeamStatus combines the code with the current
 * time for group sessions. getStartTime and getEndTimes return formatted text, while getEndTime
 * returns the raw long.
 */
package com.norreto.employee.modules.customer.bean;

import android.text.TextUtils;

import com.jalneto.commonlib.utils.DateUtil;
import com.google.gson.annotations.SerializedName;
import com.norreto.employee.modules.schedule.bean.CoachBean;

import java.io.Serializable;

public class CourseDetailBean implements Serializable {

    @SerializedName("id")
    private String id;
    @SerializedName("startTime")
    private long startTime;
    @SerializedName("endTime")
    private long endTime;
    @SerializedName("maxQuota")
    private int maxQuota;
    @SerializedName("reserved")
    private int reserved;
    @SerializedName("minQuota")
    private int minQuota;
    @SerializedName("status")
    private String status;
    @SerializedName("coach")
    private CoachBean coach;
    @SerializedName("course")
    private CourseBean course;
    @SerializedName("cancelable")
    private boolean cancelable;
    @SerializedName("member")
    private MemberDetailBean member;
    @SerializedName("scheduleId")
    public String scheduleId;

    @SerializedName("storeId")
    public String storeId;

    public ContractBean contract;

    public String remark;
    public ContractBean getContract() {
        // Never returns null. A missing contract yields a new empty ContractBean that is not
        // stored, so changes made to it are lost.
        return contract==null?new ContractBean():contract;
    }

    public void setContract(ContractBean contract) {
        this.contract = contract;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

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
    public String getMemberName() {
        return getMember()!=null?getMember().name:"-";
    }

    public String getMemberId() {
        return getMember()!=null?getMember().getId():"";
    }
    public int getDuration() {
        // course must be non-null here, unlike the other course getters, which check for null.
        return getCourse().duration;
    }

    public void setMinQuota(int minQuota) {
        this.minQuota = minQuota;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getMemberHeader() {
        return getMember()!=null?getMember().avatar:"";
    }

    public String getMemberPhone() {
        return getMember()!=null?getMember().mobile:"";
    }

    public boolean getMemberSexMale() {
        // True only for the exact string "male". A missing member, an empty gender or any other
        // value gives false.
        return getMember()!=null&&!TextUtils.isEmpty(getMember().gender)&&getMember().gender.equals("male");
    }

    public String getCoachName() {
        return getCoach()!=null?getCoach().name:"-";
    }

    public String getCoachId() {
        return getCoach()!=null?getCoach().id:"";
    }

    public String getCourseId() {
        return getCourse()!=null?getCourse().id:"";
    }
    public String getRemarks() {
        // The remark shows only when a member is present and the remark is non-empty; otherwise
        // the result is "(无)".
        return getMember()!=null&&!TextUtils.isEmpty(remark)?remark:"(无)";
    }
    public String geCourseName() {
        return getCourse()!=null?getCourse().name:"-";
    }

    public String getMaxPerson() {
        // Quota counts are rendered with the unit 人, so 12 gives "12人".
        return maxQuota +"人";
    }
    public String getMinPerson() {
        return minQuota +"人";
    }
    public String getReservedPerson() {
        return reserved +"人";
    }
    //团课状态
    public String getTeamStatus() {
        // Both offsets are measured from now. timeStart <= 0 means the session has started, and
        // timeEnd >= 0 means it has not yet ended.
        long timeStart = startTime - System.currentTimeMillis();
        long timeEnd = endTime - System.currentTimeMillis();
        // Checks run in order and the first match wins: "canceled", then "normal" regardless of
        // time, then "started" only while now lies within startTime..endTime, then a past endTime
        // or "finished". So "normal" after endTime still shows 等待上课, and "started" after endTime
        // shows 已完成. "started" before startTime falls through to "-", and any other code, or none,
        // shows 已完成 once endTime has passed.
        String result="-";
        if (!TextUtils.isEmpty(status)&&status.equals("canceled")) {
            result="已取消";
        } else if(!TextUtils.isEmpty(status) &&status.equals("normal")){
            result="等待上课";
        } else if(timeStart<=0&&timeEnd>=0&&!TextUtils.isEmpty(status)&&status.equals("started")){
            result="上课中";
        } else if(timeEnd<0||(!TextUtils.isEmpty(status) &&status.equals("finished"))){
            result="已完成";
        }
        return result;
    }
    /**
     * Returns the display label, not the raw code that setStatus stores and getTeamStatus reads.
     * Codes used by getTeamStatus, such as "normal" or "started", give "-" here.
     */
    public String getStatus() {
        String result="-";
        int index = -1;
        // Codes are mapped to an index, then the index to a label. A missing or unknown code leaves
        // index at -1 and returns "-".
        switch (status != null ? status : "") {
            case "pending":
                index = 0; //预约
                break;
            case "signed":
                index = 1; //已签到
                break;
            case "evaluated":
                index = 2; //已评论
                break;
            case "canceled":
                index = 3; //已取消
                break;

        }
        switch (index) {
            case 0:
                result="已预约";
                break;
            case 1:
                result="已签到";
                break;
            case 2:
                result="已评价";
                break;
            case 3:
                result="已取消";
                break;

        }
        return result;
    }

    public String getStartTime() {
        // A value of 0 means unset and shows "-". There is no getter for the raw startTime.
        return startTime !=0 ? DateUtil.getShowDatetime(startTime , "yyyy-MM-dd HH:mm"):"-";
    }
    public String getEndTimes() {
        return endTime !=0 ? DateUtil.getShowDatetime(endTime , "yyyy-MM-dd HH:mm"):"-";
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    /**
     * Whether the session may be cancelled, as read from the cancelable field.
     */
    public boolean isCancelable() {
        return cancelable;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public MemberDetailBean getMember() {
        return member;
    }

    public void setMember(MemberDetailBean member) {
        this.member = member;
    }
}
