package com.mitebex.logical.member;

import com.norreto.employee.netservice.subscriber.DefaultHttpSubscriber;

import java.util.Map;

/**
 * Member, tag and store requests. Results reach the caller only through the subscriber. pageSize
 * is an int for member and tag lists but a String for getStoreList, so callers must format it
 * themselves there. For addOrModifyMember, the map is sent as given.
 */
public interface IMemberModel {
    /**
     * 获取课程会员列表
     *
     * @param courseId      计划id
     * @param pageIndex     页数
     * @param pageSize      条数
     * @param defaultHttpSubscriber
     */
    void getCourseMemberList(String courseId, int pageIndex, int pageSize,
                             DefaultHttpSubscriber defaultHttpSubscriber);

    /**
     * 模糊查询会员
     *
     * @param keyword               查询字段
     * @param pageIndex             页数
     * @param pageSize              条数
     * @param defaultHttpSubscriber
     */
    void getMemberBySearch(String keyword, int pageIndex, int pageSize,
                           DefaultHttpSubscriber defaultHttpSubscriber);

    /**
     * 获取会员详情
     *
     * @param memberId              会员id
     * @param defaultHttpSubscriber
     */
    void getMemberDetail(String memberId, DefaultHttpSubscriber defaultHttpSubscriber);

    /**
     * 添加或者修改会员
     *
     * @param isAdd                 是否添加
     * @param map
     * @param defaultHttpSubscriber
     */
    void addOrModifyMember(boolean isAdd, Map<String, Object> map,
                           DefaultHttpSubscriber defaultHttpSubscriber);

    /**
     * 获取会员标签列表
     *
     * @param storeId               门店id
     * @param keyword               查询字段
     * @param pageIndex             页数
     * @param pageSize              条数
     * @param defaultHttpSubscriber
     */
    void getTagList(String storeId, String keyword, int pageIndex, int pageSize,
                    DefaultHttpSubscriber defaultHttpSubscriber);

    /**
     * 创建会员标签
     *
     * @param tagName               标签名
     * @param storeId               门店id
     * @param defaultHttpSubscriber
     */
    void createTag(String tagName, String storeId, DefaultHttpSubscriber defaultHttpSubscriber);

    /**
     * 获取会员门店列表
     *
     * @param shopId                店铺id
     * @param pageSize              条数
     * @param defaultHttpSubscriber
     */
    void getStoreList(String shopId, String pageSize, DefaultHttpSubscriber defaultHttpSubscriber);
}
