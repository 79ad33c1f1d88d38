/*
 * Binds member rows with avatar, name, mobile and gender icon, and makes each row's right-hand
 * view open the phone dialer with that member's number. context comes either from the two-argument
 * constructor or, on the first tap, from the tapped view. callPhone uses it both to start the
 * dialer and to read the no-phone message.
 */
package com.norreto.employee.modules.customer.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalneto.commonlib.utils.ToastUtil;
import com.norreto.employee.R;
import com.norreto.employee.modules.schedule.bean.BaseMemberBean;
import com.norreto.employee.view.ItemListUserInfoView;

import java.util.List;

public class CustomerAppointAdapter extends BaseQuickAdapter<BaseMemberBean, BaseViewHolder> {

    private Context context;

    /**
     * With this constructor context is taken from the row's view when the phone button is tapped.
     */
    public CustomerAppointAdapter(List<BaseMemberBean> data) {
        super(R.layout.item_list_customer_appoint, data);
    }

    public CustomerAppointAdapter(List<BaseMemberBean> data, Context context) {
        super(R.layout.item_list_customer_appoint, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final BaseMemberBean bean) {
        Log.e(TAG, "convert: -----position--->" + helper.getLayoutPosition());
        final ItemListUserInfoView item = helper.getView(R.id.item_customer_view);

        // Captured per row, so each tap dials the number of the bean bound to that row.
        final String mobile = bean.getMobile();
        item.loadHeaderImg("http://img.cdn.example/", bean.getAvatar(), R.mipmap.ic_default_header);

        item.setTvLeftBottom(mobile);

        item.setTvLeftTop(bean.getName());
        item.setStartTopRightDrawable(bean.getMemberSexMale() ? R.mipmap.ic_sex_boy : R.mipmap.ic_sex_girl);


        item.getTvRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Filled only once; later taps on any row reuse this first context.
                if (context == null) context = view.getContext();
                callPhone(mobile);
            }
        });

    }

    /**
     * 拨打电话
     *
     * @param mobile
     */
    private void callPhone(String mobile) {
        // ACTION_DIAL opens the dialer with 'tel:' plus the number filled in and needs no call
        // permission; nothing is dialed until the user confirms. A null or empty mobile shows the
        // tv_no_phone toast instead.
        if (!TextUtils.isEmpty(mobile)) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + mobile);
            intent.setData(data);
            context.startActivity(intent);
        } else {
            ToastUtil.setToast(context.getString(R.string.tv_no_phone));
        }
    }
}
