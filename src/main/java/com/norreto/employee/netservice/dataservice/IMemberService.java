package com.norreto.employee.netservice.dataservice;

import java.util.Map;

import rx.Observable;

public interface IMemberService {


    /**
     * 获取上课会员列表
     * @param type
     * @param map
     * @return
     */
    Observable getCourseMemberList(String type, Map<String, Object> map);

    /**
     * 会员搜搜
     * @param map
     * @return
     */
    Observable getMemberBySearch(Map<String, Object> map);

    /**
     * 获取会员信息
     * @param map
     * @return
     */
    Observable getMemberDetail(Map<String, Object> map);

    /**
     * 添加会员或者修改会员信息
     * @param isCreate
     * @param map
     * @return
     */
    Observable addOrModifyMember(boolean isCreate,Map<String, Object> map);

    /**
     * 标签列表
     * @param map
     * @return
     */
    Observable getTagList(Map<String, Object> map);

    /**
     * 创建标签
     * @param map
     * @return
     */
    Observable createTag(Map<String, Object> map);

    /**
     * 获取同店人列表
     * @param map
     * @return
     */
    Observable getStoreList(Map<String, Object> map);
}
