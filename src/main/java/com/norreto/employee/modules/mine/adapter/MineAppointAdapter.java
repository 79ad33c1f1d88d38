/*
 * Binds appointment records into rows of a schedule view in one of two modes, fixed at
 * construction. With type "person" a row shows the member's header, name and status. In the other
 * mode it shows the course cover, team step and team status. In both modes the status label also
 * picks the colour of its text.
 */
package com.norreto.employee.modules.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norreto.employee.R;
import com.norreto.employee.modules.customer.bean.CustomerCourseBean;
import com.norreto.employee.view.ItemScheduleInfoView;

import java.util.List;

public class MineAppointAdapter extends BaseQuickAdapter<CustomerCourseBean, BaseViewHolder> {

    public MineAppointAdapter(List<CustomerCourseBean> data, String type) {
        super(R.layout.item_appoint_record_list, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerCourseBean item) {
        // type must be non-null, or every row bind throws.
        boolean isPerson = type.equals("person");
        ItemScheduleInfoView itemSchedule = helper.getView(R.id.item_schedule_view);
        itemSchedule.loadHeaderImg("http://img.example/", isPerson ? item.getMemberHeader() : item.getCourseCover(), isPerson ? R.mipmap.ic_default_header : R.mipmap.ic_default_course);
        itemSchedule.setTvLeftTop(item.geCourseName());
        itemSchedule.setTvLeftBottom(isPerson ? item.getMemberName() : item.getAppointTeamStep());
        itemSchedule.setTvEndTop(item.getCourseClassTime());
        String bottomTitle = isPerson ? item.getStatus() : item.getTeamStatus();
        // The status must be non-null, because switching on a null string throws. A label outside
        // these cases leaves whatever colour the reused view already had.
        switch (bottomTitle) {
            case "已完成":
            case "已取消":
                itemSchedule.setEndBottomColor(R.color.c_BE);
                break;
            case "等待上课":
            case "已预约":
            case "已评价":
                itemSchedule.setEndBottomColor(R.color.c_com_title);
                break;
            case "上课中":
            case "已签到":
                itemSchedule.setEndBottomColor(R.color.c_com_green);
                break;
            default:
                break;
        }
        itemSchedule.setTvEndBottom(isPerson ? item.getStatus() : item.getTeamStatus());
    }

    private String type;

}
