/*
 * Declares the course operations: contracts, store details, opening times, appointments and
 * changes to them, private and team course details, team members, coaches and reserved courses.
 * Every method is void and takes a DefaultHttpSubscriber, which receives the outcome in place of a
 * return value.
 */
package com.mitebex.logical.course;

import com.norreto.employee.netservice.subscriber.DefaultHttpSubscriber;

import java.util.Map;

public interface ICourseModel {
    /** 获取合同列表*/
    void getContractList(int pageIndex,int pageSize, String type, DefaultHttpSubscriber calllback);

    /** 获取合同详情*/
    void getContractDetail(String id, DefaultHttpSubscriber calllback);
    /** 提交预约*/
    void submitAppoint(String memberId,String coachId,String date,String time,DefaultHttpSubscriber callback);
    /**
     * 获得门店信息
     * @param storeId
     * @param subscriber
     */
    void getStoreDetail(String storeId, DefaultHttpSubscriber subscriber);
    /**
     * 获得预约的开放时间
     * @param courseId
     * @param coachId
     * @param date
     * @param subscriber
     */
    void getOpeningTime(String courseId, String coachId, String date, DefaultHttpSubscriber subscriber);
    /** 获取私教详情*/
    void getPrivateCourseDetail(String id, DefaultHttpSubscriber calllback);
    /** 获取团课详情*/
    void getTeamCourseDetail(String cTeamId, DefaultHttpSubscriber calllback);
    /** 获取团课成员列表*/
    void getTeamMemberList(String cTeamId, DefaultHttpSubscriber subscriber);
    /** 获取可用课程列表*/
    void getUsedCourseList(String memberId, DefaultHttpSubscriber calllback);
    /** 获取关联教练*/
    void getAssociatedCoach(String courseId, DefaultHttpSubscriber calllback);
    /** 修改预约*/
    void updateReserved(String memberId, String reservedId, String coachId, String resTime, DefaultHttpSubscriber calllback);

    /**
     * Takes a ready-made parameter map and a refresh flag rather than separate fields; the
     * implementation passes both through unchanged.
     */
    void getReservedList(boolean isRefresh,Map<String, Object> params, DefaultHttpSubscriber callback);

    /** 取消预约的课程**/
    void cancelReservedCourse(String memberId, String reservedCourseId, DefaultHttpSubscriber subscriber);
}
