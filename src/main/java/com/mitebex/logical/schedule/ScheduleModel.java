/*
 * Sends schedule queries and time-plan changes to the schedule service from DataCenter and
 * delivers each response to the caller's DefaultHttpSubscriber. The four date-based queries all
 * build the same request with RequestParams.getSchedule(date). Deleting a plan and reading its
 * detail both use getSchduleDetail(planId), so only the service method chosen tells these calls
 * apart. Nothing is stored between calls.
 */
package com.mitebex.logical.schedule;

import com.norreto.employee.netservice.DataCenter;
import com.norreto.employee.netservice.requstparams.RequestParams;
import com.norreto.employee.netservice.subscriber.DefaultHttpSubscriber;

public class ScheduleModel implements IScheduleModel {
    @Override
    public void getScheduleTip(String date, DefaultHttpSubscriber defaultHttpSubscriber) {
        // date is passed through without any check here; whatever formatting the request needs is
        // left to RequestParams.
        DataCenter.getInstance().getScheduleService().getScheduleTip(RequestParams.getSchedule
                (date)).subscribe(defaultHttpSubscriber);
    }

    @Override
    public void getScheduleList(String date, DefaultHttpSubscriber defaultHttpSubscriber) {
        DataCenter.getInstance().getScheduleService().getScheduleList(RequestParams.getSchedule
                (date)).subscribe(defaultHttpSubscriber);

    }

    @Override
    public void getMineScheduleTip(String date, DefaultHttpSubscriber defaultHttpSubscriber) {
        DataCenter.getInstance().getScheduleService().getMineScheduleTip(RequestParams
                .getSchedule(date)).subscribe(defaultHttpSubscriber);
    }

    @Override
    public void getSchedulePersonList(String date, DefaultHttpSubscriber defaultHttpSubscriber) {
        DataCenter.getInstance().getScheduleService().getSchedulePersonList(RequestParams
                .getSchedule(date)).subscribe(defaultHttpSubscriber);
    }

    @Override
    public void createTimePlan(String date, String startTime, String endTime, String title,
                               String staffId, String storeId, String remark,
                               DefaultHttpSubscriber defaultHttpSubscriber) {
        // All seven values go to RequestParams.submitSchedule in signature order, with startTime
        // and endTime as separate strings. Nothing here checks that the end falls after the start.
        DataCenter.getInstance().getScheduleService().createTimePlan(RequestParams.submitSchedule
                (date, startTime, endTime, title, staffId, storeId, remark)).subscribe
                (defaultHttpSubscriber);

    }

    @Override
    public void deleteTimePlan(String planId, DefaultHttpSubscriber defaultHttpSubscriber) {
        // Deletion reuses the detail request builder, so the same planId parameter shape serves
        // both deleting and fetching a plan.
        DataCenter.getInstance().getScheduleService().deleteTimePlan(RequestParams
                .getSchduleDetail(planId)).subscribe(defaultHttpSubscriber);
    }

    @Override
    public void getTimePlanDetail(String planId, DefaultHttpSubscriber defaultHttpSubscriber) {
        DataCenter.getInstance().getScheduleService().getTimePlanDetail(RequestParams
                .getSchduleDetail(planId)).subscribe(defaultHttpSubscriber);
    }
}
