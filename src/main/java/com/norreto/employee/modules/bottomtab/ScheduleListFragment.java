/*
 * Shows a month or week calendar above a day pager, keeps the toolbar title on the visible year
 * and month, and marks calendar days that have schedules. Selection, month, week and view-change
 * callbacks from the calendar update the title. Month and week changes also call getScheduleTip.
 * Its results are appended to notifyData, and remarkDate paints them as scheme dates. searchDate
 * keeps the last month string requested, so a refresh event can clear notifyData and ask for that
 * month again.
 */
package com.norreto.employee.modules.bottomtab;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalneto.commonlib.utils.DateUtil;
import com.jalneto.commonlib.utils.JumpUtils;
import com.jalneto.commonlib.utils.StringUtil;
import com.jalneto.commonlib.utils.ToastUtil;
import com.jalneto.commonlib.utils.eventbus.Event;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.mitebex.logical.ModelService;
import com.norreto.employee.R;
import com.norreto.employee.base.BaseFragment;
import com.norreto.employee.modules.msg.ui.MessageActivity;
import com.norreto.employee.modules.schedule.adapter.FragmentAdapter;
import com.norreto.employee.modules.schedule.ui.PagerFragment;
import com.norreto.employee.modules.schedule.view.CalendarLinearLayout;
import com.norreto.employee.netservice.exception.ApiException;
import com.norreto.employee.netservice.subscriber.DefaultHttpSubscriber;
import com.norreto.employee.view.HeaderToolBarView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 课程表，日历控件
 *
 */

public class ScheduleListFragment extends BaseFragment implements CalendarView.OnCalendarSelectListener, CalendarView.OnMonthChangeListener, CalendarView.OnWeekChangeListener {

    private static final String TAG = ScheduleListFragment.class.getSimpleName();


