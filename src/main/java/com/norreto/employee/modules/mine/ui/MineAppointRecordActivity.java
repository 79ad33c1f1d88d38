/*
 * Shows the user's appointment records in two swipeable pages, private ("person") and group, each
 * a MineAppointRecordFragment built for that type. initView ties the tab layout and the pager
 * together and fills the pager from a fragment list paired by index with the titles in
 * Contans.mMineAppointTitle. The back icon finishes the activity, and the other lifecycle hooks do
 * nothing here.
 */
package com.norreto.employee.modules.mine.ui;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.norreto.employee.R;
import com.norreto.employee.base.BaseActivity;
import com.norreto.employee.base.MyFragmentPagerAdapter;
import com.norreto.employee.bean.Contans;
import com.norreto.employee.view.EnhanceTabLayout;
import com.norreto.employee.view.HeaderToolBarView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MineAppointRecordActivity extends BaseActivity {

    @BindView(R.id.header_view)
    HeaderToolBarView headerView;
    @BindView(R.id.enhance_tab_layout)
    EnhanceTabLayout mEnhanceTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    private String[] sTitle = Contans.mMineAppointTitle;
    /**
     * Starts as "person" to match tab 0, which is the page shown first.
     */
    private String tabType = "person";

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        mEnhanceTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 maps to "person" and 1 to "group"; any other position leaves the
                // value unchanged.
                switch (tab.getPosition()) {
                    case 0:
                        tabType = "person";
                        break;
                    case 1:
                        tabType = "group";
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Fragment order must follow the title array, because the adapter pairs fragments and
        // titles by list index: index 0 is the private list and index 1 the group list.
        List<Fragment> list = new ArrayList<Fragment>();
        list.add(MineAppointRecordFragment.newInstance("person"));
        list.add(MineAppointRecordFragment.newInstance("group"));
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), list, Arrays.asList(sTitle));
        mViewPager.setAdapter(adapter);
        // This page-change listener moves the selection of the wrapped TabLayout when the user
        // swipes between pages.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mEnhanceTabLayout.getTabLayout()));
        mEnhanceTabLayout.setupWithViewPager(mViewPager);
        // The tab texts come from the same array as the pager titles, so both stay in the same
        // order.
        mEnhanceTabLayout.setmTabList(sTitle);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_appont_record;
    }

    @OnClick({R.id.iv_back})
    @Override
    public void onClick(View view) {
        // Only the back icon is routed to this method; any other id falls through.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }

    }

    @Override
    protected void otherViewClick(View view) {

    }
}
