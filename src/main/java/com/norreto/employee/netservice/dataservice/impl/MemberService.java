/*
 * Carries out member, tag and store member requests by forwarding each call to a private Retrofit
 * interface and returning the result of BaseService.toSubscribe. Two public methods choose an
 * endpoint from an argument: getCourseMemberList compares its type string with
 * Contans.normalCustomer, and addOrModifyMember uses its flag to create or modify. Every other
 * method maps one-to-one onto an endpoint and passes the caller's map as form fields.
 */
package com.norreto.employee.netservice.dataservice.impl;

import android.text.TextUtils;

import com.norreto.employee.bean.Contans;
import com.norreto.employee.modules.customer.bean.MemberBean;
import com.norreto.employee.modules.customer.bean.MemberDetailBean;
import com.norreto.employee.modules.customer.bean.StoreDataBean;
import com.norreto.employee.modules.customer.bean.TagDataBean;
import com.norreto.employee.netservice.dataservice.IMemberService;
import com.norreto.employee.netservice.service.BaseResponse;
import com.norreto.employee.netservice.service.BaseService;
import com.norreto.employee.netservice.utils.HttpKit;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class MemberService extends BaseService implements IMemberService {
    private static final String TAG = "MemberService";

    /**
     * getMyMemberList has no counterpart in IMemberService and is reached only through the false
     * branch of getCourseMemberList. All nine endpoints are form-encoded POSTs built from the map.
     */
    private interface AuthApi {

        /**
         * 上课中会员列表
         */
        @POST("/employee/member/course_member")
        @FormUrlEncoded
        Observable<BaseResponse<List<MemberBean>>> getCourseMemberList(@FieldMap Map<String, Object> map);

        /**
         * 我的会员列表
         */
        @POST("/employee/member/my_member")
        @FormUrlEncoded
        Observable<BaseResponse<List<MemberBean>>> getMyMemberList(@FieldMap Map<String, Object> map);

        /**
         * 会员搜索
         */
        @POST("/employee/member/search")
        @FormUrlEncoded
        Observable<BaseResponse<List<MemberBean>>> getMemberBySearch(@FieldMap Map<String, Object> map);

        /**
         * 获取会员信息
         */
        @POST("/employee/member/detail")
        @FormUrlEncoded
        Observable<BaseResponse<MemberDetailBean>> getMemberDetail(@FieldMap Map<String, Object> map);

        /**
         * 创建会员
         */
        @POST("/employee/member/create")
        @FormUrlEncoded
        Observable<BaseResponse<Object>> createMember(@FieldMap Map<String, Object> map);

        /**
         * 修改会员信息
         */
        @POST("/employee/member/modify")
        @FormUrlEncoded
        Observable<BaseResponse<Object>> updateMemberMessage(@FieldMap Map<String, Object> map);


        /**
         * 标签列表
         */
        @POST("/employee/tag/list")
        @FormUrlEncoded
        Observable<BaseResponse<List<TagDataBean>>> getTagList(@FieldMap Map<String, Object> map);

        /**
         * 创建标签
         */
        @POST("/employee/tag/create")
        @FormUrlEncoded
        Observable<BaseResponse<Object>> createTag(@FieldMap Map<String, Object> map);

        /**
         * 获取同店人
         */
        @POST("/employee/store/member_list")
        @FormUrlEncoded
        Observable<BaseResponse<List<StoreDataBean>>> getStoreList(@FieldMap Map<String, Object> map);
    }



    @Override
    public Observable getCourseMemberList(String type, Map<String, Object> map) {
        // The isEmpty check covers the null case before equals is called on type. Only a value
        // equal to Contans.normalCustomer selects the course member list; null, an empty string or
        // any other value falls through to my_member. For example, type null gives isCourseMember
        // false and posts to /employee/member/my_member.
        boolean isCourseMember = !TextUtils.isEmpty(type) && type.equals(Contans.normalCustomer);

        if(isCourseMember){ //上课会员
            return toSubscribe(HttpKit.getInstance().getService(AuthApi.class).getCourseMemberList(map));
        }else{ //我的会员
            return toSubscribe(HttpKit.getInstance().getService(AuthApi.class).getMyMemberList(map));
        }
    }

    @Override
    public Observable getMemberBySearch(Map<String, Object> map) {
        return toSubscribe(HttpKit.getInstance().getService(AuthApi.class).getMemberBySearch(map));
    }

    @Override
    public Observable getMemberDetail(Map<String, Object> map) {
        return toSubscribe(HttpKit.getInstance().getService(AuthApi.class).getMemberDetail(map));
    }

    /**
     * true posts to create and false to modify, with the same map either way. Both declare
     * BaseResponse<Object>, so callers get no typed payload and must put whatever the chosen
     * endpoint needs into the map.
     */
    @Override
    public Observable addOrModifyMember(boolean isCreate, Map<String, Object> map) {
        if(isCreate){
            return toSubscribe(HttpKit.getInstance().getService(AuthApi.class).createMember(map));
        }else{
            return toSubscribe(HttpKit.getInstance().getService(AuthApi.class).updateMemberMessage(map));
        }
    }

    /**
     * Tag listing returns TagDataBean items, while createTag below declares a BaseResponse<Object>
     * reply with no typed payload.
     */
    @Override
    public Observable getTagList(Map<String, Object> map) {
        return toSubscribe(HttpKit.getInstance().getService(AuthApi.class).getTagList(map));
    }

    @Override
    public Observable createTag(Map<String, Object> map) {
        return toSubscribe(HttpKit.getInstance().getService(AuthApi.class).createTag(map));
    }

    /**
     * Lists store members as StoreDataBean items from the store member_list endpoint.
     */
    @Override
    public Observable getStoreList(Map<String, Object> map) {
        return toSubscribe(HttpKit.getInstance().getService(AuthApi.class).getStoreList(map));
    }
}
