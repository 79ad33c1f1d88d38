/*
 * Constants shared across the app: request codes for permissions, photo picking and activity
 * results, push message keys, numeric server response codes, search history keys, header names,
 * permission strings, and index-aligned title, id and icon arrays for tabs and lists. Every member
 * is public static final, so the class holds no state, but the arrays' elements stay writable
 * because final fixes only the reference.
 */
package com.norreto.employee.bean;

import com.norreto.employee.netservice.R;

/**
 * Desc 存放常量
 */

public class Contans {

    /**
     * The take-photo and choose-photo permission codes both equal 0x01, as does
     * REQUEST_CODE_CHOOSE_PHOTO below, so these cannot be separate case labels in one switch.
     */
    public static final int REQUEST_CODE_PERMISSION_TAKE_PHOTO = 0x01;
    public static final int REQUEST_CODE_PERMISSION_CHOOSE_PHOTO = 0x01;

    public static final int PRC_PHOTO_PICKER = 1;
    public static final int RC_CHOOSE_PHOTO = 4;
    public static final int RC_PHOTO_PREVIEW = 5;

    public static final String KEY_PUSH_MESSAGE = "message";
    public static final String KEY_PUSH_EXTRAS = "extras";

    public static final String ACTION_PUSH = "ACTION_RECEIVE_PUSH_MESSAGE";

    /* 裁剪图片 */
    public static final int REQUEST_CODE_CROP = 0x03;
    public static final int REQUEST_CODE_TAKE_PHOTO = 0x02;
    /* 选择图片 */
    public static final int REQUEST_CODE_CHOOSE_PHOTO = 0x01;

    /**
     * WeekCode equals RES_CODE (1000) and StoreCode equals RES_SELECT_STORE_CODE (1001), so a
     * result handler that matches on the number cannot tell either pair apart.
     */
    public static final int WeekCode = 1000;

    public static final int TagCode = 1002;

    public static final int CourseDetailCode = 1003;

    public static final int PhotoDeleteCode = 1004;

    public static final int RES_CODE = 1000;

    public static final int StoreCode = 1001;

    public static final int RES_SELECT_STORE_CODE = 1001;

    public static final int JPushCode = 10002;
    /**
     * String form of the success code; CodeInt10200 holds the same number as an int for
     * comparisons against numeric fields.
     */
    public static final String CodeSucess = "10200";
    /* JPush private field */
    public static final String JpshTagPrivate = "coachBookInfo";


    /**
     * Each search scope has its own distinct key, so history saved under one key stays separate
     * from the others.
     */
    public static final String HIS_SEARCH_ACTIVE = "history_search_active";

    public static final String HIS_SEARCH_MEMBER = "history_search_member";

    public static final String HIS_SEARCH_COURSE = "history_search_course";

    public static final String HIS_SEARCH = "history_search";

    public static final String HIS_SEARCH_REPOSITORY = "history_search_repository";

    public static final String HIS_SEARCH_CARD = "history_search_card";

    public static final String HIS_SEARCH_NEW_MEMBER = "history_search_new_member";

    public static final String HIS_SEARCH_ADVISER = "history_search_adviser";


    /**
     * Each numeric response code is named after its own value, so the name and the number must be
     * changed together.
     */
    public static final int CodeInt10200 = 10200;

    public static final int CodeInt30101 = 30101;

    public static final int CodeInt10301 = 10301;

    public static final int CodeInt10302 = 10302;

    public static final int CodeInt10304 = 10304;

    public static final int CodeInt10401 = 10401;

    public static final int CodeInt10402 = 10402;

    public static final int CodeInt10403 = 10403;

    public static final int CodeInt10404 = 10404;

    public static final int CodeInt10405 = 10405;

    public static final int CodeInt10406 = 10406;

    public static final int CodeInt10407 = 10407;

    public static final int CodeInt40104 = 40104;

    public static final int CodeInt40105 = 40105;

    public static final int CodeInt40109 = 40109;

    public static final int CodeInt40108 = 40108;

    public static final int CodeInt20103 = 20103;

