/*
 * Binds coach rows with avatar, name and a checkbox whose state is read from sparseBooleanArray,
 * keyed by the hashCode of each coach id. The owner reads selections through getSparseBooleanArray
 * and replaces them with setSparseBooleanArray, which redraws every row.
 */
package com.norreto.employee.modules.customer.adapter;

import android.util.Log;
import android.util.SparseBooleanArray;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalneto.commonlib.utils.FrescoUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.norreto.employee.R;
import com.norreto.employee.modules.schedule.bean.CoachBean;

import java.util.List;

public class CustomerCoachAdapter extends BaseQuickAdapter<CoachBean, BaseViewHolder> {

    private String type;
    SparseBooleanArray sparseBooleanArray = new SparseBooleanArray();

    public CustomerCoachAdapter(List<CoachBean> data, String type) {
        super(R.layout.item_customer_coach, data);
        this.type = type;
    }

    public SparseBooleanArray getSparseBooleanArray() {
        return sparseBooleanArray;
    }

    public void setSparseBooleanArray(SparseBooleanArray sparseBooleanArray) {
        this.sparseBooleanArray = sparseBooleanArray;
        // Redraws all rows so every checkbox picks up the new array.
        notifyDataSetChanged();

    }

    @Override
    protected void convert(BaseViewHolder helper, final CoachBean bean) {
        Log.e(TAG, "convert: -----position--->" + helper.getLayoutPosition());

        // An id with no entry shows unchecked, because SparseBooleanArray.get defaults to false.
        // Two ids with the same hash share one state, and a null id throws here.
        int key = bean.getId().hashCode();
        helper.setChecked(R.id.cb_select_course,sparseBooleanArray.get(key));
        FrescoUtils.loadImageSetFailImg("http://img.cdn.example/", bean.avatar, (SimpleDraweeView) helper.getView(R.id.iv_user_header), R.mipmap.ic_default_header, true);
        helper.setText(R.id.tv_start_top, bean.name);
    }


}
