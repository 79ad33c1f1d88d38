/*
 * Lists time plan entries; each row shows only the schedule time and remark from its TimePlanBean.
 */
package com.norreto.employee.modules.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norreto.employee.R;
import com.norreto.employee.modules.mine.bean.TimePlanBean;

import java.util.List;

public class TimeScheduleAdapter extends BaseQuickAdapter<TimePlanBean, BaseViewHolder> {

    public TimeScheduleAdapter(List<TimePlanBean> data) {
        super(R.layout.item_time_schedule, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TimePlanBean item) {
        // Both fields are set on every bind, so a reused row never keeps old text.
        helper.setText(R.id.tv_time, item.getScheduleTime());
        helper.setText(R.id.tv_remark, item.getRemark());
    }

}
