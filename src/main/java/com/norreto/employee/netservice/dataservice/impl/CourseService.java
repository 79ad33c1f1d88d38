/*
 * Carries out the course, contract, reservation, store and coach requests by forwarding each call
 * to a private Retrofit interface. Every public method asks HttpKit for an AuthApi implementation,
 * calls the matching endpoint with the caller's map as form fields, and returns the result of
 * BaseService.toSubscribe as a raw Observable. The class declares no instance fields of its own,
 * and only getReservedList picks between two endpoints.
 */
package com.norreto.employee.netservice.dataservice.impl;

import com.norreto.employee.modules.customer.bean.CourseDataBean;
import com.norreto.employee.modules.customer.bean.CourseDetailBean;
import com.norreto.employee.modules.customer.bean.CustomerCourseBean;
import com.norreto.employee.modules.customer.bean.DateTimeBean;
import com.norreto.employee.modules.customer.bean.StoreBean;
import com.norreto.employee.modules.login.bean.SuccessBean;
import com.norreto.employee.modules.schedule.bean.BaseMemberBean;
import com.norreto.employee.modules.schedule.bean.CoachBean;
import com.norreto.employee.netservice.dataservice.ICourseService;
import com.norreto.employee.netservice.service.BaseResponse;
import com.norreto.employee.netservice.service.BaseService;
import com.norreto.employee.netservice.utils.HttpKit;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class CourseService extends BaseService implements ICourseService {
    private static final String TAG = "CourseService";

    /**
     * Each method is a form-encoded POST whose fields come from the map; Retrofit sends each
     * value's toString form and rejects a null key or value. Paths begin with a slash, so Retrofit
     * resolves them against the host of the base URL and drops any path the base URL carries.
     * Replies are either a BaseResponse wrapper around the payload type or a bare SuccessBean for
     * actions that change data.
     */
    private interface AuthApi {

        /**
         * 获取课程列表
         */
        @FormUrlEncoded
        @POST("/employee/contract/member_list")
        Observable<BaseResponse<List<CourseDataBean>>> getContractList(@FieldMap Map<String, Object> map);

        /**
         * 获取课程详情
         */
        @FormUrlEncoded
        @POST("/employee/contract/detail")
        Observable<BaseResponse<CourseDataBean>> getContractDetail(@FieldMap Map<String, Object> map);

        /**
         * 添加预约
         */
        @FormUrlEncoded
        @POST("/employee/course/reserve")
        Observable<SuccessBean> submitAppoint(@FieldMap Map<String, Object> map);

        /**
         * 获取场馆信息及营业时间
         */
        @FormUrlEncoded
        @POST("/employee/store/detail")
        Observable<BaseResponse<StoreBean>> getStoreDetail(@FieldMap Map<String, Object> map);

        /**
         * 已上课时
         */
        @POST("/employee/contract/used_time")
        @FormUrlEncoded
        Observable<BaseResponse<List<DateTimeBean>>> getOpeningTime(@FieldMap Map<String, Object> map);

        /**
         * 用户课程详情
         */
        @POST("/employee/course/reserved_detail")
        @FormUrlEncoded
        Observable<BaseResponse<CourseDetailBean>> getPrivateCourseDetail(@FieldMap Map<String, Object> map);


        /**
         * 班课课程详情
         */
        @POST("/employee/course/course_schedule")
        @FormUrlEncoded
        Observable<BaseResponse<CourseDetailBean>> getTeamCourseDetail(@FieldMap Map<String, Object> map);


        /**
         * 班课课程会员列表
         */
        @POST("/employee/course/schedule_memberList")
        @FormUrlEncoded
        Observable<BaseResponse<List<BaseMemberBean>>> getTeamMemberList(@FieldMap Map<String, Object> map);


        /**
         * 可用课程 会员详情页接口
         */
        @POST("/employee/contract/available_list")
        @FormUrlEncoded
        Observable<BaseResponse<List<CourseDataBean>>> getUsedCourseList(@FieldMap Map<String, Object> map);

        /**
         * 获取所有教练
         */
        @POST("/employee/contract/associate_coach")
        @FormUrlEncoded
        Observable<BaseResponse<List<CoachBean>>> getAssociatedCoach(@FieldMap Map<String, Object> map);

        /**
         * 修改预约的教练
         */
        @POST("/employee/course/update")
        @FormUrlEncoded
        Observable<SuccessBean> updateReserved(@FieldMap Map<String, Object> map);

        /**
         * 获取预约课程列表
         */
        @POST("/employee/course/reserved_list")
        @FormUrlEncoded
        Observable<BaseResponse<List<CustomerCourseBean>>> getReservedList(@FieldMap Map<String, Object> map);

        /**
         * 获取预约课程列表 班课
         */
        @POST("/employee/course/schedule_list")
        @FormUrlEncoded
        Observable<BaseResponse<List<CustomerCourseBean>>> getSheduleTeamList(@FieldMap Map<String, Object> map);

        /**
         * 取消预约课程
         */
        @POST("/employee/course/reserved_cancel")
        @FormUrlEncoded
        Observable<SuccessBean> cancelReservedCourse(@FieldMap Map<String, Object> map);

    }

    /**
     * Posts the map to the contract member list endpoint. The declared reply is a BaseResponse
     * wrapping a list of CourseDataBean, the same type that getUsedCourseList declares.
     */
    @Override
    public Observable getContractList(Map<String, Object> map) {
        return toSubscribe(HttpKit.getInstance().getService(AuthApi.class).getContractList(map));
    }

    @Override
    public Observable getContractDetail(Map<String, Object> map) {
        return toSubscribe(HttpKit.getInstance().getService(AuthApi.class).getContractDetail(map));
    }

    /**
     * The declared reply is a bare SuccessBean rather than a BaseResponse wrapper, as with
     * updateReserved and cancelReservedCourse, so these three Retrofit calls carry a different
     * type from the query methods.
     */
    @Override
    public Observable submitAppoint(Map<String, Object> map) {
        return toSubscribe(HttpKit.getInstance().getService(AuthApi.class).submitAppoint(map));
    }

    @Override
    public Observable getStoreDetail(Map<String, Object> map) {
        return toSubscribe(HttpKit.getInstance().getService(AuthApi.class).getStoreDetail(map));
    }

    /**
     * Reads the used time of a contract as a list of DateTimeBean from the used_time endpoint.
     */
    @Override
    public Observable getOpeningTime(Map<String, Object> map) {
        return toSubscribe(HttpKit.getInstance().getService(AuthApi.class).getOpeningTime(map));
    }

    /**
     * Private and team course details come back as the same CourseDetailBean type from different
     * endpoints, so the caller, not this class, decides which of the two to call.
     */
    @Override
    public Observable getPrivateCourseDetail(Map<String, Object> map) {
        return toSubscribe(HttpKit.getInstance().getService(AuthApi.class).getPrivateCourseDetail(map));
    }

    @Override
    public Observable getTeamCourseDetail(Map<String, Object> map) {
        return toSubscribe(HttpKit.getInstance().getService(AuthApi.class).getTeamCourseDetail(map));
    }

    /**
     * Lists the members of a team course as BaseMemberBean items, separately from the course
     * detail call.
     */
    @Override
    public Observable getTeamMemberList(Map<String, Object> map) {
        return toSubscribe(HttpKit.getInstance().getService(AuthApi.class).getTeamMemberList(map));
    }

    @Override
    public Observable getUsedCourseList(Map<String, Object> map) {
        return toSubscribe(HttpKit.getInstance().getService(AuthApi.class).getUsedCourseList(map));
    }

    /**
     * Returns the coaches associated with a contract as CoachBean items, from the associate_coach
     * endpoint.
     */
    @Override
    public Observable getAssociatedCoach(Map<String, Object> map) {
        return toSubscribe(HttpKit.getInstance().getService(AuthApi.class).getAssociatedCoach(map));
    }

    @Override
    public Observable updateReserved(Map<String, Object> map) {
        return toSubscribe(HttpKit.getInstance().getService(AuthApi.class).updateReserved(map));
    }

    /**
     * The flag picks the endpoint while the map passes through unchanged: true posts to
     * reserved_list and false to schedule_list, so getReservedList(false, map) asks for team
     * reservations. Both declare a list of CustomerCourseBean, so callers can read either reply
     * the same way. Any parameters that the two endpoints need differently must already be in the
     * map.
     */
    @Override
    public Observable getReservedList(boolean isPrivate,Map<String, Object> map) {
        if(isPrivate){
            return toSubscribe(HttpKit.getInstance().getService(AuthApi.class).getReservedList(map));
        }else{
            return toSubscribe(HttpKit.getInstance().getService(AuthApi.class).getSheduleTeamList(map));
        }
    }

    /**
     * Cancels a reservation; the declared reply is a bare SuccessBean, not a BaseResponse.
     */
    @Override
    public Observable cancelReservedCourse(Map<String, Object> map) {
        return toSubscribe(HttpKit.getInstance().getService(AuthApi.class).cancelReservedCourse(map));
    }


}
