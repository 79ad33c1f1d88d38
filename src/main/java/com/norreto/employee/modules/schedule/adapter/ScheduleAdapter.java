/*
 * Binds schedule events to ItemScheduleInfoView rows. isPriCourse picks the data source: private
 * courses read from getReserved() and all other rows from getSchedule(). That choice decides the
 * header image, placeholder, title, subtitle, time, badge and status. The status text then picks
 * the colour of the bottom-right label.
 */
package com.norreto.employee.modules.schedule.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norreto.employee.R;
import com.norreto.employee.modules.schedule.bean.EventsBean;
import com.norreto.employee.netservice.ConfigVariable;
import com.norreto.employee.view.ItemScheduleInfoView;

import java.util.List;

public class ScheduleAdapter extends BaseQuickAdapter<EventsBean, BaseViewHolder> {
    private Context context;

    public ScheduleAdapter(Context context, List<EventsBean> dataList) {
        super(R.layout.item_schedule_list, dataList);
        // Keeps the application context instead of the one passed in.
        this.context = context.getApplicationContext();

    }

    @Override
    protected void convert(BaseViewHolder holder, EventsBean item) {
        ItemScheduleInfoView itemScheduleInfoView = holder.getView(R.id.item_schedule_view);
        boolean priCourse = item.isPriCourse();
        String type = item.getType();
        // Rows with a null or empty type are hidden and skip all of the binding below.
        itemScheduleInfoView.setVisibility(TextUtils.isEmpty(type) ? View.GONE : View.VISIBLE);
        if (TextUtils.isEmpty(type))
            return;
        // The image path is ConfigVariable.IMGIE_URL followed by the member header for private
        // courses or the course header otherwise. Each kind has its own placeholder.
        itemScheduleInfoView.loadHeaderImg(ConfigVariable.IMGIE_URL, priCourse ? item.getReserved().getMemberHeader() : item.getSchedule().getCourseHeader(), priCourse ? R.mipmap.ic_default_header : R.mipmap.ic_default_course);
        itemScheduleInfoView.setTvLeftTop(priCourse ? item.getReserved().geCourseName() : item.getSchedule().geCourseName());
        // The bottom-left line shows the member's name for private courses and the appointment
        // step for team courses.
        itemScheduleInfoView.setTvLeftBottom(priCourse ? item.getReserved().getMemberName() : item.getSchedule().getAppointStep());
        itemScheduleInfoView.setTvEndTop(priCourse ? item.getReserved().getCourseClassTime() : item.getSchedule().getCourseClassTime());
        itemScheduleInfoView.setTvStartMiddleBackGround(priCourse ? R.mipmap.ic_day_course_pri : R.mipmap.ic_day_course_team);
        String status = priCourse ? item.getReserved().getStatus() : item.getSchedule().getStatus();

        // Three groups of status text map to three colours. Any other status leaves the colour
        // unchanged, so a recycled row keeps whatever colour it had before.
        switch (status) {
            case "已预约":
            case "等待上课":
            case "已评价":
                itemScheduleInfoView.setEndBottomColor(R.color.c_com_second_title);
                break;
            case "已完成":
            case "已取消":
                itemScheduleInfoView.setEndBottomColor(R.color.c_BE);
                break;
            case "上课中":
            case "已签到":
                itemScheduleInfoView.setEndBottomColor(R.color.c_com_green);
                break;
            default:
                break;
        }
        // The status text is shown whether or not it matched a case above.
        itemScheduleInfoView.setTvEndBottom(status);

    }

}
