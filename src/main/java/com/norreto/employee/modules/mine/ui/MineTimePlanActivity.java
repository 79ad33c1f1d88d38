/*
 * Shows the staff member's own time plans on a month calendar. For each month, the days that have
 * plans are fetched as epoch-millisecond values, collected in notifyData and marked on the
 * calendar as scheme dates. Selecting a day retitles the header and rebuilds the pager with one
 * page for that day. searchDate tracks the month last requested, so a plan-change event can clear
 * the marks and fetch that month again. The title button opens the add-plan screen.
 */
package com.norreto.employee.modules.mine.ui;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.jalneto.commonlib.utils.DateUtil;
import com.jalneto.commonlib.utils.JumpUtils;
import com.jalneto.commonlib.utils.StringUtil;
import com.jalneto.commonlib.utils.eventbus.Event;
import com.mitebex.logical.ModelService;
import com.norreto.employee.R;
import com.norreto.employee.base.BaseActivity;
import com.norreto.employee.modules.schedule.adapter.FragmentAdapter;
import com.norreto.employee.netservice.exception.ApiException;
import com.norreto.employee.netservice.subscriber.DefaultHttpSubscriber;
import com.norreto.employee.view.HeaderToolBarView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的时间计划：日历标记有计划的日期，选中日期列出当天的计划
 */
public class MineTimePlanActivity extends BaseActivity implements CalendarView.OnCalendarSelectListener, CalendarView.OnMonthChangeListener {

    private HeaderToolBarView headerView;
    private CalendarView mCalendarView;
    private FragmentAdapter adapter;
    /**
     * Accumulates marked days across months: getScheduleTip appends without clearing, so every
     * month viewed since the last plan-change event stays marked.
     */
    private List<Long> notifyData = new ArrayList<>();
    /**
     * Month of the last request: "yyyy-MM" on start, but built from ints after a scroll, with no
     * zero padding, so month 3 ends in "-3" rather than "-03".
     */
    private String searchDate;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_time_plan;
    }

    @Override
    protected void initView() {
        headerView = findViewById(R.id.header_view);
        mCalendarView = findViewById(R.id.calendarView);
        ViewPager viewPager = findViewById(R.id.viewPager);
        // These clicks go straight to this class's own onClick override.
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_title_right).setOnClickListener(this);
        mCalendarView.setOnCalendarSelectListener(this);
        mCalendarView.setOnMonthChangeListener(this);
        adapter = new FragmentAdapter(getSupportFragmentManager());
        // Today's page is placed in the adapter before the adapter is attached to the pager.
        showDay(new Date());
        viewPager.setAdapter(adapter);
        mCalendarView.scrollToCurrent();
    }

    @Override
    protected void initData() {
        // Month key for the first request; onMonthChange replaces it later.
        searchDate = DateUtil.getFormatNowDate("yyyy-MM");
        getScheduleTip(searchDate);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void otherViewClick(View view) {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_title_right:
                JumpUtils.JumpTo(this, MineTimeAddScheduleActivity.class);
                break;
        }
    }

    private void showDay(Date date) {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(TimeSchedulePagerFragment.newInstance(date));
        // The pager always receives a one-page list, with a new fragment built for each selected
        // day.
        adapter.reset(fragments);
    }

    /**
     * 获取当月有计划的日期并标记
     */
    private void getScheduleTip(String month) {
        ModelService.getModelService().getScheduleModel().getMineScheduleTip(month, new DefaultHttpSubscriber<List<Long>>() {
            @Override
            public void onComplete(List<Long> days, ApiException exception) {
                super.onComplete(days, exception);
                // A failed request stays silent and leaves the existing marks in place.
                if (exception != null) {
                    return;
                }
                if (days != null) {
                    // Days are appended, not replaced; a repeated day just lands on the same map
                    // key in remarkDate.
                    notifyData.addAll(days);
                    remarkDate();
                } else {
                    toast(getResources().getString(R.string.tv_com_error_tip));
                }
            }
        });
    }

    private void remarkDate() {
        // Keyed by Calendar.toString(), so the same day arriving from two requests gives one mark;
        // getYMD with 1, 2 and 3 fills the year, month and day.
        Map<String, Calendar> map = new HashMap<>();
        for (long date : notifyData) {
            Calendar calendar = new Calendar();
            calendar.setYear(DateUtil.getYMD(date, 1));
            calendar.setMonth(DateUtil.getYMD(date, 2));
            calendar.setDay(DateUtil.getYMD(date, 3));
            map.put(calendar.toString(), calendar);
        }
        // Replaces the whole scheme set each time, which is why notifyData has to keep every
        // month's days.
        mCalendarView.setSchemeDate(map);
    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // The header title follows the month of the selected day.
        setCenterTitle(calendar.getYear(), calendar.getMonth());
        showDay(new Date(calendar.getTimeInMillis()));
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {
    }

    @Override
    public void onMonthChange(int year, int month) {
        setCenterTitle(year, month);
        searchDate = year + "-" + month;
        getScheduleTip(searchDate);
    }

    private void setCenterTitle(int year, int month) {
        headerView.setCenterTitle(year + "年" + StringUtil.getFormatStr("0", month) + "月");
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(Event event) {
        // 添加或删除计划后重新标记
        if (event.getCode() == 5592405) {
            // Clearing first drops the marks of other months and of any deleted plan; only
            // searchDate's month is fetched again.
            notifyData.clear();
            getScheduleTip(searchDate);
        }
    }
}
