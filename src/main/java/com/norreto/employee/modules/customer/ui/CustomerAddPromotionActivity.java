/*
 * Shows a form for adding a new member or editing an existing one, then sends it to the member
 * model. initView reads the "customer" bean and "type" extras: a type of exactly "add" selects the
 * add request, and any other value selects the update request. A passed bean fills in the form
 * through setData. Store, fitness-purpose and tag choices come back from list screens through
 * onActivityResult, and setStoreData and setTagData turn each list into a comma-joined id string
 * held in storeId, purpose or tags. The OK button copies the text inputs into fields, and
 * addOrUpdateUserData validates and submits them; on success it posts an event and closes the
 * page.
 */
package com.norreto.employee.modules.customer.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalneto.commonlib.utils.DateUtil;
import com.jalneto.commonlib.utils.JumpUtils;
import com.jalneto.commonlib.utils.StringUtil;
import com.jalneto.commonlib.utils.eventbus.Event;
import com.jalneto.commonlib.utils.eventbus.EventBusUtil;
import com.mitebex.logical.ModelService;
import com.norreto.employee.R;
import com.norreto.employee.base.BaseActivity;
import com.norreto.employee.bean.Contans;
import com.norreto.employee.bean.ConfigBean;
import com.norreto.employee.bean.ModelBeanUtils;
import com.norreto.employee.modules.customer.bean.MemberDetailBean;
import com.norreto.employee.modules.customer.bean.StoreDataBean;
import com.norreto.employee.modules.customer.bean.TagDataBean;
import com.norreto.employee.netservice.exception.ApiException;
import com.norreto.employee.netservice.requstparams.RequestParams;
import com.norreto.employee.netservice.subscriber.DefaultHttpSubscriber;
import com.norreto.employee.view.EmojiFilter;
import com.norreto.employee.view.HeaderToolBarView;
import com.norreto.employee.view.ItemBarView;
import com.norreto.employee.view.ItemMultBarView;
import com.norreto.employee.view.ItemRemarkView;
import com.norreto.employee.view.ItemTagView;
import com.norreto.employee.view.datepicker.CustomDatePicker;
import com.norreto.employee.view.datepicker.DateFormatUtils;
import com.norreto.employee.view.loopview.DataPickerDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 添加/修改会员信息
 */

public class CustomerAddPromotionActivity extends BaseActivity {
    private static final String TAG = CustomerSearchActivity.class.getSimpleName();

