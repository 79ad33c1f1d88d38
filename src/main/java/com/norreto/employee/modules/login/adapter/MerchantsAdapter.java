package com.norreto.employee.modules.login.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalneto.commonlib.utils.FrescoUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.norreto.employee.R;
import com.norreto.employee.modules.login.bean.MerchantBean;
import com.norreto.employee.netservice.ConfigVariable;

import java.util.List;

/**
 * One row per merchant in the item_merchants_ic_name layout; the type field is never set here.
 */
public class MerchantsAdapter extends BaseQuickAdapter<MerchantBean, BaseViewHolder> {

    public MerchantsAdapter(List<MerchantBean> data) {
        super(R.layout.item_merchants_ic_name, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, MerchantBean item) {

        // The name text shows only when the logo is empty; with a logo, only the image. Each branch
        // clears the other view, since a recycled row may hold another merchant's.
        if (!TextUtils.isEmpty(item.getLogo())) {
            FrescoUtils.loadImageUrl(ConfigVariable.IMGIE_URL + item.getLogo(), helper.getView(R.id.iv_merchants_icon));
            helper.setText(R.id.tv_merchants_name, "");
        } else {
            ((SimpleDraweeView) helper.getView(R.id.iv_merchants_icon)).setImageURI((String) null);
            helper.setText(R.id.tv_merchants_name, item.getName());
        }
    }

    private String type;

}
