/*
 * Fetches the message list and the unread flag by forwarding each call to a private Retrofit
 * interface and returning BaseService.toSubscribe of the reply.
 */
package com.norreto.employee.netservice.dataservice.impl;

import com.norreto.employee.modules.msg.bean.MessageBean;
import com.norreto.employee.netservice.dataservice.IMessageService;
import com.norreto.employee.netservice.service.BaseResponse;
import com.norreto.employee.netservice.service.BaseService;
import com.norreto.employee.netservice.utils.HttpKit;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class MessageService extends BaseService implements IMessageService {
    private static final String TAG = "MessageService";

    private interface AuthApi{

        @POST("/employee/message/list")
        @FormUrlEncoded
        Observable<BaseResponse<List<MessageBean>>> getMessageList(@FieldMap Map<String, Object> map);

        @POST("/employee/message/has_unread")
        Observable<BaseResponse<Boolean>> getUnreadMsg();

    }

    @Override
    public Observable getMessageList(Map<String, Object> map) {
        return toSubscribe(HttpKit.getInstance().getService(AuthApi.class).getMessageList(map));
    }

    /**
     * The public name getUnReadMsg differs in capitalization from AuthApi's getUnreadMsg; both
     * refer to the has_unread call here.
     */
    @Override
    public Observable getUnReadMsg() {
        return toSubscribe(HttpKit.getInstance().getService(AuthApi.class).getUnreadMsg());
    }
}
