/*
 * Lists one day's personal schedule entries in a RecyclerView and scrolls to the entry in
 * progress. loadData turns the "date" argument into a yyyy-MM-dd string, and getScheduleList
 * requests that day's entries. The callback refills scheduleList, which the adapter also shows,
 * then scrolls. An error or an empty result shows an empty view instead. An event with a matching
 * code reloads the list, and tapping an entry opens its detail screen with the entry's id.
 */
package com.norreto.employee.modules.mine.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalneto.commonlib.utils.DateUtil;
import com.jalneto.commonlib.utils.JumpUtils;
import com.jalneto.commonlib.utils.ToastUtil;
import com.jalneto.commonlib.utils.eventbus.Event;
import com.haibin.calendarview.CalendarLayout;
import com.mitebex.logical.ModelService;
import com.norreto.employee.R;
import com.norreto.employee.base.BaseFragment;
import com.norreto.employee.modules.mine.adapter.TimeScheduleAdapter;
import com.norreto.employee.modules.mine.bean.TimePlanBean;
import com.norreto.employee.netservice.exception.ApiException;
import com.norreto.employee.netservice.subscriber.DefaultHttpSubscriber;
import com.norreto.employee.view.ItemNoDataView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TimeSchedulePagerFragment extends BaseFragment implements CalendarLayout.CalendarScrollView {

    private static final String TAG = "TimeSchedulePagerFragment";
    /**
     * The adapter is given this same list object, so the list is cleared and refilled in place
     * rather than replaced.
     */
    private List<TimePlanBean> scheduleList;
    @BindView(R.id.rv_time_schedule)
    RecyclerView rvScheduleList;
    private LinearLayoutManager manager;
    private TimeScheduleAdapter scheduleAdapter;
    private ItemNoDataView adapterEmptyView;
    private String time;
    /**
     * Index to scroll to. It starts at -1 and keeps its value between loads.
     */
    private int position = -1;

    public TimeSchedulePagerFragment() {
        scheduleList = new ArrayList<>();
    }

    public static TimeSchedulePagerFragment newInstance() {
        return new TimeSchedulePagerFragment();
    }

    public static TimeSchedulePagerFragment newInstance(Date date) {
        Bundle bundle = new Bundle();
        // Stored as epoch milliseconds; loadData reads it back and gets 0 if the key or the
        // arguments are missing.
        bundle.putLong("date", date.getTime());
        TimeSchedulePagerFragment fragment = new TimeSchedulePagerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override protected void receiveEvent(Event event) {
        // Only this event code triggers a reload, using the date already stored in time.
        if (event.getCode() == 5592405) {
            getScheduleList();
        }
    }

    @Override
    protected void initView() {
        initScheduleList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_time_schedule_list;
    }

    @Override
    protected void loadData() {
        Bundle bundle = getArguments();
        long date = bundle != null ? bundle.getLong("date", 0) : 0;
        time = DateUtil.getShowDatetime(date, "yyyy-MM-dd");
        // setCurrentTime here works on whatever scheduleList holds at this moment. The request
        // callback calls it again once the list is filled.
        getScheduleList();
        setCurrentTime();
    }

    private void initScheduleList() {
        manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvScheduleList.setLayoutManager(manager);
        DefaultItemAnimator animator = new DefaultItemAnimator();
        animator.setSupportsChangeAnimations(true);
        rvScheduleList.setItemAnimator(animator);
        scheduleAdapter = new TimeScheduleAdapter(scheduleList);
        rvScheduleList.setAdapter(scheduleAdapter);
        scheduleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Log.e(TAG, "onItemClick:--position--> " + position);
                Bundle bundle = new Bundle();
                // The clicked index is read from scheduleList, which matches the adapter because
                // both use the same list.
                bundle.putString("id", scheduleList.get(position).getId());
                JumpUtils.JumpTo(getActivity(), MinePersonalTimeDetailActivity.class, bundle);
            }
        });
    }

    private void netErrorOrException() {
        // After a failure, entries already shown stay on screen. The no-network view appears only
        // when there is nothing to show.
        if (scheduleList == null || scheduleList.size() == 0) {
            setEmptyView(R.mipmap.ic_no_net, getResources().getString(R.string.tv_no_net));
        }
    }

    private void setEmptyView(int resId, String str) {
        // The empty view is created once. Later calls reuse adapterEmptyView and only change its
        // image and text.
        if (scheduleAdapter.getEmptyView() == null) {
            getEmptyView();
        }
        adapterEmptyView.setEmptyView(resId, str, 1, true);
        scheduleAdapter.setEmptyView(adapterEmptyView);
        scheduleAdapter.notifyDataSetChanged();
    }

    private void getEmptyView() {
        adapterEmptyView = new ItemNoDataView(getActivity());
        adapterEmptyView.getTvTitle().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    private void dataIsNoEmpty() {
        // Passes the list the adapter already holds, so this call acts as a refresh with the new
        // contents.
        scheduleAdapter.setNewData(scheduleList);
    }

    public void setCurrentTime() {
        // With zero or one entry, nothing scrolls.
        if (scheduleList.size() > 1) {
            for (int i = 0; i < scheduleList.size(); i++) {
                // Example: entries start at 9:00, 11:00 and 14:00, and it is 12:00 now. The first
                // future entry is at index 2, so position is 1 and the list scrolls to 11:00. If
                // the first entry is already in the future, position is -1. If none are, position
                // keeps its last value.
                if ((System.currentTimeMillis() - scheduleList.get(i).getStartTime()) <= 0) {
                    position = i - 1;
                    break;
                }
            }
            // Puts the chosen entry at the top of the visible list, with offset 0.
            manager.scrollToPositionWithOffset(position, 0);
        }
    }


    @Override
    public void onClick(View v) {
    }

    private void getScheduleList() {
        ModelService.getModelService().getScheduleModel().getSchedulePersonList(time, new DefaultHttpSubscriber<List<TimePlanBean>>() {

            @Override
            public void onComplete(List<TimePlanBean> list, ApiException e) {
                super.onComplete(list, e);
                if (e != null) {
                    netErrorOrException();
                    return;
                }
                // A null list without an error only shows a toast and leaves the old entries on
                // screen.
                if (list == null) {
                    ToastUtil.setToast(getResources().getString(R.string.tv_com_error_tip));
                    return;
                }
                if (scheduleList != null) {
                    // Cleared before the size check, so an empty result also drops earlier entries
                    // before the empty view is shown.
                    scheduleList.clear();
                }
                if (list.size() > 0) {
                    scheduleList.addAll(list);
                    dataIsNoEmpty();
                    setCurrentTime();
                } else {
                    setEmptyView(R.mipmap.ic_no_data, getResources().getString(R.string.tv_no_data_record));
                }
            }
        });
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public boolean isScrollToTop() {
        // Reports the top only when the list exists and its vertical scroll offset is 0. A missing
        // view counts as not at the top.
        if (rvScheduleList == null || rvScheduleList.computeVerticalScrollOffset() != 0) {
            return false;
        }
        return true;
    }
}
