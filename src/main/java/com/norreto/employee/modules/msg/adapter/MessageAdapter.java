/*
 * Binds each message to one item_message row: a fixed label when its type is "system", otherwise
 * blank, then the content and a friendly form of createTime from DateUtil.
 */
package com.norreto.employee.modules.msg.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalneto.commonlib.utils.DateUtil;
import com.jalneto.commonlib.utils.ViewUtils;
import com.norreto.employee.R;
import com.norreto.employee.modules.msg.bean.MessageBean;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<MessageBean, BaseViewHolder> {


    private String type;

    public MessageAdapter(List<MessageBean> data) {
        super(R.layout.item_message, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MessageBean item) {
        holder.setText(R.id.tv_msg_type, item.type.equals("system") ? "系统消息" : "");
        holder.setText(R.id.tv_msg_describer, item.content);
        holder.setText(R.id.tv_time, DateUtil.getFriendTime(item.createTime));
        // Unread items get the circle tip drawable on the label view; read items pass -1 instead
        // of a drawable resource.
        ViewUtils.setDrawble(holder.getView(R.id.tv_msg_type),2,item.unread?R.drawable.shape_circle_msg_tip:-1);
    }
}