    @BindView(R.id.header_view)
    HeaderToolBarView headerView;
    @BindView(R.id.calendarView)
    CalendarView mCalendarView;

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.calendarLayout)
    CalendarLayout calendarLayout;
    @BindView(R.id.linearLayout)
    CalendarLinearLayout linearLayout;

    /**
     * Every timestamp returned by getScheduleTip is appended here, and only receiveEvent clears
     * it. Marks from earlier requests therefore stay and are painted again with each new batch.
     */
    private List<Long> notifyData = new ArrayList<>();
    /**
     * Day last picked on the calendar. scrollNext computes the day before or after it.
     */
    private Date selectDate = new Date();
    private FragmentAdapter adapter;
    /**
     * Last month string requested, reused by receiveEvent. loadData stores a zero-padded 'yyyy-MM'
     * value, while onMonthChange and onWeekChange store an unpadded 'year-month' built from ints.
     */
    private String searchDate;

    /**
     * Returns the month of the first day-1 cell in the month grid, because the grid can open with
     * trailing days of the month before. For example, a grid whose first cell is the 28th of month
     * 3 reports month 4. Returns 0 when no cell has day 1.
     */
    private int getMonthExpend() {
        for (com.haibin.calendarview.Calendar calendar : mCalendarView.getCurrentMonthCalendars()) {
            if (calendar.getDay() == 1) {
                return calendar.getMonth();
            }
        }
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_schedule_list;
    }

    @Override
    protected void initView() {
        // The first title uses 'yyyy年M月' straight from the current date. Later titles go through
        // setCenterTitle.
        String nowDate = DateUtil.getFormatNowDate("yyyy年M月");
        headerView.setCenterTitle(nowDate);
        mCalendarView.setOnCalendarSelectListener(this);
        mCalendarView.setOnMonthChangeListener(this);
        mCalendarView.setOnWeekChangeListener(this);
        mCalendarView.setOnViewChangeListener(new CalendarView.OnViewChangeListener() {
            @Override
            public void onViewChange(boolean isMonthView) {
                // The title follows the visible page. The month grid takes its month and year from
                // the day-1 cell, and the week row takes them from its first day.
                List<com.haibin.calendarview.Calendar> calendarList = isMonthView ? mCalendarView.getCurrentMonthCalendars() : mCalendarView.getCurrentWeekCalendars();
                int year = calendarList.get(0).getYear();
                int month = isMonthView ? getMonthExpend() : calendarList.get(0).getMonth();
                // A January grid that opens with December's last days starts in the year before.
                if (month < calendarList.get(0).getMonth()) {
                    year++;
                }

                setCenterTitle(year, month);
            }
        });


        // Built from the activity's fragment manager rather than this fragment's child manager, so
        // the pager fragments are registered with the hosting activity.
        adapter = new FragmentAdapter(getActivity().getSupportFragmentManager());
        adapter.setSelectedDate(new Date());
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(1);

        // Brings the calendar to today's date after all listeners are attached.
        mCalendarView.scrollToCurrent();

    }

    /**
     * Requests the days with schedules for a 'year-month' string. On an error it returns after the
     * base subscriber's handling. A null list with no error shows the common error toast.
     * Otherwise the timestamps join notifyData and the whole mark set is rebuilt.
     */
    private void getScheduleTip(String time) {
        ModelService.getModelService().getScheduleModel().getScheduleTip(time, new DefaultHttpSubscriber<List<Long>>() {
            @Override
            public void onComplete(List<Long> dates, ApiException exception) {
                super.onComplete(dates, exception);
                if (null != exception) {
                    return;
                }
                if (null != dates) {
                    notifyData.addAll(dates);
                    remarkDate();
                } else {
                    ToastUtil.setToast(getResources().getString(R.string.tv_com_error_tip));
                }
            }
        });
    }

    /**
     * 标记日期
     */
    private void remarkDate() {

        // Rebuilds every mark from notifyData on each call. Entries are keyed by the built
        // calendar's string form, so a day repeated in notifyData ends up as one entry when those
        // strings match.
        Map<String, com.haibin.calendarview.Calendar> map = new HashMap<>();

        for (long date : notifyData) {
            int year = DateUtil.getYMD(date, 1);
            int month = DateUtil.getYMD(date, 2);
            int day = DateUtil.getYMD(date, 3);
            if (!map.containsValue(getSchemeCalendar(year, month, day))) {
                map.put(getSchemeCalendar(year, month, day).toString(), getSchemeCalendar(year, month, day));
            }
            Log.e(TAG, "remarkDate: " + map.toString());

        }

        // An empty map skips setSchemeDate, so any marks the view already shows stay in place.
        if (map.size() > 0) {
            mCalendarView.setSchemeDate(map);
        }

    }


    /**
     * Builds a bare library Calendar holding only year, month and day, which is enough to serve as
     * a scheme mark.
     */
    private Calendar getSchemeCalendar(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }

    /**
     * 滚动日期
     *
     * @param forward
     */
    private void scrollNext(boolean forward) {

        // Steps one day from selectDate with java.util.Calendar, which rolls over month and year
        // ends. java.util months are zero-based, hence the +1 for the calendar view. For example,
        // stepping forward from the last day of month 12 scrolls to (year+1, 1, 1). The pager is
        // then reset to a single PagerFragment for that day.
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.setTime(selectDate);
        calendar.add(java.util.Calendar.DATE, forward ? 1 : -1);

        mCalendarView.scrollToCalendar(calendar.get(java.util.Calendar.YEAR), calendar.get(java.util.Calendar.MONTH) + 1, calendar.get(java.util.Calendar.DAY_OF_MONTH));

        adapter.reset(getPagerFragments(calendar.getTime()));
        adapter.startUpdate(viewPager);

    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void loadData() {
        // Starts with the current month in 'yyyy-MM' form and remembers it for later refreshes.
        searchDate = DateUtil.getFormatNowDate("yyyy-MM");
        getScheduleTip(DateUtil.getFormatNowDate("yyyy-MM"));
    }


    @OnClick({R.id.tv_title_right})
    @Override
    public void onClick(View view) {
        // The only bound id is the title's right-hand text, which opens MessageActivity.
        switch (view.getId()) {

            case R.id.tv_title_right:

                JumpUtils.JumpTo(getActivity(), MessageActivity.class);

                break;


        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
        /*
         * 日历选中
         */
        java.util.Calendar selected = java.util.Calendar.getInstance();
        // java.util.Calendar months are zero-based, so library month 3 is set as 2. The hour,
        // minute and second stay those of the current time taken by getInstance.
        selected.set(calendar.getYear(), calendar.getMonth() - 1, calendar.getDay());
        selectDate = selected.getTime();

        setCenterTitle(calendar.getYear(), calendar.getMonth());
        // The adapter gets the picked day as millis from the library calendar, while selectDate
        // keeps the java.util date built above.
        adapter.setSelectedDate(new Date(calendar.getTimeInMillis()));

    }


    private List<Fragment> getPagerFragments(Date date) {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(PagerFragment.newInstance(date));
        return fragments;
    }

    @Override
    public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

    }

    @Override
    public void onMonthChange(int year, int month) {
        // Puts the new month in the title and requests its marks. notifyData is not cleared here,
        // so timestamps from earlier months are painted again along with the new ones.
        setCenterTitle(year, month);
        searchDate = year + "-" + month;
        getScheduleTip(year + "-" + month);
    }

    private boolean isContainToday(List<com.haibin.calendarview.Calendar> calendarList) {

        // Returns true at the first day that DateUtil.isToday reports as today. Returns false when
        // none matches or the list is empty.
        for (Calendar calendar : calendarList) {
            Log.e(TAG, "isContainToday: --->" + calendar.toString());
            if (DateUtil.isToday(calendar.getYear(), calendar.getMonth(), calendar.getDay())) {
                return DateUtil.isToday(calendar.getYear(), calendar.getMonth(), calendar.getDay());
            }
        }

        return false;
    }


    @Override
    protected void receiveEvent(Event event) {

        // The first three codes drop all stored marks and refetch the remembered searchDate. The
        // last code carries a Boolean that shows or hides the message tip icon. Data of another
        // type throws ClassCastException, and null throws NullPointerException when unboxed.
        switch (event.getCode()) {

            case 7829367:
            case 8947848:
            case 10066329:

                notifyData.clear();

                getScheduleTip(searchDate);

                break;
            case 1118481:

                Log.e(TAG, "receiveEvent: " + event.getData());
                headerView.setIvMsgTipVisible(((Boolean) event.getData()).booleanValue());

                break;
        }

    }

    @Override
    public void onWeekChange(List<com.haibin.calendarview.Calendar> weekCalendars) {

        // The title takes the year and month of the week's first day.
        setCenterTitle(weekCalendars.get(0).getYear(), weekCalendars.get(0).getMonth());

        if (isContainToday(weekCalendars)) {
            DateUtil.isToday(mCalendarView.getSelectedCalendar().getYear(), mCalendarView.getSelectedCalendar().getMonth(), mCalendarView.getSelectedCalendar().getDay());
        }

        // Collects the distinct 'year-month' strings in the week, keyed by their hash. A week
        // running from day 29 of month 1 to day 4 of month 2 yields 'Y-1' and 'Y-2', so it sends
        // two requests.
        Map<Integer, String> map = new HashMap<>();
        for (Calendar calendar : weekCalendars) {
            String year_month = calendar.getYear() + "-" + calendar.getMonth();
            if (!map.containsValue(year_month)) {
                map.put(year_month.hashCode(), year_month);
            }
        }

        // HashMap iteration order is not specified, so when a week spans two months, which one is
        // left in searchDate is not fixed.
        for (String s : map.values()) {

            getScheduleTip(s);

            searchDate = s;
        }
    }


    /**
     * 设置标题
     *
     * @param year
     * @param month
     */
    private void setCenterTitle(int year, int month) {
        headerView.setCenterTitle(year + "年" + StringUtil.getFormatStr("0", month) + "月");
    }

    private void setTodayIconVisible(int year, int month, int day) {

    }

}
