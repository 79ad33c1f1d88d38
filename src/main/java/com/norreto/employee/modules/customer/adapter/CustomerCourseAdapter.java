/*
 * Binds each CustomerCourseBean to one row of item_customer_course, laid out in four corners:
 * course name with an icon top-left, start time bottom-left, status top-right and coach name
 * bottom-right. Status is compared as its display text. The cancelled label "已取消" switches the
 * course name and coach name to the faded _50 colors. Colors are read through the application
 * context from ApplicationInfo, not the row's own context.
 */
package com.norreto.employee.modules.customer.adapter;

import android.util.Log;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalneto.commonlib.utils.DateUtil;
import com.jalneto.commonlib.utils.ViewUtils;
import com.norreto.employee.R;
import com.norreto.employee.application.ApplicationInfo;
import com.norreto.employee.modules.customer.bean.CustomerCourseBean;

import java.util.List;

public class CustomerCourseAdapter extends BaseQuickAdapter<CustomerCourseBean, BaseViewHolder> {
    private String type;

    public CustomerCourseAdapter(List<CustomerCourseBean> data, String type) {
        super(R.layout.item_customer_course, data);
        this.type = type;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CustomerCourseBean item) {

        Log.e(TAG, "convert: -----position--->" + helper.getLayoutPosition());
        //左上
        TextView tvStartTop = helper.getView(R.id.tv_start_top);
        tvStartTop.setText(item.getCourse().getName());
        // Icon choice: type "person" gets the private-course icon, and "group" that is not free
        // gets the paid team icon. Everything else gets the free team icon, including a free group
        // course or any other type. getCourse() and its type must be non-null, since equals is
        // called on them directly.
        if (item.getCourse().getType().equals("person")) {
            ViewUtils.setDrawble(tvStartTop, 0, R.mipmap.ic_course_pri);
        } else if (item.getCourse().getType().equals("group") && !item.getCourse().isFree()) {
            ViewUtils.setDrawble(tvStartTop, 0, R.mipmap.ic_course_team_paid);
        } else {
            ViewUtils.setDrawble(tvStartTop, 0, R.mipmap.ic_course_team_free);
        }
        // getStatus() must be non-null for every item, as equals is called on it here and it is
        // switched on below.
        tvStartTop.setTextColor(ApplicationInfo.getmContext().getResources().getColor(item.getStatus().equals("已取消") ? R.color.c_com_title_50 : R.color.c_com_title));
        //左下
        helper.setText(R.id.tv_start_bottom, DateUtil.getShowDatetime(item.getStartTime(), "yyyy-MM-dd HH:mm"));
        //右上
        switch (item.getStatus()) {
            // Each listed status sets its own top-right color, and 已签到 and 上课中 share green. A
            // status not listed here leaves the text color unchanged by this call.
            case "已预约":
                helper.setTextColor(R.id.tv_end_top, ApplicationInfo.getmContext().getResources().getColor(R.color.c_com_title));
                break;
            case "已签到":
                helper.setTextColor(R.id.tv_end_top, ApplicationInfo.getmContext().getResources().getColor(R.color.c_com_green));
                break;
            case "上课中":
                helper.setTextColor(R.id.tv_end_top, ApplicationInfo.getmContext().getResources().getColor(R.color.c_com_green));
                break;
            case "已取消":
                helper.setTextColor(R.id.tv_end_top, ApplicationInfo.getmContext().getResources().getColor(R.color.c_BE_50));
                break;
            case "已评价":
                helper.setTextColor(R.id.tv_end_top, ApplicationInfo.getmContext().getResources().getColor(R.color.c_com_title));
                break;
            case "已完成":
                helper.setTextColor(R.id.tv_end_top, ApplicationInfo.getmContext().getResources().getColor(R.color.c_BE));
                break;
            case "等待上课":
                helper.setTextColor(R.id.tv_end_top, ApplicationInfo.getmContext().getResources().getColor(R.color.c_com_title));
                break;
        }
        helper.setText(R.id.tv_end_top, item.getStatus());
        //右下
        helper.setTextColor(R.id.tv_right_bottom, ApplicationInfo.getmContext().getResources().getColor(item.getStatus().equals("已取消")? R.color.c_course_status_50: R.color.c_course_status));
        // getCoach() must be non-null, since its name is read without a check.
        helper.setText(R.id.tv_right_bottom,item.getCoach().getName());
    }
}
