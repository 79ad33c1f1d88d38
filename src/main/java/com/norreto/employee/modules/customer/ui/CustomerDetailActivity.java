/*
 * Shows one member's detail as three tabbed pages, all built from the intent's "id", and loads the
 * detail for the header title and the base page. The id is also stored in ApplicationInfo so that
 * later booking screens work on this member. The loaded detail is kept for the edit button, which
 * opens the edit screen only once a load has succeeded. The edit button itself is shown only with
 * the member edit permission.
 */
package com.norreto.employee.modules.customer.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.jalneto.commonlib.utils.JumpUtils;
import com.jalneto.commonlib.utils.eventbus.Event;
import com.jalneto.commonlib.utils.eventbus.EventBusUtil;
import com.mitebex.logical.ModelService;
import com.norreto.employee.R;
import com.norreto.employee.application.ApplicationInfo;
import com.norreto.employee.base.BaseActivity;
import com.norreto.employee.base.MyFragmentPagerAdapter;
import com.norreto.employee.bean.Contans;
import com.norreto.employee.modules.customer.bean.MemberDetailBean;
import com.norreto.employee.netservice.exception.ApiException;
import com.norreto.employee.netservice.subscriber.DefaultHttpSubscriber;
import com.norreto.employee.utils.UserPermissionsUtil;
import com.norreto.employee.view.EnhanceTabLayout;
import com.norreto.employee.view.HeaderToolBarView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 会员详情：基本 / 合同 / 约课。详情到达后以 6710886 交给 CustomerBaseFragment，
 * 修改资料成功（2236962）后重新加载。
 */
public class CustomerDetailActivity extends BaseActivity {

    @BindView(R.id.header_view)
    HeaderToolBarView headerView;
    @BindView(R.id.enhance_tab_layout)
    EnhanceTabLayout mEnhanceTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    private String[] sTitle = Contans.mCustomerDetailTitle;
    private String id;
    /**
     * Null until the first successful load; the edit button does nothing while it is null.
     */
    private MemberDetailBean memberDetailBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_detail;
    }

    @Override
    protected void initView() {
        // A missing extra leaves id null, and that null is still stored, passed to all three pages
        // and used in the detail request.
        id = getIntent().getStringExtra("id");
        // The contract and booking screens read the member from here, also when opened from search.
        ApplicationInfo.getInstance().memberId = id;
        headerView.setRightVisible(UserPermissionsUtil.isSamePermission(Contans.Limito_member_edit_app));
        List<Fragment> list = new ArrayList<Fragment>();
        // Each page receives the member id directly, apart from the detail event the base page
        // also waits for.
        list.add(CustomerBaseFragment.newInstance(Contans.customerBase, id));
        list.add(CustomerContractFragment.newInstance(Contans.customerContract, id));
        list.add(CustomerCourseFragment.newInstance(Contans.customerCourse, id));
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), list, Arrays.asList(sTitle));
        mViewPager.setAdapter(adapter);
        // All three pages keep their views: the base page listens for the detail only while its
        // view exists.
        mViewPager.setOffscreenPageLimit(2);
        // The page-change listener and setupWithViewPager both link the pager to the tabs;
        // setmTabList then passes the same titles to the tab layout.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mEnhanceTabLayout.getTabLayout()));
        mEnhanceTabLayout.setupWithViewPager(mViewPager);
        mEnhanceTabLayout.setmTabList(sTitle);
    }

    @Override
    protected void initData() {
        getMemberDetail();
    }

    @Override
    protected void initListener() {

    }

    private void getMemberDetail() {
        showNetDialog(getResources().getString(R.string.tv_loading_data), 0);
        ModelService.getModelService().getMemberModel().getMemberDetail(id, new DefaultHttpSubscriber<MemberDetailBean>() {
            @Override
            public void onComplete(MemberDetailBean bean, ApiException e) {
                super.onComplete(bean, e);
                dismissNetDialog();
                // A failed load keeps any earlier detail, so the edit button goes on using that
                // one.
                if (e != null || bean == null) {
                    toast(getResources().getString(R.string.tv_com_error_tip));
                    return;
                }
                memberDetailBean = bean;
                headerView.setCenterTitle(bean.name);
                // Sent on every successful load, reloads after a save included, so the base page
                // refreshes along with the title.
                EventBusUtil.sendEvent(new Event<MemberDetailBean>(6710886, bean));
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_title_right})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_title_right:
                // Guards against a tap on edit before any detail has loaded.
                if (memberDetailBean == null) {
                    break;
                }
                Bundle bundle = new Bundle();
                // The whole detail is passed as a Serializable together with type "edit" for the
                // add/edit screen.
                bundle.putSerializable("customer", memberDetailBean);
                bundle.putString("type", "edit");
                JumpUtils.JumpTo(this, CustomerAddPromotionActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    @Override
    protected void otherViewClick(View view) {

    }

    @Override
    protected boolean isRegisterEventBus() {
        // Opts this screen into event delivery, which receiveEvent depends on for the save event.
        return true;
    }

    @Override
    protected void receiveEvent(Event event) {
        // sent by CustomerAddPromotionActivity after a successful save
        if (event.getCode() == 2236962) {
            // The reload sends the detail event again, so the title and the base page both
            // refresh.
            getMemberDetail();
        }
    }
}