    public static final String buglyId = "YOUR_BUGLY_APP_ID";

    public static final String phone = "account_phone";

    public static final String codeMsg = "account_code";

    public static final String KeyResources = "resource_id";

    public static final String KeyToken = "token_id";

    public static final String UPDATE_RIGHT_TITLE = "update.right.title.action";

    public static final String reqGetCode = "0";
    /* Authorization */
    public static final String TOKEN_KEY = "Authorization";

    public static final String ACTION_EXIT = "com.cn.action.exit";

    public static final String errorCode = "10001";

    /* 门店 */
    public static final String TOKEN_BRANCH_KEY = "Brand";
//    教练会员管理
    public static final String Limito_coach_edit = "o-coach-edit-app";
    public static final String Limito_coach_appointment = "o-coach-appointment-app";
    public static final String Limito_coach_cancel = "o-coach-cancel-app";
//    会员详情编辑
    public static final String Limito_member_edit_app = "o-member-edit-app";
    public static final String Limito_member_create = "o-member-create-app";
    public static final String Limito_staff_view = "o-member-view-app";



    public static final String customerTagMember = "member_tag";
    public static final String customerTagFit = "purpose";
    public static final String customerCourse = "customer_course";
    public static final String customerContract = "customer_contract";
    public static final String customerBase = "customer_base";

    // 预约私教
    public static final String mineAppointPri = "person";

    // 预约团课
    public static final String mineAppointTeam = "group";

    public static final String[] mMineAppointTitle = {"私教课", "团操课"};

    public static final String[] mCustomerDetailTitle = {"基本", "合同", "约课"};

    public static final String[] mCustomerTitle = {"买课会员", "我的客户"};

    public static final String normalCustomer = "normal_customer";
    public static final String potentialCustomer = "potential_customer";

    /**
     * Follow-up status filter titles; mStepTitleId below must keep the same length and order.
     */
    public static final String[] mStepTitle =
            {"全部状态", "跟进中", "跟进结束", "跟进失败", "失败后购课"};
    /**
     * Ids run parallel to mStepTitle by index; the empty first id goes with the first title, the
     * all-statuses filter.
     */
    public static final String[] mStepTitleId =
            {"", "680ab909-c8b7-11e6-a386-9d92045dc8d0",
                    "711b2264-c8b7-11e6-a386-9d92045dc8d0",
                    "79f558de-c8b7-11e6-a386-9d92045dc8d0",
                    "529056e2-dc01-11e6-a7b8-11a2fa011565"};


    public static final String[] mLoginTitle = {"验证码登录", "密码登录"};

    /**
     * Five coach menu titles; the last is an empty string, so indexing this array at 4 yields a
     * blank title.
     */
    public static final String[] mCoachTitle = {"教练会员管理", "跟进管理", "进店管理", "预约管理", ""};

    public static final String[] mMemberShipTitle = {"会籍客户管理", "跟进管理", "进店管理", "会员动态", "邀约管理", "公共资源库"};

    /**
     * Three icon resource ids per state, index-aligned with mMainTitle; reordering one of these
     * arrays means reordering all three.
     */
    public static final int[] mSelectIcons = {R.mipmap.ic_day_n, R.mipmap.ic_customer_n, R.mipmap.ic_my_n};
    public static final int[] mNormalIcon = {R.mipmap.ic_day_p, R.mipmap.ic_customer_p, R.mipmap.ic_my_p};
    public static final String[] mMainTitle = {"日程", "客户管理", "我的"};

    public static final String[] mItemTitle = new String[]{"门店会籍销售业绩", "门店课程销售业绩", "门店课程消课收益",
            "会籍销售业绩", "课程销售业绩", "课程消课收益", "门店会籍执行统计", "会籍执行统计",
            "门店教练执行统计", "教练执行统计"};

    public static final String[] mTitle = new String[]{"添加新用户", "联系记录", "邀约客户",
            "预约私教课", "体测记录", "日程"};

    public static final String[] mCustomerTimeTitle = {"", "", "", "", ""};

}
