/*
 * Shows a customer's basic profile: phone, gender, source, membership status, ID number, birthday,
 * adviser, and tag groups for stores, fitness goals and remarks. Nothing is loaded here; the views
 * fill only when receiveEvent gets an event with the matching code and hands its MemberDetailBean
 * to setData. setData writes every bound view on each call, so a later event fully replaces what
 * an earlier one showed. The type and id arguments travel in the bundle built by newInstance and
 * are read back in initView.
 */
package com.norreto.employee.modules.customer.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.jalneto.commonlib.utils.DateUtil;
import com.jalneto.commonlib.utils.eventbus.Event;
import com.norreto.employee.R;
import com.norreto.employee.base.BaseFragment;
import com.norreto.employee.bean.ConfigBean;
import com.norreto.employee.bean.ModelBeanUtils;
import com.norreto.employee.modules.customer.bean.MemberDetailBean;
import com.norreto.employee.modules.customer.bean.StoreDataBean;
import com.norreto.employee.modules.customer.bean.TagDataBean;
import com.norreto.employee.view.ItemBarView;
import com.norreto.employee.view.ItemTagView;

import java.util.ArrayList;
import java.util.List;

public class CustomerBaseFragment extends BaseFragment {
    private static final String TAG = "CustomerBaseFragment";
    @BindView(R.id.item_customer_phone)
    ItemBarView itemCustomerPhone;
    @BindView(R.id.item_customer_sex)
    ItemBarView itemCustomerSex;
    @BindView(R.id.item_customer_resource)
    ItemBarView itemCustomerResource;
    @BindView(R.id.item_customer_status)
    ItemBarView itemCustomerStatus;
    @BindView(R.id.item_customer_id_card)
    ItemBarView itemCustomerIdCard;
    @BindView(R.id.item_customer_birth)
    ItemBarView itemCustomerBirth;
    @BindView(R.id.item_customer_adviser)
    ItemBarView itemCustomerAdviser;
    @BindView(R.id.tag_store)
    ItemTagView tagStore;
    @BindView(R.id.tag_fitness_purpose)
    ItemTagView tagFitnessPurpose;
    @BindView(R.id.tag_remark)
    ItemTagView tagRemark;
    @BindView(R.id.nsv_view)
    NestedScrollView nsvView;
    /**
     * Copied from the fragment arguments in initView; the no-argument newInstance leaves both
     * null.
     */
    private String type;
    private String id;

    public static CustomerBaseFragment newInstance() {
        return newInstance(null, null);
    }

    /**
     * Packs type and id into the argument bundle, which Android keeps when it re-creates the
     * fragment; initView reads them back with the same keys.
     */
    public static CustomerBaseFragment newInstance(String type, String id) {

        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("id", id);
        Log.e(TAG, "newInstance: --type--->" + type);
        CustomerBaseFragment fragment = new CustomerBaseFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_customer_base;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void initView() {
        type = getArguments().getString("type");
        id = getArguments().getString("id");
        // With nested scrolling off, this scroll view does not pass its scroll deltas to a
        // nested-scrolling parent.
        nsvView.setNestedScrollingEnabled(false);

    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void receiveEvent(Event event) {
        // member detail posted by the customer detail page
        if (event.getCode() == 6710886) {
            // Events with this code must carry a MemberDetailBean: a null payload fails here at
            // toString, and any other payload type makes the cast below throw ClassCastException.
            Log.e(TAG, "receiveEvent: "+event.getData().toString());
            MemberDetailBean bean = (MemberDetailBean) event.getData();
            setData(bean);
        }
    }

    /**
     * Needs a non-null bean and bound views; missing values get a placeholder, "-" for phone,
     * gender, source and status and "(无)" for ID number and birthday.
     */
    private void setData(MemberDetailBean bean) {
        itemCustomerPhone.setRightTitle(!TextUtils.isEmpty(bean.mobile) ? bean.mobile : "-");
        // Only the exact values "male" and "female" get a label; any other text, such as "Male",
        // shows "-".
        itemCustomerSex.setRightTitle(!TextUtils.isEmpty(bean.gender) && bean.gender.equals("male") ? "男" : (!TextUtils.isEmpty(bean.gender) && bean.gender.equals("female") ? "女" : "-"));
        // The default is set first, so the loop below only overwrites it on a match; with no
        // matching id the source stays "-".
        itemCustomerResource.setRightTitle("-");
        // Only the exact value "unknown" gets its own label; an empty origin still goes through
        // the lookup. Example: origin "3" with a resource whose id is "3" shows that resource's
        // type text, while origin "9" with no such id keeps "-".
        if (TextUtils.isEmpty(bean.origin) || !bean.origin.equals("unknown")) {
            // Scans the app-wide resource list from ModelBeanUtils and stops at the first entry
            // whose id equals the origin.
            for (ConfigBean.OriginBean originBean : ModelBeanUtils.getInstance().getResources()) {
                Log.e(TAG, "setData: "+originBean.id+",type-->"+originBean.type+",origin-->"+bean.origin);
                if (originBean.id.equals(bean.origin)) {
                    itemCustomerResource.setRightTitle(originBean.type);
                    break;
                }
            }
        } else {
            itemCustomerResource.setRightTitle("未知");
        }
        // A missing status shows "-", like an unknown one.
        switch (bean.status != null ? bean.status : "") {
            case "latent":
                itemCustomerStatus.setRightTitle("潜客");
                break;
            case "official":
                itemCustomerStatus.setRightTitle("正式会员");
                break;
            case "history":
                itemCustomerStatus.setRightTitle("历史会员");
                break;
            default:
                itemCustomerStatus.setRightTitle("-");
                break;
        }
        itemCustomerIdCard.setRightTitle(!TextUtils.isEmpty(bean.identity) ? bean.identity : "(无)");
        // A birthDay of 0 counts as unset; any other value is formatted by
        // DateUtil.getShowDatetime with the yyyy-MM-dd pattern.
        itemCustomerBirth.setRightTitle(bean.birthDay != 0 ? DateUtil.getShowDatetime(bean.birthDay, "yyyy-MM-dd") : "(无)");
        // No fallback is applied here; whatever getAdvisorName returns is shown as is.
        itemCustomerAdviser.setRightTitle(bean.getAdvisorName());
        // Each tag group is hidden when its list is null or empty, otherwise shown with only the
        // names taken from the beans; the same pattern repeats for remarks and stores.
        if (bean.getPurposeList() != null && bean.getPurposeList().size() > 0) {
            tagFitnessPurpose.setVisibility(View.VISIBLE);
            List<String> list = new ArrayList<>();
            for (TagDataBean tagBean : bean.getPurposeList()) {
                list.add(tagBean.name);
            }
            tagFitnessPurpose.setTagList(list);
        } else {
            tagFitnessPurpose.setVisibility(View.GONE);
        }
        if (bean.getTagList() != null && bean.getTagList().size() > 0) {
            tagRemark.setVisibility(View.VISIBLE);
            List<String> list = new ArrayList<>();
            for (TagDataBean tagBean : bean.getTagList()) {
                list.add(tagBean.name);
            }
            tagRemark.setTagList(list);
        } else {
            tagRemark.setVisibility(View.GONE);
        }
        if (bean.getStoreList() != null && bean.getStoreList().size() > 0) {
            tagStore.setVisibility(View.VISIBLE);
            List<String> list = new ArrayList<>();
            for (StoreDataBean storeBean : bean.getStoreList()) {
                list.add(storeBean.name);
            }
            tagStore.setTagList(list);
        } else {
            tagStore.setVisibility(View.GONE);
        }
    }
}
