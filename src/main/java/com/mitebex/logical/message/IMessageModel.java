package com.mitebex.logical.message;

import com.norreto.employee.netservice.subscriber.DefaultHttpSubscriber;

/**
 * Message requests. Both calls report their outcome only through the subscriber.
 */
public interface IMessageModel {
    /**
     * 获取消息列表
     *
     * @param pageIndex
     * @param pageSize
     * @param defaultHttpSubscriber
     */
    void getMessageList(int pageIndex, int pageSize, DefaultHttpSubscriber defaultHttpSubscriber);

    /**
     * 获取未读消息
     *
     * @param defaultHttpSubscriber
     */
    void getUnReadMsg(DefaultHttpSubscriber defaultHttpSubscriber);
}
