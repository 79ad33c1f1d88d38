/*
 * Lists stores as checkbox rows of item_checkbox_layout. Each row is checked when the hash code of
 * the store id maps to true in the adapter's SparseBooleanArray.
 */
package com.norreto.employee.modules.customer.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalneto.commonlib.utils.ViewUtils;
import com.norreto.employee.R;
import com.norreto.employee.modules.customer.bean.StoreDataBean;

import java.util.List;

public class CustomerStoreAdapter extends BaseQuickAdapter<StoreDataBean, BaseViewHolder> {
    SparseBooleanArray sparseBooleanArray = new SparseBooleanArray();
    public CustomerStoreAdapter(List<StoreDataBean> data,Context mContext) {
        super(R.layout.item_checkbox_layout, data);
        // Assigns the mContext field inherited from BaseQuickAdapter, which convert needs to load
        // the checkbox drawable.
        this.mContext=mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreDataBean item) {
        CheckBox cb = helper.getView(R.id.cb_com_select);
        ViewUtils.setCbDrawable(cb,0,mContext.getResources().getDrawable(R.drawable.select_cb_item_2));
        cb.setText(item.name);
        cb.setChecked(sparseBooleanArray.get(item.id.hashCode()));
    }

    public SparseBooleanArray getSparseBooleanArray() {
        return sparseBooleanArray;
    }

    public void setSparseBooleanArray(SparseBooleanArray sparseBooleanArray) {
        this.sparseBooleanArray = sparseBooleanArray;
        // Replacing the map redraws every row so the checkboxes match the new selection. The
        // getter returns the live map, so edits made through it show only after the rows are
        // redrawn.
        notifyDataSetChanged();
    }
}
