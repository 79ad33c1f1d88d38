/*
 * Serves the calendar's day pager with one fragment per page and remembers the page on screen.
 * setSelectedDate wraps a single PagerFragment for the date in a list and passes it to reset,
 * which advances firstId past the old ids before swapping the list. getItemPosition then reports
 * the old fragments as gone. setPrimaryItem records the settled page for getCurFragment.
 */
package com.norreto.employee.modules.schedule.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.norreto.employee.base.BaseFragmentAdapter;
import com.norreto.employee.modules.schedule.ui.PagerFragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Pages of the calendar's day list. Each reset hands out new item ids, so the pager drops the old
 * pages and shows the new fragments instead of the ones it cached by position.
 */
public class FragmentAdapter extends BaseFragmentAdapter {

    private List<Fragment> fragments = new ArrayList<>();
    private long firstId;
    private Fragment curFragment;

    public FragmentAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    /**
     * 选中日期，显示当天的日程
     */
    public void setSelectedDate(Date date) {
        List<Fragment> list = new ArrayList<>();
        list.add(PagerFragment.newInstance(date));
        reset(list);
    }

    public void reset(List<Fragment> fragments) {
        // Example: with one old page and firstId 0, firstId becomes 1, so the new page 0 gets id 1
        // rather than 0. An empty old list still advances it by 1.
        firstId += Math.max(this.fragments.size(), 1);
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public long getItemId(int position) {
        return firstId + position;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        int position = fragments.indexOf(object);
        // Fragments missing from the current list, such as those from before a reset, report
        // POSITION_NONE so the pager removes their pages.
        return position < 0 ? POSITION_NONE : position;
    }

    @Override
    public void setPrimaryItem(@NonNull android.view.ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        // Updated each time the pager settles on a page; getCurFragment returns null before the
        // first call.
        curFragment = (Fragment) object;
    }

    @Override
    public Fragment getCurFragment() {
        return curFragment;
    }
}
