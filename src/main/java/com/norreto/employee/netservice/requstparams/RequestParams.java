/*
 * Builds the request parameter maps for the app's network calls, one static factory per request.
 * Each call returns a new HashMap keyed by the field names that request uses, with page numbers
 * stored as boxed Integers and most other values as Strings. Methods differ in how they treat
 * blank input: some always put a key even with a null value, some skip keys whose value is null or
 * empty, and some send an empty string instead. Where trim() is called without an emptiness check
 * first, that argument must not be null.
 */
package com.norreto.employee.netservice.requstparams;

import android.text.TextUtils;
import android.util.Log;

import com.jalneto.commonlib.utils.AppUtils;

import java.util.HashMap;
import java.util.Map;

public class RequestParams {

    /**
     * Log tag for the Log.e calls in submitSchedule, submitUserData and getAppointCourse.
     */
    public static final String TAG = "RequestParams";


    /**
     * 注册设备
     */
    public static Map<String, Object> getRegDevice() {
        // Device details come from AppUtils; "type" is a fixed string and "verNum" is whatever
        // AppUtils.getVerCode returns.
        Map<String, Object> params = new HashMap<>();
        params.put("deviceId", AppUtils.getDeviceId());
        params.put("type", "2");
        params.put("model", AppUtils.getSystemModel());
        params.put("version", AppUtils.getSystemVersion());
        // Integer division truncates milliseconds to whole seconds, e.g. 12345678 ms becomes
        // "12345", and the result is stored as a String.
        String timestamp = (System.currentTimeMillis() / 1000) + "";
        params.put("timestamp", timestamp);
        params.put("verNum", AppUtils.getVerCode());
        return params;
    }

    /**
     * 登陆请求参数（密码登录或验证码登录）
     */
    public static Map<String, Object> login(String mobile, String password, String signInType) {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        // The key for the secret depends on signInType: "code" stores it under "captcha" and adds
        // type=code, while any other value, null or empty stores it under "password" with no type
        // key. E.g. login("m", "1234", "code") yields {mobile=m, captcha=1234, type=code}.
        params.put(!TextUtils.isEmpty(signInType) && signInType.equals("code") ? "captcha" : "password", password);
        if (!TextUtils.isEmpty(signInType) && signInType.equals("code")) {
            params.put("type", "code");
        }
        return params;
    }

    /**
     * 获取验证码请求参数
     */
    public static Map<String, Object> getVcode(String mobile, String type) {
        Map<String, Object> params = new HashMap<>();
        // type must not be null because equals is called on it; "login" maps to "employee_login"
        // and every other value to "employee_reset".
        params.put("type", type.equals("login") ? "employee_login" : "employee_reset");
        params.put("mobile", mobile);
        return params;
    }

    /**
     * 获取个人信息请求参数
     */
    public static Map<String, Object> getUserInfo(String brandId) {
        Map<String, Object> params = new HashMap<>();
        // The key is the all-lowercase "brandid", unlike the camel-case keys elsewhere in this
        // class.
        params.put("brandid", brandId);
        return params;
    }

    /**
     * 修改密码请求参数
     */
    public static Map<String, Object> updatePassWord(String code, String pwd) {
        Map<String, Object> params = new HashMap<>();
        params.put("code", code);
        params.put("password", pwd);
        return params;
    }

