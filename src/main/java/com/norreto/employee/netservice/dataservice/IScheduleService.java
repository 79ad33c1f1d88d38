package com.norreto.employee.netservice.dataservice;

import java.util.Map;

import rx.Observable;

public interface IScheduleService {

    /**
     * 获取排班日期提示
     * @param map
     * @return
     */
    Observable getScheduleTip(Map<String, Object> map);

    /**
     * 获取某天排班列表
     * @param map
     * @return
     */
    Observable getScheduleList(Map<String, Object> map);

    /**
     * 获取排班人数统计
     * @param map
     * @return
     */
    Observable getMineScheduleTip(Map<String, Object> map);

    /**
     * 排班详情  获取某天排班信息
     * @param map
     * @return
     */
    Observable getTimePlanDetail(Map<String, Object> map);

    /**
     * 获取关联课程的教练列表
     * @param map
     * @return
     */
    Observable getSchedulePersonList(Map<String, Object> map);

    /**
     * 创建排班
     * @param map
     * @return
     */
    Observable createTimePlan(Map<String, Object> map);

    /**
     * 删除排班
     * @param map
     * @return
     */
    Observable deleteTimePlan(Map<String, Object> map);
}
