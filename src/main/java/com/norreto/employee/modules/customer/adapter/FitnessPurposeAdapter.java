/*
 * Shows fitness-goal tags as checkboxes and caps how many can be picked at maxSelect. Checked
 * state is a SparseBooleanArray keyed by the hash code of each tag id. Once the map holds
 * maxSelect entries, only rows whose key is already true stay enabled.
 */
package com.norreto.employee.modules.customer.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalneto.commonlib.utils.ViewUtils;
import com.norreto.employee.R;
import com.norreto.employee.modules.customer.bean.TagDataBean;

import java.util.List;

public class FitnessPurposeAdapter extends BaseQuickAdapter<TagDataBean, BaseViewHolder> {
    SparseBooleanArray sparseBooleanArray = new SparseBooleanArray();
    public int maxSelect=10;

    public FitnessPurposeAdapter(List<TagDataBean> data, Context mContext) {
        super(R.layout.item_checkbox_layout, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, TagDataBean item) {
        int hashCode = item.id.hashCode();
        LinearLayout item_view = helper.getView(R.id.item_view);
        CheckBox cb = helper.getView(R.id.cb_com_select);
        // Example with maxSelect 10: at 9 entries every row is enabled, and at 10 only rows whose
        // key maps to true are, so a user can uncheck but not add. size() also counts keys stored
        // with false, and these count toward the limit too.
        item_view.setEnabled(sparseBooleanArray.size() < maxSelect||sparseBooleanArray.get(hashCode));
        cb.setEnabled(sparseBooleanArray.size() < maxSelect||sparseBooleanArray.get(hashCode));
        cb.setText(item.name);
        ViewUtils.setCbDrawable(cb, 0, mContext.getResources().getDrawable(R.drawable.select_cb_item_2));
        cb.setChecked(sparseBooleanArray.get(hashCode));
    }

    public SparseBooleanArray getSparseBooleanArray() {
        return sparseBooleanArray;
    }

    public void setSparseBooleanArray(SparseBooleanArray sparseBooleanArray) {
        this.sparseBooleanArray = sparseBooleanArray;
        notifyDataSetChanged();
    }
}
