package com.norreto.employee.netservice.dataservice;

import java.util.Map;

import rx.Observable;

public interface ICourseService {

    /**
     * 获取可用课程列表
     * @param map
     * @return
     */
    Observable getContractList(Map<String, Object> map);

    /**
     * 获取课程详情
     * @param map
     * @return
     */
    Observable getContractDetail(Map<String, Object> map);

    /**
     * 添加预约
     * @param map
     * @return
     */
    Observable submitAppoint(Map<String, Object> map);

    /**
     * 获取场馆信息及营业时间
     * @param map
     * @return
     */
    Observable getStoreDetail(Map<String, Object> map);


    /**
     * 已上课时
     * @param map
     * @return
     */
    Observable getOpeningTime(Map<String, Object> map);

    /**
     * 用户课程详情详情
     * @param map
     * @return
     */
    Observable getPrivateCourseDetail(Map<String, Object> map);

    /**
     * 班课课程详情
     * @param map
     * @return
     */
    Observable getTeamCourseDetail(Map<String, Object> map);

    /**
     * 班课课程会员列表
     * @param map
     * @return
     */
    Observable getTeamMemberList(Map<String, Object> map);

    /**
     * 可用课程 会员详情页接口
     * @param map
     * @return
     */
    Observable getUsedCourseList(Map<String, Object> map);

    /**
     * 获取所有教练
     * @param map
     * @return
     */
    Observable getAssociatedCoach(Map<String, Object> map);

    /**
     * 修改预约的教练
     * @param map
     * @return
     */
    Observable updateReserved(Map<String, Object> map);

    /**
     * 获取预约课程列表
     * @param isPrivate
     * @param map
     * @return
     */
    Observable getReservedList(boolean isPrivate,Map<String, Object> map);

    /**
     * 取消预约课程
     * @param map
     * @return
     */
    Observable cancelReservedCourse(Map<String, Object> map);

}
