/*
 * Shows week days as checkboxes whose checked state lives apart from the list, in a
 * SparseBooleanArray keyed by each day id's hashCode. Callers read or replace that map to get or
 * set the selection, and replacing it redraws every row.
 */
package com.norreto.employee.modules.mine.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalneto.commonlib.utils.ViewUtils;
import com.norreto.employee.R;
import com.norreto.employee.bean.ConfigBean;

import java.util.List;

public class WeekListAdapter extends BaseQuickAdapter<ConfigBean.WeekBean, BaseViewHolder> {

    /**
     * Set only through setData and returned by getData; the list given to the constructor is not
     * stored in this field, so getData returns null until setData runs.
     */
    private List<ConfigBean.WeekBean> data;
    SparseBooleanArray sparseBooleanArray = new SparseBooleanArray();

    public WeekListAdapter(List<ConfigBean.WeekBean> data, Context context) {
        super(R.layout.item_checkbox_layout, data);
        mContext = context;
    }

    @Override
    public List<ConfigBean.WeekBean> getData() {
        return data;
    }

    public void setData(List<ConfigBean.WeekBean> data) {
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, ConfigBean.WeekBean configBean) {
        CheckBox checkBox = helper.getView(R.id.cb_com_select);
        ViewUtils.setCbDrawable(checkBox, 0, mContext.getResources().getDrawable(R.drawable.select_cb_item_2));
        checkBox.setText(configBean.week);
        // A day with no entry in the map reads as false, so it shows unchecked.
        checkBox.setChecked(sparseBooleanArray.get(configBean.id.hashCode()));
    }

    public SparseBooleanArray getSparseBooleanArray() {
        return sparseBooleanArray;
    }

    public void setSparseBooleanArray(SparseBooleanArray sparseBooleanArray) {
        this.sparseBooleanArray = sparseBooleanArray;
        notifyDataSetChanged();
    }



}
