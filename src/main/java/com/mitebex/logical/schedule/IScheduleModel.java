package com.mitebex.logical.schedule;

import com.norreto.employee.netservice.subscriber.DefaultHttpSubscriber;

/**
 * Schedule requests. The four date-only queries share one parameter builder, so all four send date
 * the same way. deleteTimePlan and getTimePlanDetail also take the same planId. startTime and
 * endTime are plain strings, and nothing here checks that the start comes before the end.
 */
public interface IScheduleModel {
    /**
     * 获取排期提示
     *
     * @param date
     * @param defaultHttpSubscriber
     */
    void getScheduleTip(String date, DefaultHttpSubscriber defaultHttpSubscriber);

    /**
     * 获取排期列表
     *
     * @param date
     * @param defaultHttpSubscriber
     */
    void getScheduleList(String date, DefaultHttpSubscriber defaultHttpSubscriber);

    /**
     * 获取我的排期提示
     *
     * @param date
     * @param defaultHttpSubscriber
     */
    void getMineScheduleTip(String date, DefaultHttpSubscriber defaultHttpSubscriber);

    /**
     * 获取当前排期人
     *
     * @param date
     * @param defaultHttpSubscriber
     */
    void getSchedulePersonList(String date, DefaultHttpSubscriber defaultHttpSubscriber);

    /**
     * 创建时间安排
     *
     * @param date                  日期 如：2018-07-22
     * @param startTime             开始时间 如：13:00:00
     * @param endTime               结束时间 如：14:00:00
     * @param title                 标题
     * @param staffId               员工id
     * @param storeId               门店id
     * @param remark                备注
     * @param defaultHttpSubscriber
     */
    void createTimePlan(String date, String startTime, String endTime, String title,
                        String staffId, String storeId, String remark,
                        DefaultHttpSubscriber defaultHttpSubscriber);

    /**
     * 删除日程
     *
     * @param planId                日程id
     * @param defaultHttpSubscriber
     */
    void deleteTimePlan(String planId, DefaultHttpSubscriber defaultHttpSubscriber);

    /**
     * 获取日程详情
     *
     * @param planId                日程id
     * @param defaultHttpSubscriber
     */
    void getTimePlanDetail(String planId, DefaultHttpSubscriber defaultHttpSubscriber);
}
