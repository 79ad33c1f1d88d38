/*
 * Fetches the paged message list and the unread-message flag from the message service in
 * DataCenter, handing each result to the caller's subscriber.
 */
package com.mitebex.logical.message;

import com.norreto.employee.netservice.DataCenter;
import com.norreto.employee.netservice.requstparams.RequestParams;
import com.norreto.employee.netservice.subscriber.DefaultHttpSubscriber;

public class MessageModel implements IMessageModel{
    @Override
    public void getMessageList(int pageIndex, int pageSize,
                               DefaultHttpSubscriber defaultHttpSubscriber) {
        DataCenter.getInstance().getMessageService().getMessageList(RequestParams.getMessageList
                (pageIndex, pageSize)).subscribe(defaultHttpSubscriber);
    }
    @Override
    public void getUnReadMsg(DefaultHttpSubscriber defaultHttpSubscriber) {
        // No parameters are sent; MainActivity reads the result as a Boolean.
        DataCenter.getInstance().getMessageService().getUnReadMsg().subscribe(defaultHttpSubscriber);
    }
}
