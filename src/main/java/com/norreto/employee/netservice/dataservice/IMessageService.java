/*
 * Message list queried with a parameter map, plus a parameterless unread-message check.
 */
package com.norreto.employee.netservice.dataservice;

import java.util.Map;

import rx.Observable;

public interface IMessageService {

    /**
     * 获取消息列表
     * @param map
     * @return
     */
    Observable getMessageList(Map<String, Object> map);

    Observable getUnReadMsg();
}
