/*
 * Renders a grid of time slots, each a DateItem pairing a Joda DateTime with an enabled flag. A
 * slot shows as selected, with green text and border, when the hash code of its
 * DateTime.toString() maps to true in the SparseBooleanArray given to setSparseBooleanArray. Other
 * slots get a gray border, with title-colored text when enabled and dimmed text when disabled.
 */
package com.norreto.employee.modules.customer.adapter;

import android.content.Context;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norreto.employee.R;
import com.norreto.employee.application.ApplicationInfo;

import java.util.List;

import org.joda.time.DateTime;

public class CustomerTimeAdapter extends BaseQuickAdapter<CustomerTimeAdapter.DateItem, BaseViewHolder> {

    private String type;
    private SparseBooleanArray sparseBooleanArray = new SparseBooleanArray();
    private Context context;
    public void setSparseBooleanArray(SparseBooleanArray sparseBooleanArray) {
        this.sparseBooleanArray = sparseBooleanArray;
        notifyDataSetChanged();
    }
    public CustomerTimeAdapter(List<DateItem> data, String type) {
        super(R.layout.item_time, data);
        this.type = type;
        this.context=ApplicationInfo.getmContext();
    }

    @Override
    protected void convert(final BaseViewHolder helper, final DateItem item) {

        Log.e(TAG, "convert: -----position--->"+helper.getLayoutPosition());
        LinearLayout ll = helper.getView(R.id.ll_item);
        helper.setText(R.id.tv_time, item.getDateTime().toString("HH:mm"));
        ll.setEnabled(item.isEnable());
        // Selection is checked before the enabled flag, so a selected slot is drawn green even
        // when it is disabled. The key is the full ISO string from toString(), so two DateTimes
        // for the same instant in different zones give different keys.
        if (sparseBooleanArray.get(item.getDateTime().toString().hashCode())) {
            helper.setTextColor(R.id.tv_time, context.getResources().getColor(R.color.c_com_green));
            ll.setBackgroundResource(R.drawable.shape_bg_time_border_green);
        } else {
            helper.setTextColor(R.id.tv_time,context.getResources().getColor(item.isEnable() ? R.color.c_com_title: R.color.c_BE));
            ll.setBackgroundResource(R.drawable.shape_bg_time_border_gray);
        }

    }

    /**
     * Immutable pair of a slot time and whether the slot is enabled.
     */
    public static class DateItem {
        private DateTime dateTime;
        private boolean enable;

        public DateItem(DateTime dateTime, boolean enable) {
            this.dateTime = dateTime;
            this.enable = enable;
        }

        public DateTime getDateTime() {
            return dateTime;
        }

        public boolean isEnable() {
            return enable;
        }

    }
}