    /**
     * 获取消息列表(上课提醒或系统信息)
     */
    public static Map<String, Object> getMessageList(int pageNum, int pageSize) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        return params;
    }

    /**
     * 获取日程列表
     */
    public static Map<String, Object> getSchedule(String dateString) {
        Map<String, Object> params = new HashMap<>();
        // The date string is passed through as given, with no format check here.
        params.put("searchDate", dateString);
        return params;
    }

    /**
     * 获取课程上课的教练列表
     * courseId：课程ID
     */
    public static Map<String, Object> getCoachList(String courseId) {
        Map<String, Object> params = new HashMap<>();
        params.put("courseId", courseId);
        return params;
    }

    /**
     * 获取会员合同列表清单
     */
    public static Map<String, Object> getContractList(int pageNum, int pageSize, String memberId) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        // memberId is put even when null or empty, unlike getCourseList, which leaves blank values
        // out.
        params.put("memberId", memberId);
        return params;
    }

    /**
     * 会员当前合同下课程列表
     */
    public static Map<String, Object> getCourseList(int pageNum, int pageSize, String memberId, String type) {
        Map<String, Object> params = new HashMap<>();
        // Only type and memberId are optional; blank ones are dropped, so (1, 20, null, "") gives
        // just {pageNum=1, pageSize=20}.
        if (!TextUtils.isEmpty(type)) {
            params.put("type", type);
        }
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        if (!TextUtils.isEmpty(memberId)) {
            params.put("memberId", memberId);
        }
        return params;
    }

    /**
     * 用于约课时，获取当前可用合同列表
     */
    public static Map<String, Object> getContractEnableList(String memberId) {
        Map<String, Object> params = new HashMap<>();
        params.put("memberId", memberId);
        return params;
    }

    /**
     * 获取合同详情
     */
    public static Map<String, Object> getContractDetail(String contractId) {
        Map<String, Object> params = new HashMap<>();
        // The contract id is sent under the generic key "id".
        params.put("id", contractId);
        return params;
    }

    /**
     * 获取会员列表
     */
    public static Map<String, Object> getMemberList(int pageNum, int pageSize) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        return params;
    }

    /**
     * 推广时添加用户
     *
     * @param name       用户名必填
     * @param mobile     手机号必填
     * @param gender     性别必填
     * @param origin     客户来源，必填
     * @param storeId    门店ID，必填
     * @param idCard     身份证号，非必填
     * @param birth      生日，非必填
     * @param intention  会员意向，非必填
     * @param remark     备注，非必填
     * @param tagStr     标签，非必填
     * @return 参数
     */
    public static Map<String, Object> addPromotion(String name, String mobile, String gender,
                                                   String origin, String storeId,
                                                   String idCard, String birth,
                                                   String intention,
                                                   String remark, String tagStr) {
        Map<String, Object> params = new HashMap<>();
        // name is trimmed without a check and so must not be null; mobile, gender, origin and
        // storeId are put as given, null included.
        params.put("name", name.trim());
        params.put("mobile", mobile);
        params.put("gender", gender);
        params.put("origin", origin);
        params.put("storeId", storeId);
        // Optional fields are added only when non-empty, and three are renamed on the way: idCard
        // to "IDCard", intention to "purpose" and tagStr to "tags".
        if (!TextUtils.isEmpty(idCard)) {
            params.put("IDCard", idCard);
        }
        if (!TextUtils.isEmpty(birth)) {
            params.put("birth", birth);
        }
        if (!TextUtils.isEmpty(intention)) {
            params.put("purpose", intention);
        }
        if (!TextUtils.isEmpty(remark)) {
            // A remark of only spaces passes isEmpty and is sent trimmed, as an empty string.
            params.put("remark", remark.trim());
        }
        if (!TextUtils.isEmpty(tagStr)) {
            params.put("tags", tagStr);
        }
        return params;
    }

    /**
     * 修改客户信息
     * @param avatar 会员头像
     * @param memberId 会员ID
     * @param name 会员名
     * @param mobile 会员手机号
     * @param gender 性别
     * @param origin 客户来源
     * @param storeId 门店ID
     * @param idCard 身份证号，非必填
     * @param birth 会员生日，非必填
     * @param intention 会员意向，非必填
     * @param remark 备注，非必填
     * @param tagStr tagStr，非必填
     */
    public static Map<String, Object> updateCustomer(String avatar, String memberId,
                                                     String name, String mobile,
                                                     String gender, String origin,
                                                     String storeId, String idCard,
                                                     String birth, String intention,
                                                     String remark, String tagStr) {
        Map<String, Object> params = new HashMap<>();
        // avatar, purpose, remark and tags are always present, with "" in place of null or empty
        // input; the other fields are left out of the map when blank.
        params.put("avatar", TextUtils.isEmpty(avatar) ? "" : avatar);
        if (!TextUtils.isEmpty(memberId)) {
            // memberId is trimmed before being sent as "id".
            params.put("id", memberId.trim());
        }
        if (!TextUtils.isEmpty(name)) {
            params.put("name", name.trim());
        }
        if (!TextUtils.isEmpty(mobile)) {
            params.put("mobile", mobile);
        }
        if (!TextUtils.isEmpty(gender)) {
            params.put("gender", gender);
        }
        if (!TextUtils.isEmpty(origin)) {
            params.put("origin", origin);
        }
        if (!TextUtils.isEmpty(storeId)) {
            params.put("storeId", storeId);
        }
        if (!TextUtils.isEmpty(idCard)) {
            params.put("IDCard", idCard);
        }
        if (!TextUtils.isEmpty(birth)) {
            params.put("birth", birth);
        }
        // E.g. intention null, remark "  a " and tagStr "" give purpose="", remark="a" and
        // tags="".
        params.put("purpose", TextUtils.isEmpty(intention) ? "" : intention);
        params.put("remark", !TextUtils.isEmpty(remark) ? remark.trim() : "");
        params.put("tags", TextUtils.isEmpty(tagStr) ? "" : tagStr);
        return params;
    }

    /**
     * 获取门店列表
     * @param keyWord 搜索关键字
     * @param memberId 会员id
     */
    public static Map<String, Object> getMemberStoreList(String keyWord, String memberId) {
        Map<String, Object> params = new HashMap<>();
        // Both filters are optional; with both blank the returned map is empty.
        if (!TextUtils.isEmpty(keyWord)) {
            params.put("keywords", keyWord);
        }
        if (!TextUtils.isEmpty(memberId)) {
            params.put("memberId", memberId);
        }
        return params;
    }


    /**
     * 日程确认
     */
    public static Map<String, Object> submitTimeSchedule(String id) {
        Map<String, Object> params = new HashMap<>();
        // With a blank id the returned map is empty.
        if (!TextUtils.isEmpty(id)) {
            params.put("id", id);
        }
        return params;
    }

    /**
     * 获取标签
     * @param keywords 关键字
     * @param status 标签类型
     * @param pageNum 页码
     * @param pageSize 每页数量
     */
    public static Map<String, Object> getTagList(String keywords, String status, int pageNum, int pageSize) {
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(keywords)) {
            params.put("keywords", keywords);
        }
        // status is sent under the key "type" and is put even when null; only keywords is
        // optional.
        params.put("type", status);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);

        return params;
    }

    /**
     * 创建并添加标签
     * @param name 标签名
     * @param type 标签类型
     */
    public static Map<String, Object> getCreateTag(String name, String type) {
        Map<String, Object> params = new HashMap<>();
        // name is trimmed and must not be null; type is put as given.
        params.put("name", name.trim());
        params.put("type", type);
        return params;
    }


    /**
     * 获取客户详情
     * @param id 客户id
     */
    public static Map<String, Object> getCustomerDetail(String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        return params;
    }

    /**
     * 获取课程详情
     * @param id 课程id
     */
    public static Map<String, Object> getCourseDetail(String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        return params;
    }

    /**
     * 获取门店上课时间
     * @param id 门店id
     */
    public static Map<String, Object> getStoreTime(String id) {
        Map<String, Object> params = new HashMap<>();
        // The store id goes under "storeId", not the "id" key the detail lookups above use.
        params.put("storeId", id);
        return params;
    }

    /**
     * 获取团课详情
     * @param id 日程id
     */
    public static Map<String, Object> getTeamDetail(String id) {
        Map<String, Object> params = new HashMap<>();
        // The id is sent as "scheduleId", the same key getTMemberList uses.
        params.put("scheduleId", id);
        return params;
    }

    /**
     * 取消课次
     * id 课程id
     * @param reason 原因
     */
    public static Map<String, Object> cancelCourse(String id, String reason) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        // reason is trimmed without a null check, so callers must pass a non-null reason.
        params.put("reason", reason.trim());
        return params;
    }

    /**
     * 获取团课参训会员列表
     * scheduleId 课程id
     */
    public static Map<String, Object> getTMemberList(String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("scheduleId", id);
        return params;
    }

    /**
     * 修改约课
     * @param coachId 教练id
     * @param remark 备注
     * @param reservedTime 上课时间
     * @param reserveId reserveId
     */
    public static Map<String, Object> getUpdateReserved(String coachId, String remark, String reservedTime, String reserveId) {
        Map<String, Object> params = new HashMap<>();
        // Every field is optional here and blank ones are dropped, so a call with only reserveId
        // set sends just that key; remark is trimmed.
        if (!TextUtils.isEmpty(coachId)) {
            params.put("coachId", coachId);
        }
        if (!TextUtils.isEmpty(remark)) {
            params.put("remark", remark.trim());
        }
        if (!TextUtils.isEmpty(reservedTime)) {
            params.put("reservedTime", reservedTime);
        }
        if (!TextUtils.isEmpty(reserveId)) {
            params.put("reserveId", reserveId);
        }
        return params;
    }


    /**
     * 获取教练或会员已约的时间
     * @param coachId 教练id
     * @param memberId 会员id
     * @param searchDate 搜索日期
     */
    public static Map<String, Object> getUnEnableTime(String coachId, String memberId, String searchDate) {
        Map<String, Object> params = new HashMap<>();
        // All three keys are always put, null values included, so the map always holds exactly
        // three entries.
        params.put("coachId", coachId);
        params.put("memberId", memberId);
        params.put("searchDate", searchDate);
        return params;
    }

    /**
     * 获取日程详情
     * id 日程Id
     */
    public static Map<String, Object> getSchduleDetail(String id) {
        Map<String, Object> params = new HashMap<>();
        // The schedule id goes under the plain key "id".
        params.put("id", id);
        return params;
    }

    /**
     * 获取可约会员列表
     * keywords 搜索关键字
     */
    public static Map<String, Object> getSearchMember(String key, int pageNum, int pageSize) {
        Map<String, Object> params = new HashMap<>();
        // The search text is sent as "keywords" only when non-empty, while both paging keys are
        // always present.
        if (!TextUtils.isEmpty(key)) {
            params.put("keywords", key);
        }
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        return params;
    }

    /**
     * 发起提交排期
     * @param startDate 开始日期
     * @param endDate 结束日期
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @param remark 备注
     * @param type 排期类型
     * @param weeks 重复规则
     */
    public static Map<String, Object> submitSchedule(String startDate, String endDate, String startTime,
                                                     String endTime, String remark, String type, String weeks) {
        Map<String, Object> params = new HashMap<>();
        // Each field is included only when non-empty, so the map carries only what the caller
        // filled in; remark is trimmed.
        if (!TextUtils.isEmpty(startDate)) {
            params.put("startDate", startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            params.put("endDate", endDate);
        }
        if (!TextUtils.isEmpty(startTime)) {
            params.put("startTime", startTime);
        }
        if (!TextUtils.isEmpty(endTime)) {
            params.put("endTime", endTime);
        }
        if (!TextUtils.isEmpty(remark)) {
            params.put("remark", remark.trim());
        }
        if (!TextUtils.isEmpty(type)) {
            params.put("type", type);
        }
        if (!TextUtils.isEmpty(weeks)) {
            params.put("weeks", weeks);
        }
        // Logs the full map, values included, at error level under TAG.
        Log.e(TAG, "submitSchedule: " + params.toString());
        return params;
    }

    /**
     * 提交资料
     * @param idCard 身份证号码
     * @param albums 专业课程证书
     * @param avatar 教练头像
     * @param birth 出生日期
     * @param description 介绍
     * @param gender 性别
     * @param honor 荣誉奖项
     * @param name 姓名
     * @param special 专长
     */
    public static Map<String, Object> submitUserData(String idCard, String albums, String avatar, String birth,
                                                     String description, String gender, String honor,
                                                     String name, String special) {
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(idCard)) {
            params.put("IDCard", idCard);
        }
        // albums is always sent, as "" when blank; every other field is dropped when blank, and
        // description, honor, name and special are trimmed.
        params.put("albums", TextUtils.isEmpty(albums) ? "" : albums);
        if (!TextUtils.isEmpty(avatar)) {
            params.put("avatar", avatar);
        }
        if (!TextUtils.isEmpty(birth)) {
            params.put("birth", birth);
        }
        if (!TextUtils.isEmpty(description)) {
            params.put("description", description.trim());
        }
        if (!TextUtils.isEmpty(gender)) {
            params.put("gender", gender);
        }
        if (!TextUtils.isEmpty(honor)) {
            params.put("honor", honor.trim());
        }
        if (!TextUtils.isEmpty(name)) {
            params.put("name", name.trim());
        }
        if (!TextUtils.isEmpty(special)) {
            params.put("special", special.trim());
        }
        // Only the key set is logged here, not the values.
        Log.e(TAG, "submitUserData: " + params.keySet());
        return params;
    }

    /**
     * 约课
     * @param coachId 教练id
     * @param contractId 合同id
     * @param memberId 会员id
     * @param reserveTime 约课时间
     */
    public static Map<String, Object> getAppointCourse(String coachId, String contractId, String memberId, String reserveTime) {
        Map<String, Object> params = new HashMap<>();
        // Each id and the reserve time appear only when non-empty, so blank inputs add no keys.
        if (!TextUtils.isEmpty(coachId)) {
            params.put("coachId", coachId);
        }
        if (!TextUtils.isEmpty(contractId)) {
            params.put("contractId", contractId);
        }
        if (!TextUtils.isEmpty(memberId)) {
            params.put("memberId", memberId);
        }
        if (!TextUtils.isEmpty(reserveTime)) {
            params.put("reserveTime", reserveTime);
        }
        // Logs the whole map, values included, at error level under TAG.
        Log.e(TAG, "getAppointCourse: " + params.toString());
        return params;
    }
}