    @BindView(R.id.header_view)
    HeaderToolBarView headerView;
    @BindView(R.id.item_customer_fitness_purpose)
    ItemTagView itemCustomerFitnessPurpose;
    @BindView(R.id.item_customer_tag)
    ItemTagView itemCustomerTag;
    @BindView(R.id.item_remark)
    ItemRemarkView itemRemark;
    @BindView(R.id.item_customer_name)
    ItemBarView itemCustomerName;
    @BindView(R.id.item_customer_phone)
    ItemBarView itemCustomerPhone;
    @BindView(R.id.item_customer_sex)
    ItemMultBarView itemCustomerSex;
    @BindView(R.id.item_customer_resource)
    ItemBarView itemCustomerResource;
    @BindView(R.id.item_customer_store)
    ItemTagView itemCustomerStore;
    @BindView(R.id.item_customer_id_card)
    ItemBarView itemCustomerIdCard;
    @BindView(R.id.item_customer_birth)
    ItemBarView itemCustomerBirth;
    @BindView(R.id.btn_ok)
    Button btnOk;
    /**
     * Request state. name, phone, idCard and remark are read from the inputs only when OK is
     * pressed. sex, origin, birth, storeId, purpose and tags are set as the user picks values or
     * when setData fills the form.
     */
    private String name;
    /**
     * Starts as "male", so an add request sends male unless the radio listener has seen a
     * different button checked.
     */
    private String sex = "male";
    private String phone;
    private String origin;
    /**
     * Comma-joined store ids, for example "4,9". setStoreData appends to this value, so it must be
     * null or "" before a list is rebuilt.
     */
    private String storeId;
    private String idCard;
    private String purpose;
    private String tags;
    private String birth;
    /**
     * The "type" extra. It decides isAdd and is also forwarded to the store list screen.
     */
    private String jumpType;
    private boolean isAdd;
    private ArrayList<StoreDataBean> mStoreData;
    private ArrayList<TagDataBean> mFitTagData;
    private ArrayList<TagDataBean> mTagData;
    private String remark;
    private MemberDetailBean customerData;
    /**
     * id and avatar come only from the passed bean and are used only by the update request.
     */
    private String id;
    private String avatar;
    /**
     * Records which tag row was tapped last, so the shared TagCode result knows whether to replace
     * the purpose list or the member tag list.
     */
    private String tagType;   // 标签类型  ---目前主要用健身目的和会员标签
    @BindView(R.id.nsv_view)
    NestedScrollView nsvView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_add_promotion;
    }

    @Override
    protected void initView() {
        itemCustomerName.setInputFilter(new EmojiFilter(), 8);
        btnOk.setEnabled(true);
        // Keeps sex in step with the radio group. The first button gives "male" and every other
        // button gives "female".
        itemCustomerSex.getRgSingle().setOnCheckedChangeListener((radioGroup, id) -> {
            sex = id == itemCustomerSex.getRbSingleFirst().getId() ? "male" : "female";
        });
        nsvView.requestChildFocus(itemCustomerName, itemCustomerName);
        if (getIntent() != null) {
            customerData = (MemberDetailBean) getIntent().getSerializableExtra("customer");
            jumpType = getIntent().getStringExtra("type");
        }
        // isAdd is true only for the exact string "add"; a missing or null type opens the page in
        // modify mode.
        isAdd = !TextUtils.isEmpty(jumpType) && jumpType.equals("add");
        headerView.setCenterTitle(getResources().getString(isAdd ? R.string.tv_header_title_customer_add_promotion : R.string.tv_header_title_customer_modify_data));
        if (customerData != null) {
            setData();
        }
    }

    private void setData() {
        // Copies the bean into both the inputs and the state fields, so a submit without edits
        // sends the stored values back.
        itemCustomerName.setRightEtTitle(customerData.name);
        if (!TextUtils.isEmpty(customerData.getBirth())) {
            itemCustomerBirth.setRightTitle(customerData.getBirth(), getResources().getColor(R.color.c_com_title));
        }
        // setRbSelect receives true only when gender is "male".
        itemCustomerSex.setRbSelect(customerData.gender.equals("male"));
        itemCustomerPhone.setRightEtTitle(customerData.mobile);
        // An origin of "unknown" is shown as fixed text. Any other origin is matched by id against
        // the configured origin list. If nothing matches, origin keeps its previous value, so a
        // null origin blocks submit at the origin check.
        if (!TextUtils.isEmpty(customerData.origin) && customerData.origin.equals("unknown")) {
            itemCustomerResource.setRightTitle("未知", getResources().getColor(R.color.c_com_title));
            origin = customerData.origin;
        } else {
            for (ConfigBean.OriginBean bean : ModelBeanUtils.getInstance().getResources()) {
                if (bean.id.equals(customerData.origin)) {
                    itemCustomerResource.setRightTitle(bean.type, getResources().getColor(R.color.c_com_title));
                    origin = bean.id;
                    break;
                }
            }
        }
        birth = customerData.getBirth();
        sex = customerData.gender;
        id = customerData.id;
        avatar = customerData.avatar;
        mStoreData = customerData.storeList;
        // storeId is still null on first fill, so setStoreData builds the id string from scratch.
        if (mStoreData != null) {
            setStoreData();
        }
        if (!TextUtils.isEmpty(customerData.identity)) {
            itemCustomerIdCard.setRightEtTitle(customerData.identity);
        }
        if (!TextUtils.isEmpty(customerData.remark)) {
            itemRemark.setEtRemarkTitle(customerData.remark);
        }
        // Lists are applied only when non-empty; otherwise purpose and tags stay unset.
        if (customerData.purposeList != null && customerData.purposeList.size() > 0) {
            mFitTagData = customerData.purposeList;
            setTagData("purpose");
        }
        if (customerData.tagList != null && customerData.tagList.size() > 0) {
            mTagData = customerData.tagList;
            setTagData("member_tag");
        }
    }

    /**
     * 设置标签数据  --健身目的 会员标签
     *
     * @param tag
     */
    private void setTagData(String tag) {
        // Collects display names and appends each id to purpose or tags. Because it appends,
        // callers must clear the target string first; onActivityResult sets it to "". Any value
        // other than "purpose" reads mTagData. For example, ids 3 and 7 on an empty purpose give
        // "3", then "3,7".
        List<String> datas = new ArrayList<>();
        ArrayList<TagDataBean> mTags = tag.equals("purpose") ? mFitTagData : mTagData;
        for (TagDataBean bean : mTags) {
            datas.add(bean.name);
            switch (tag) {
                case "purpose":
                    if (!TextUtils.isEmpty(purpose)) {
                        purpose = new StringBuffer(purpose).append(",").append(bean.getId()).toString();
                    } else
                        purpose = "" + bean.getId();
                    break;
                case "member_tag":
                    if (!TextUtils.isEmpty(tags)) {
                        tags = new StringBuffer(tags).append(",").append(bean.getId()).toString();
                    } else
                        tags = "" + bean.getId();
                    break;
            }
        }
        // Only "purpose" and "member_tag" update a view; the id string is still built for other
        // values.
        if (tag.equals("purpose")) {
            itemCustomerFitnessPurpose.setTagList(datas);
        } else if (tag.equals("member_tag")) {
            itemCustomerTag.setTagList(datas);
        }
    }

    /**
     * 门店列表
     */
    private void setStoreData() {
        // Follows the same append pattern as setTagData. TextUtils treats "" as empty, so after a
        // reset the first id starts the string without a leading comma.
        List<String> datas = new ArrayList<>();
        for (StoreDataBean bean : mStoreData) {
            if (!TextUtils.isEmpty(storeId)) {
                storeId = new StringBuffer(storeId).append(",").append(bean.getId()).toString();
            } else
                storeId = "" + bean.getId();
            datas.add(bean.name);
        }
        itemCustomerStore.setTagList(datas);
    }

    @Override
    protected void otherViewClick(View view) {

    }

    @Override
    @OnClick({R.id.item_customer_birth, R.id.item_customer_resource, R.id.item_customer_tag,
            R.id.iv_back, R.id.item_customer_store, R.id.item_customer_fitness_purpose, R.id.btn_ok})
    public void onClick(View view) {
        // The bundle is filled only by the branches that open a list screen.
        Bundle data = new Bundle();
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_ok:
                // Input text is read only at this moment; the fields are not updated while typing.
                phone = itemCustomerPhone.getEtText();
                name = itemCustomerName.getEtText();
                idCard = itemCustomerIdCard.getEtText();
                remark = itemRemark.getEtContent();
                addOrUpdateUserData();
                break;
            case R.id.item_customer_birth:
                showTimerPicker();
                break;
            case R.id.item_customer_fitness_purpose:
                tagType = "purpose";
                // Sends the current purpose selection, which may be null, together with the type
                // the list screen should show.
                data.putSerializable("tag", mFitTagData);
                data.putString("type", tagType);
                JumpUtils.JumpToForResult(this, FitnessTagListActivity.class, Contans.TagCode, data);
                break;
            case R.id.item_customer_tag:  // 会员标签
                tagType = "member_tag";
                data.putSerializable("tag", mTagData);
                data.putString("type", tagType);
                JumpUtils.JumpToForResult(this, FitnessTagListActivity.class, Contans.TagCode, data);
                break;
            case R.id.item_customer_store:  // 门店
                data.putSerializable("store", mStoreData);
                data.putString("type", jumpType);
                // Opens the store list with the current selection and the page's jump type; the
                // result arrives with StoreCode.
                JumpUtils.JumpToForResult(this, CustomerStoreListActivity.class, Contans.StoreCode, data);
                break;
            case R.id.item_customer_resource:  // 来源
                showChooseDialog(ModelBeanUtils.getInstance().getResources());
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on resultCode, comparing it with StoreCode and TagCode; other codes and a null
        // intent change nothing.
        switch (resultCode) {
            case Contans.StoreCode:
                if (data != null) {
                    Log.e(TAG, "onActivityResult: " + data.getParcelableArrayListExtra("store").toString());
                    mStoreData = (ArrayList<StoreDataBean>) data.getSerializableExtra("store");
                    // Clears storeId before setStoreData appends, so old ids are not kept next to
                    // the new list.
                    storeId = "";
                    setStoreData();
                }
                break;
            case Contans.TagCode:    // 健身目的--标签
                if (data != null) {
                    Log.e(TAG, "onActivityResult: " + data.getParcelableArrayListExtra("tag").toString());
                    // tagType was set by the row tap in onClick and decides which list and id
                    // string the returned tags replace.
                    if (tagType.equals("purpose")) {
                        purpose = "";
                        mFitTagData = (ArrayList<TagDataBean>) data.getSerializableExtra("tag");
                        setTagData("purpose");
                    } else if (tagType.equals("member_tag")) {
                        tags = "";
                        mTagData = (ArrayList<TagDataBean>) data.getSerializableExtra("tag");
                        setTagData("member_tag");
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 选择来源弹窗
     *
     * @param mlist
     */
    private void showChooseDialog(final List<ConfigBean.OriginBean> mlist) {
        // Dialog rows follow the order of mlist, so the selected position maps straight back to
        // the origin bean at that index.
        List<String> datas = new ArrayList<>();
        for (ConfigBean.OriginBean bean : mlist) {
            datas.add(bean.type);
        }
        final DataPickerDialog.Builder builder = new DataPickerDialog.Builder(this)
                .setData(datas)
                .setSelection(0)
                .setOnDataSelectedListener(new DataPickerDialog.OnDataSelectedListener() {
                    @Override
                    public void onDataSelected(String data, int position) {
                        Log.e(TAG, "onDataSelected: -->" + data + ",position-->" + position);
                        // Empty text leaves both the label and origin unchanged.
                        if (!TextUtils.isEmpty(data)) {
                            itemCustomerResource.setRightTitle(data, getResources().getColor(R.color.c_com_title));
                            origin = mlist.get(position).id;
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
        DataPickerDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * 选择生日时间
     */
    private void showTimerPicker() {
        // The picker runs from 1900-01-01 to the date DateUtil.getSomeYearLater(-2) returns, and
        // it opens on that end date.
        long beginTimestamp = DateFormatUtils.str2Long("1900-01-01", false);
        long endTimestamp = DateFormatUtils.str2Long(DateUtil.getSomeYearLater(-2), false);

        CustomDatePicker customDatePicker = new CustomDatePicker(this,
                timestamp -> {
                    // The chosen timestamp is turned back into text with the same false flag used
                    // for the bounds, and it becomes the birth value that is sent.
                    birth = DateFormatUtils.long2Str(timestamp, false);
                    Log.e(TAG, "showTimerPicker: birth-->" + birth);
                    itemCustomerBirth.setRightTitle(birth, getResources().getColor(R.color.c_com_title));
                }
                , beginTimestamp, endTimestamp);
        customDatePicker.setCancelable(true);
        customDatePicker.setCanShowPreciseTime(false);
        customDatePicker.setScrollLoop(true);
        customDatePicker.setCanShowAnim(true);
        customDatePicker.show(endTimestamp);
    }

    /**
     * 添加或修改会员信息
     */
    private void addOrUpdateUserData() {
        // Checks run in this order: name, phone present, phone passing StringUtil.isMobile,
        // origin, storeId, then the ID card. The first failure shows a toast and returns before
        // any request starts. The ID card is optional: an empty one passes, while "12345" fails
        // because only length 18 is accepted.
        if (TextUtils.isEmpty(name)) {
            toast(getResources().getString(R.string.tv_member_add_name_empty));
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            toast(getResources().getString(R.string.tv_member_add_phone_empty));
            return;
        } else if (!StringUtil.isMobile(phone)) {
            toast(getResources().getString(R.string.tv_member_add_phone_length_11));
            return;
        }

        if (TextUtils.isEmpty(origin)) {
            toast(getResources().getString(R.string.tv_member_add_customer_origin));
            return;
        }
        if (TextUtils.isEmpty(storeId)) {
            toast(getResources().getString(R.string.tv_member_add_store));
            return;
        }
        if (!TextUtils.isEmpty(idCard) && idCard.length() != 18) {
            toast(getResources().getString(R.string.tv_member_add_id_card_18));
            return;
        }

        // The loading dialog is shown only after validation and is dismissed in onComplete for
        // both success and error.
        showNetDialog(getResources().getString(R.string.tv_loading_data), 0);
        // The add request sends no avatar or id; the update request sends both, taken from the
        // edited bean.
        Map<String, Object> paramsMap = isAdd ? RequestParams.addPromotion(name, phone, sex, origin, storeId, idCard, birth,
                purpose, remark, tags) :
                RequestParams.updateCustomer(avatar, id, name, phone, sex, origin, storeId, idCard, birth, purpose,
                        remark, tags);
        ModelService.getModelService().getMemberModel()
                .addOrModifyMember(isAdd, paramsMap, new DefaultHttpSubscriber<Object>() {
                    @Override
                    public void onComplete(Object object, ApiException e) {
                        super.onComplete(object, e);
                        dismissNetDialog();
                        // On success it shows a message, posts the event, then closes the page
                        // after a delay. Error code CodeInt10403 gets its own message; any other
                        // error shows the generic tip.
                        if (e == null) {
                            showSucessful(CustomerAddPromotionActivity.this, getResources().getString(isAdd ? R.string.tv_member_add_success : R.string.tv_member_update_success));
                            sendEventUserData();
                            onFinishPageDelayed();
                        } else {
                            if (e.getErrorCode() == Contans.CodeInt10403) {
                                toast(getResources().getString(R.string.tv_member_add_10403));
                                return;
                            }
                            toast(getResources().getString(R.string.tv_com_error_tip));
                        }
                    }
                });
    }

    /**
     * 发送用户数据
     */
    private void sendEventUserData() {
        // Posts an event with a fixed code and the value true through EventBusUtil, for
        // subscribers that listen for that code.
        Event<Boolean> event = new Event<Boolean>(2236962, true);
        EventBusUtil.sendEvent(event);
    }
}
