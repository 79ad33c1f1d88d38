// Stand-in for the Haibin CalendarView library (com.haibin.calendarview), because no registry
// serves it in a version that matches the code. Written from the app's calls.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A calendar of the years 1971 to 2100, weeks starting on Sunday: a row of weekday names over
 * either a month view (swipeable pages of six-week grids, with the neighbouring months' days
 * greyed) or a week view (swipeable pages of one week). A CalendarLayout around it switches
 * between the two. One day is selected (today at first); days named by setSchemeDate get a dot.
 * <p>
 * Selecting a day (a tap, scrollToCalendar, scrollToCurrent, or a swipe to another page) moves
 * both views to it and tells the listeners, in this order: onMonthChange if its month differs
 * from the shown month, onWeekChange if the week view is shown and its week differs from the
 * shown week, then onCalendarSelect. A swipe to another month selects today if it lies in that
 * month, else the 1st; a swipe to another week selects today if it lies in that week, else the
 * same weekday as before. A day outside the range is not selected: onCalendarOutOfRange is
 * called instead.
 */
public class CalendarView extends LinearLayout {

    static final int MIN_YEAR = 1971;
    static final int MAX_YEAR = 2100;
    private static final int MONTH_COUNT = (MAX_YEAR - MIN_YEAR + 1) * 12;
    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};

    private final long mMinDay = Calendar.of(MIN_YEAR, 1, 1).epochDay();
    private final long mMaxDay = Calendar.of(MAX_YEAR, 12, 31).epochDay();
    private final long mFirstWeekStart = mMinDay - Calendar.dayOfWeek(mMinDay);

    private final int mRowHeight;
    private final ViewPager mMonthPager;
    private final ViewPager mWeekPager;

    private Calendar mSelected;
    private int mMonthPos;
    private int mWeekPos;
    private boolean mMonthView = true;
    private Map<String, Calendar> mSchemes = Collections.emptyMap();

    private OnCalendarSelectListener mSelectListener;
    private OnMonthChangeListener mMonthChangeListener;
    private OnWeekChangeListener mWeekChangeListener;
    private OnViewChangeListener mViewChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        mRowHeight = (int) (46 * density);

        LinearLayout weekBar = new LinearLayout(context);
        for (String name : WEEK_NAMES) {
            TextView label = new TextView(context);
            label.setText(name);
            label.setGravity(Gravity.CENTER);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            label.setTextColor(0xFF999999);
            weekBar.addView(label, new LayoutParams(0, (int) (30 * density), 1));
        }
        addView(weekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        FrameLayout pages = new FrameLayout(context);
        mMonthPager = new ViewPager(context);
        mMonthPager.setId(View.generateViewId());
        pages.addView(mMonthPager, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, 6 * mRowHeight));
        mWeekPager = new ViewPager(context);
        mWeekPager.setId(View.generateViewId());
        mWeekPager.setVisibility(GONE);
        pages.addView(mWeekPager, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, mRowHeight));
        addView(pages, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mSelected = Calendar.today();
        mMonthPos = monthPos(mSelected);
        mWeekPos = weekPos(mSelected);
        mMonthPager.setAdapter(new GridAdapter(true));
        mMonthPager.setCurrentItem(mMonthPos, false);
        mWeekPager.setAdapter(new GridAdapter(false));
        mWeekPager.setCurrentItem(mWeekPos, false);
        mMonthPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onMonthPageSelected(position);
            }
        });
        mWeekPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onWeekPageSelected(position);
            }
        });
    }

    // ---- listeners ----

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnWeekChangeListener {
        void onWeekChange(List<Calendar> weekCalendars);
    }

    public interface OnViewChangeListener {
        /**
         * isMonthView: true when the month view has been shown, false for the week view.
         */
        void onViewChange(boolean isMonthView);
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mSelectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mMonthChangeListener = listener;
    }

    public void setOnWeekChangeListener(OnWeekChangeListener listener) {
        mWeekChangeListener = listener;
    }

    public void setOnViewChangeListener(OnViewChangeListener listener) {
        mViewChangeListener = listener;
    }

    // ---- public calls ----

    public void scrollToCurrent() {
        selectDay(Calendar.today(), false);
    }

    /**
     * month: 1 to 12.
     */
    public void scrollToCalendar(int year, int month, int day) {
        selectDay(Calendar.of(year, month, day), false);
    }

    public Calendar getSelectedCalendar() {
        return mSelected;
    }

    /**
     * The 42 days of the shown month page, from the Sunday on or before the 1st.
     */
    public List<Calendar> getCurrentMonthCalendars() {
        return monthDays(mMonthPos);
    }

    /**
     * The 7 days, Sunday to Saturday, of the selected day's week.
     */
    public List<Calendar> getCurrentWeekCalendars() {
        return weekDays(mWeekPos);
    }

    /**
     * Marks the days whose "yyyyMMdd" key is in the map (the map's keys are what counts).
     */
    public void setSchemeDate(Map<String, Calendar> schemes) {
        mSchemes = schemes;
        refreshCells();
    }

    // ---- selection ----

    private void onMonthPageSelected(int position) {
        if (position == mMonthPos) {
            return;
        }
        int year = MIN_YEAR + position / 12;
        int month = position % 12 + 1;
        Calendar today = Calendar.today();
        selectDay(today.getYear() == year && today.getMonth() == month ? today : Calendar.of(year, month, 1), false);
    }

    private void onWeekPageSelected(int position) {
        if (position == mWeekPos) {
            return;
        }
        long start = mFirstWeekStart + position * 7L;
        long today = Calendar.today().epochDay();
        long day = today >= start && today < start + 7 ? today : start + Calendar.dayOfWeek(mSelected.epochDay());
        selectDay(Calendar.ofEpochDay(Math.max(mMinDay, Math.min(mMaxDay, day))), false);
    }

    void onDayClick(Calendar day) {
        selectDay(day, true);
    }

    private void selectDay(Calendar day, boolean isClick) {
        long epochDay = day.epochDay();
        if (epochDay < mMinDay || epochDay > mMaxDay) {
            if (mSelectListener != null) {
                mSelectListener.onCalendarOutOfRange(day);
            }
            return;
        }
        // Normalised, so that a day given as e.g. month 13 names a real date.
        day = Calendar.ofEpochDay(epochDay);
        int monthPos = monthPos(day);
        int weekPos = weekPos(day);
        boolean monthChanged = monthPos != mMonthPos;
        boolean weekChanged = weekPos != mWeekPos;
        mSelected = day;
        mMonthPos = monthPos;
        mWeekPos = weekPos;
        if (mMonthPager.getCurrentItem() != monthPos) {
            mMonthPager.setCurrentItem(monthPos, false);
        }
        if (mWeekPager.getCurrentItem() != weekPos) {
            mWeekPager.setCurrentItem(weekPos, false);
        }
        refreshCells();
        if (monthChanged && mMonthChangeListener != null) {
            mMonthChangeListener.onMonthChange(day.getYear(), day.getMonth());
        }
        if (weekChanged && !mMonthView && mWeekChangeListener != null) {
            mWeekChangeListener.onWeekChange(getCurrentWeekCalendars());
        }
        if (mSelectListener != null) {
            mSelectListener.onCalendarSelect(day, isClick);
        }
    }

    boolean isSelected(Calendar day) {
        return day.equals(mSelected);
    }

    boolean hasScheme(Calendar day) {
        return mSchemes.containsKey(day.toString());
    }

    private void refreshCells() {
        for (ViewPager pager : new ViewPager[]{mMonthPager, mWeekPager}) {
            for (int i = 0; i < pager.getChildCount(); i++) {
                View child = pager.getChildAt(i);
                if (child instanceof DayGrid) {
                    ((DayGrid) child).refresh();
                }
            }
        }
    }

    // ---- month view / week view (switched by CalendarLayout) ----

    boolean isMonthView() {
        return mMonthView;
    }

    void setMonthView(boolean monthView) {
        if (monthView == mMonthView) {
            return;
        }
        mMonthView = monthView;
        mMonthPager.setVisibility(monthView ? VISIBLE : GONE);
        mWeekPager.setVisibility(monthView ? GONE : VISIBLE);
        if (mViewChangeListener != null) {
            mViewChangeListener.onViewChange(monthView);
        }
    }

    // ---- pages ----

    private int monthPos(Calendar day) {
        return (day.getYear() - MIN_YEAR) * 12 + day.getMonth() - 1;
    }

    private int weekPos(Calendar day) {
        return (int) ((day.epochDay() - mFirstWeekStart) / 7);
    }

    private List<Calendar> monthDays(int position) {
        long first = Calendar.of(MIN_YEAR + position / 12, position % 12 + 1, 1).epochDay();
        return days(first - Calendar.dayOfWeek(first), 42);
    }

    private List<Calendar> weekDays(int position) {
        return days(mFirstWeekStart + position * 7L, 7);
    }

    private static List<Calendar> days(long start, int count) {
        List<Calendar> days = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            days.add(Calendar.ofEpochDay(start + i));
        }
        return days;
    }

    private class GridAdapter extends PagerAdapter {

        private final boolean mMonths;

        GridAdapter(boolean months) {
            mMonths = months;
        }

        @Override
        public int getCount() {
            return mMonths ? MONTH_COUNT : (int) ((mMaxDay - mFirstWeekStart) / 7) + 1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            DayGrid grid;
            if (mMonths) {
                grid = new DayGrid(CalendarView.this, mRowHeight, monthDays(position), position % 12 + 1);
            } else {
                grid = new DayGrid(CalendarView.this, mRowHeight, weekDays(position), 0);
            }
            container.addView(grid);
            return grid;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
