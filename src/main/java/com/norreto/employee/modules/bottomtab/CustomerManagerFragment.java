/*
 * Customer management tab. Two CustomerFragment pages, one for each customer-type constant, sit in
 * a ViewPager whose tabs are labelled from Contans.mCustomerTitle. The title bar's right-hand view
 * opens the customer search screen. The views come from ButterKnife bindings, and loadData is left
 * empty, so this fragment fetches nothing itself.
 */
package com.norreto.employee.modules.bottomtab;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.jalneto.commonlib.utils.JumpUtils;
import com.norreto.employee.R;
import com.norreto.employee.base.BaseFragment;
import com.norreto.employee.base.MyFragmentPagerAdapter;
import com.norreto.employee.bean.Contans;
import com.norreto.employee.modules.customer.ui.CustomerFragment;
import com.norreto.employee.modules.customer.ui.CustomerSearchActivity;
import com.norreto.employee.view.EnhanceTabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 客户管理：买课会员 / 我的客户 两个列表，标题栏右侧进入会员搜索
 */
public class CustomerManagerFragment extends BaseFragment {

    @BindView(R.id.enhance_tab_layout)
    EnhanceTabLayout mEnhanceTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    private String[] sTitle = Contans.mCustomerTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_customer_manager;
    }

    @Override
    protected void initView() {
        // The page order follows sTitle: 买课会员, then 我的客户.
        List<Fragment> list = new ArrayList<Fragment>();
        list.add(CustomerFragment.newInstance(Contans.normalCustomer));
        list.add(CustomerFragment.newInstance(Contans.potentialCustomer));
        // The adapter gets the pages and the titles as two parallel lists, so a page added here
        // needs a matching title in Contans.mCustomerTitle.
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getChildFragmentManager(), list, Arrays.asList(sTitle));
        mViewPager.setAdapter(adapter);
        // TabLayoutOnPageChangeListener keeps the inner TabLayout's selected tab in step when the
        // pager is swiped.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mEnhanceTabLayout.getTabLayout()));
        mEnhanceTabLayout.setupWithViewPager(mViewPager);
        mEnhanceTabLayout.setmTabList(sTitle);
    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.tv_title_right})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title_right:
                // getActivity() is an Activity here, so JumpTo starts the search screen in the
                // current task without the new-task flag.
                JumpUtils.JumpTo(getActivity(), CustomerSearchActivity.class);
                break;
            default:
                break;
        }
    }
}
