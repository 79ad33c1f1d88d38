/*
 * Serves a ViewPager from the fragment list given to the constructor. The page count is the list's
 * size, and page n is the list's n-th fragment.
 */
package com.norreto.employee.modules.schedule.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 主页面的页面适配器：一页一个 Fragment。沿用 FragmentPagerAdapter(fm) 的行为，
 * 切换页面时调用 setUserVisibleHint，BaseFragment 据此懒加载数据。
 */
public class Adapter extends FragmentPagerAdapter {

    private List<Fragment> mFragmentList;

    public Adapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.mFragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        // The list reference is kept as given, so a position outside its range throws
        // IndexOutOfBoundsException.
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }
}
