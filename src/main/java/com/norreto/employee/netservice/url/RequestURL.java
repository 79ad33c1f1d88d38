/*
 * Holds relative endpoint paths as string constants for the employee API. They are grouped into
 * account, SMS, course, store, brand, member, contract, message, workbench schedule and event, and
 * tag calls. Every path here sits under /employee except the upload-token path, which is under
 * /server. Each value begins with a slash, so a caller combining it with a host must not add
 * another.
 */
package com.norreto.employee.netservice.url;

/**
 * Only static constants, so no instance is ever needed; values are read as RequestURL.Name.
 */
public class RequestURL {
    //-----------------员工端----------------

    //员工端登陆
    public static final String StudioAccountLogin = "/employee/account/login";
    //获取手机验证码
    public static final String StudioMsmSendCode = "/employee/sms/sendcode";
    //员工端重置密码
    public static final String StudioAccountResetPwd = "/employee/account/reset";
    //员工账户信息
    public static final String StudioAccountInfo = "/employee/account/account_info";
    //员工信息
    public static final String StudioStaffInfo = "/employee/staff/info";
    //员工信息编辑
    public static final String StudioStaffUpdate = "/employee/staff/update";
    //团课详情
    public static final String StudioCourseTeamDetail = "/employee/course/course_schedule";
    //门店可用团课
    public static final String StudioCourseScheduleList = "/employee/course/schedule_list";
    //获取团课会员列表
    public static final String StudioScheduleMemberList = "/employee/course/schedule_memberList";

    //我预约的课程列表
    public static final String StudioCourseReserveList = "/employee/course/reserved_list";
    //我预约的课程—详情页
    public static final String StudioCourseReserveDetail = "/employee/course/reserved_detail";
    //更新课程
    public static final String StudioCourseUpdate = "/employee/course/update";

    //取消预约的课程
    public static final String StudioCourseCancel = "/employee/course/reserved_cancel";
    //预约的课程
    public static final String StudioCourseReserve = "/employee/course/reserve";
    //用户列表
    public static final String StudioStoreMemberList = "/employee/store/member_list";
    //拿门店关联的品牌
    public static final String StudioBrandList = "/employee/brand/brand_list";
    //课程会员列表
    public static final String StudioMemberCourseList = "/employee/member/course_member";
    //我的会员列表
    public static final String StudioMemberMyList = "/employee/member/my_member";
    //搜索用户
    public static final String StudioMemberSearch = "/employee/member/search";
    //会员详情
    public static final String StudioMemberDetail = "/employee/member/detail";
    //新建会员
    public static final String StudioMemberCreate = "/employee/member/create";
    //合同关联教练
    public static final String StudioContractCoach = "/employee/contract/associate_coach";
    //获取门店时间安排
    public static final String StudioStoreOpeningTime = "/employee/store/detail";
    //消息未读取
    public static final String StudioMessageUnRead = "/employee/message/has_unread";
    //消息列表
    public static final String StudioMessageList = "/employee/message/list";
    //某个合同的消耗课程数
    public static final String StudioContractUsedTime = "/employee/contract/used_time";
    //合同列表
    public static final String StudioContractList = "/employee/contract/member_list";
    //有效合同列表
    public static final String StudioContractValidList = "/employee/contract/available_list";
    //合同详情
    public static final String StudioContractDetail = "/employee/contract/detail";
    //编辑会员信息
    public static final String StudioMemberModify = "/employee/member/modify";
    //七牛云上传凭证
    public static final String StudioQiNiuToken = "/server/qnupload/getQiNiuToken";

    //------------------工作台----------------------------
    //创建日程
    public static final String StudioScheduleCreate = "/employee/schedule/create";
    //日程
    public static final String StudioScheduleDetail = "/employee/schedule/detail";
    /**
     * Day view under /employee/schedule, alongside the create and detail paths above.
     */
    public static final String StudioScheduleDay = "/employee/schedule/day";
    /**
     * Month view under the same schedule segment as the day path.
     */
    public static final String StudioScheduleMonth = "/employee/schedule/month";
    //事件
    public static final String StudioEventDay = "/employee/event/day";
    /**
     * Month view of events, paired with the day path under /employee/event.
     */
    public static final String StudioEventMonth = "/employee/event/month";
    /**
     * Delete path for the schedule segment, next to create, detail, day and month.
     */
    public static final String StudioScheduleDelete = "/employee/schedule/delete";

    //--------------会员页面----------------
    //标签列表
    public static final String StudioTagList = "/employee/tag/list";
    //创建标签
    public static final String StudioTagCreate = "/employee/tag/create";
}
