package com.norreto.employee.modules.schedule.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.haibin.calendarview.CalendarLayout;
import com.norreto.employee.R;
import com.norreto.employee.base.BaseFragmentAdapter;

/**
 * Content view of a CalendarLayout: holds the day pager and tells the calendar whether the shown
 * day's list is scrolled to its top, so the calendar folds only from there.
 */
public class CalendarLinearLayout extends LinearLayout implements CalendarLayout.CalendarScrollView {

    public CalendarLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isScrollToTop() {
        ViewPager viewPager = findViewById(R.id.viewPager);
        Fragment fragment = ((BaseFragmentAdapter) viewPager.getAdapter()).getCurFragment();
        return fragment instanceof CalendarLayout.CalendarScrollView
                && ((CalendarLayout.CalendarScrollView) fragment).isScrollToTop();
    }
}
