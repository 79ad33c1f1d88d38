/*
 * Binds contract rows with product name, quantity, amount, the effective-to-expiry range and the
 * creation time. Rows in a closed status are dimmed to half opacity, show the iv_is_effective
 * marker, and hide the amount and creation time. Only the 'course' product type sets a header icon
 * in this method.
 */
package com.norreto.employee.modules.customer.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalneto.commonlib.utils.DateUtil;
import com.norreto.employee.R;
import com.norreto.employee.modules.customer.bean.CourseDataBean;

import java.util.List;

public class CustomerContractAdapter extends BaseQuickAdapter<CourseDataBean, BaseViewHolder> {

    private String type;

    public CustomerContractAdapter(List<CourseDataBean> data, String type) {
        super(R.layout.item_customer_contract, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CourseDataBean bean) {

        String productType = bean.productType;

        /**
         * 根据状态判断合同是否已失效，根据产品类型设置课程icon
         */

        boolean isInvalid = false;

        // isInvalid is true for any of these five closed states, and true dims the row and shows
        // the iv_is_effective marker. A null status throws NullPointerException here.
        if (bean.getStatus().equals("refunded")
                || bean.getStatus().equals("expired")
                || bean.getStatus().equals("updated")
                || bean.getStatus().equals("transferred")
                || bean.getStatus().equals("completed")) {
            isInvalid = true;
        }
        // A null productType throws here. Types other than 'course' set no header image in this
        // method.
        if (productType.equals("course")) {
            helper.setImageResource(R.id.iv_user_header, R.mipmap.ic_contract_normal_course);
        }
        // setGone with true shows the marker, and setVisible with false keeps the space of the
        // amount and create date.
        helper.setGone(R.id.iv_is_effective, isInvalid);
        helper.setVisible(R.id.tv_end_top, !isInvalid);
        helper.setVisible(R.id.tv_right_bottom, !isInvalid);

        // Each alpha is 0.5 for closed rows and 1.0 otherwise. The header line writes the
        // condition the other way round and gives the same result.
        helper.setAlpha(R.id.tv_start_top, !isInvalid ? 1.0f : 0.5f);
        helper.setAlpha(R.id.tv_start_bottom, !isInvalid ? 1.0f : 0.5f);
        helper.setAlpha(R.id.tv_num, !isInvalid ? 1.0f : 0.5f);
        helper.setAlpha(R.id.iv_user_header, isInvalid ? 0.5f : 1.0f);


        helper.setText(R.id.tv_start_top, bean.getProductName());
        helper.setText(R.id.tv_num, "x" + bean.getQuantity());
        helper.setText(R.id.tv_end_top, bean.getAmount());
        // A zero timestamp means the date is absent and shows as '(无)'. For example, a contract
        // with only an expiry prints '(无)~' followed by that day in yyyy-MM-dd.
        String stime = bean.getEffectiveDate() != 0 ? DateUtil.getShowDatetime(bean.getEffectiveDate(), "yyyy-MM-dd") : "(无)";
        String etime = bean.getExpiredDate() != 0 ? DateUtil.getShowDatetime(bean.getExpiredDate(), "yyyy-MM-dd") : "(无)";
        helper.setText(R.id.tv_start_bottom, stime + "~" + etime);
        // Creation time is shown to the minute and falls back to '无' without brackets.
        helper.setText(R.id.tv_right_bottom, bean.getCreateDate() != 0 ? DateUtil.getShowDatetime(bean.getCreateDate(), "yyyy-MM-dd HH:mm") : "无");


    }
}
