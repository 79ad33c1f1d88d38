/*
 * Exposes seven schedule and time-plan server calls as Observables. A private Retrofit interface
 * maps each call to a form-encoded POST whose fields are the entries of the caller's map, sent as
 * given. Every public method fetches a proxy of that interface from the HttpKit singleton on each
 * call, invokes the matching endpoint and passes the resulting Observable through the inherited
 * toSubscribe before returning it untyped. Month endpoints yield lists of longs, day and detail
 * endpoints yield beans inside BaseResponse, and create and delete yield SuccessBean directly.
 */
package com.norreto.employee.netservice.dataservice.impl;

import com.norreto.employee.modules.login.bean.SuccessBean;
import com.norreto.employee.modules.mine.bean.TimePlanBean;
import com.norreto.employee.modules.mine.bean.TimePlanDetailBean;
import com.norreto.employee.modules.schedule.bean.EventsBean;
import com.norreto.employee.netservice.dataservice.IScheduleService;
import com.norreto.employee.netservice.service.BaseResponse;
import com.norreto.employee.netservice.service.BaseService;
import com.norreto.employee.netservice.utils.HttpKit;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class ScheduleService extends BaseService implements IScheduleService {

    private static final String TAG = "ScheduleService";

    /**
     * Retrofit needs an interface to build the proxy. The leading slash on each path makes it
     * resolve from the host root of the base URL, dropping any path part of that base.
     */
    private interface AuthApi {

        @FormUrlEncoded
        @POST("/employee/event/month")
        Observable<BaseResponse<List<Long>>> getScheduleTip(@FieldMap Map<String, Object> params);

        @FormUrlEncoded
        @POST("/employee/event/day")
        Observable<BaseResponse<List<EventsBean>>> getScheduleList(@FieldMap Map<String, Object> params);

        @FormUrlEncoded
        @POST("/employee/schedule/month")
        Observable<BaseResponse<List<Long>>> getMineScheduleTip(@FieldMap Map<String,Object> params);

        @FormUrlEncoded
        @POST("/employee/schedule/day")
        Observable<BaseResponse<List<TimePlanBean>>> getSchedulePersonList(@FieldMap Map<String,Object> params);

        @FormUrlEncoded
        @POST("/employee/schedule/create")
        Observable<SuccessBean> createTimePlan(@FieldMap Map<String,Object> params);

        @FormUrlEncoded
        @POST("/employee/schedule/delete")
        Observable<SuccessBean> deleteTimePlan(@FieldMap Map<String,Object> params);

        @FormUrlEncoded
        @POST("/employee/schedule/detail")
        Observable<BaseResponse<TimePlanDetailBean>> getTimePlanDetail(@FieldMap Map<String,Object> params);
    }

    @Override
    public Observable getScheduleTip(Map<String, Object> params) {
        // The returned Observable is raw, so the caller has to know the element type from the
        // matching endpoint above, here BaseResponse<List<Long>>.
        return this.toSubscribe(HttpKit.getInstance().getService(AuthApi.class).getScheduleTip(params));
    }

    @Override
    public Observable getScheduleList(Map<String, Object> params) {
        return this.toSubscribe(HttpKit.getInstance().getService(AuthApi.class).getScheduleList(params));
    }

    @Override
    public Observable getMineScheduleTip(Map<String, Object> params) {
        return this.toSubscribe(HttpKit.getInstance().getService(AuthApi.class).getMineScheduleTip(params));
    }

    @Override
    public Observable getSchedulePersonList(Map<String, Object> params) {
        return this.toSubscribe(HttpKit.getInstance().getService(AuthApi.class).getSchedulePersonList(params));
    }

    @Override
    public Observable createTimePlan(Map<String, Object> params) {
        return this.toSubscribe(HttpKit.getInstance().getService(AuthApi.class).createTimePlan(params));
    }

    @Override
    public Observable deleteTimePlan(Map<String, Object> params) {
        return this.toSubscribe(HttpKit.getInstance().getService(AuthApi.class).deleteTimePlan(params));
    }

    @Override
    public Observable getTimePlanDetail(Map<String, Object> params) {
        return this.toSubscribe(HttpKit.getInstance().getService(AuthApi.class).getTimePlanDetail(params));
    }

}
