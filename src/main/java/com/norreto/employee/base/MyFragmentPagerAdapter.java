/*
 * Pager adapter over caller-supplied lists, where position i shows fragment i under tab title i.
 */
package com.norreto.employee.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

    private  List<String> mTitles;
    private  List<Fragment> mFragmentLists;
    private final FragmentManager mFragmentManager;
    Fragment currentFragment;


    public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> mFragmentLists, List<String> titles) {
        super(fm);
        this.mTitles = titles;
        this.mFragmentLists = mFragmentLists;
        this.mFragmentManager = fm;
    }

    @Override
    public Fragment getItem(int i) {
        return mFragmentLists.get(i);
    }

    @Override
    public int getCount() {
        // The titles list sets the page count, so the fragment list needs at least as many
        // entries; e.g. 3 titles need fragments at indexes 0 to 2.
        return mTitles.size();
    }

    //此方法用来显示tab上的名字
    @Override
    public CharSequence getPageTitle(int position) {
       return mTitles.get(position);
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }
}
