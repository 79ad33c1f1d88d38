/*
 * Shows a customer's purchased courses as checkable rows of item_customer_course_list, with name,
 * price, validity range and remaining sessions in the four corners. Checked state lives in a
 * SparseBooleanArray keyed by the hash code of each course id. Callers read and replace that map
 * through the getter and setter.
 */
package com.norreto.employee.modules.customer.adapter;

import android.util.SparseBooleanArray;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norreto.employee.R;
import com.norreto.employee.modules.customer.bean.CourseDataBean;

import java.util.List;

public class CustomerCourseSelectAdapter extends BaseQuickAdapter<CourseDataBean, BaseViewHolder> {
    SparseBooleanArray sparseBooleanArray= new SparseBooleanArray();
    private String type;
    public CustomerCourseSelectAdapter(List<CourseDataBean> data, String type) {
        super(R.layout.item_customer_course_list, data);
        this.type = type;
    }

    public SparseBooleanArray getSparseBooleanArray() {
        return sparseBooleanArray;
    }

    public void setSparseBooleanArray(SparseBooleanArray sparseBooleanArray) {
        this.sparseBooleanArray = sparseBooleanArray;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseDataBean item) {
        // Rows whose ids share a hash code share one checked state. An id with no entry reads as
        // false, so the row is unchecked. A null id throws here.
        int key = item.getId().hashCode();
        helper.setChecked(R.id.cb_select_course, sparseBooleanArray.get(key));
        //左上
        helper.setText(R.id.tv_start_top, item.getCourseName());
        //右上
        helper.setText(R.id.tv_end_top, item.getAllPrice());
        //左下
        helper.setText(R.id.tv_start_bottom, item.getAvalidTime());
        //右下
        helper.setText(R.id.tv_right_bottom, item.getRemindsNum());
    }
}
