/*
 * Shows one day's events in a vertical list. The day arrives as epoch milliseconds under the
 * "date" argument. loadData formats it as yyyy-MM-dd and requests that day's events. The callback
 * refills the same scheduleList that the adapter was built over, then scrolls toward the current
 * time. Failures and empty days show a placeholder instead. Three event bus codes trigger a
 * reload. Tapping a row opens a private or team detail screen with the row's reservation id.
 */
package com.norreto.employee.modules.schedule.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jalneto.commonlib.utils.DateUtil;
import com.jalneto.commonlib.utils.JumpUtils;
import com.jalneto.commonlib.utils.ToastUtil;
import com.jalneto.commonlib.utils.eventbus.Event;
import com.haibin.calendarview.CalendarLayout;
import com.mitebex.logical.ModelService;
import com.norreto.employee.R;
import com.norreto.employee.base.BaseFragment;
import com.norreto.employee.modules.customer.ui.MineAppointTeamDetailActivity;
import com.norreto.employee.modules.mine.ui.MineAppointPrivateDetailActivity;
import com.norreto.employee.modules.schedule.adapter.ScheduleAdapter;
import com.norreto.employee.modules.schedule.bean.EventsBean;
import com.norreto.employee.netservice.exception.ApiException;
import com.norreto.employee.netservice.subscriber.DefaultHttpSubscriber;
import com.norreto.employee.view.ItemNoDataView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PagerFragment extends BaseFragment implements CalendarLayout.CalendarScrollView {
	private static final String TAG = "PagerFragment";


	@BindView(R.id.recycleview)
    RecyclerView rvScheduleList;

    private ScheduleAdapter scheduleAdapter;
	private LinearLayoutManager manager;
	/**
	 * This one list is shared with the adapter and is only changed in place. The click handler
	 * indexes it by adapter position, so it must stay in step with the rows shown.
	 */
	private List<EventsBean> scheduleList = new ArrayList<>();
	/**
	 * Holds the last scroll target from setCurrentTime, and is -1 until that method first runs
	 * with two or more events.
	 */
	private int positon = -1;
	private ItemNoDataView adapterEmptyView;
	public static PagerFragment newInstance() {
		return new PagerFragment();
	}

	/**
	 * The millis stored under "date" are what loadData reads back to choose the day.
	 */
	public static PagerFragment newInstance(Date date) {
		Bundle args = new Bundle();
		args.putLong("date", date.getTime());

		args.putString("a", "124"+DateUtil.getShowDatetime(date.getTime(),"yyyy-MM-dd"));
		Log.e(TAG, "newInstance: "+DateUtil.getShowDatetime(date.getTime(),"yyyy-MM-dd") );
		PagerFragment fragment = new PagerFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_schedule_child_list;
	}

	@Override
	protected void initView() {
		initScheduleList();
	}

	@Override
	protected boolean isRegisterEventBus() {
		return true;
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	protected void loadData() {
		// A missing "date" falls back to 0. setCurrentTime here sees only the rows already held,
		// and the request callback runs it again after refilling the list.
		getScheduleList(DateUtil.getShowDatetime(getArguments().getLong("date",0),"yyyy-MM-dd"));
		setCurrentTime();
	}

	private void initScheduleList() {

		manager = new LinearLayoutManager(getActivity());
		manager.setOrientation(RecyclerView.VERTICAL);
		rvScheduleList.setLayoutManager(manager);
		DefaultItemAnimator animator = new DefaultItemAnimator();
		animator.setSupportsChangeAnimations(true);
		rvScheduleList.setItemAnimator(animator);
		scheduleAdapter = new ScheduleAdapter(getActivity(), scheduleList);
		rvScheduleList.setAdapter(scheduleAdapter);
        // isPriCourse chooses between the private and the team detail screen. Both receive the
        // reservation id under "id".
        scheduleAdapter.setOnItemClickListener((adapter, view, position) -> {
			Bundle bundle = new Bundle();
			bundle.putString("id", scheduleList.get(position).getReservedId());
			JumpUtils.JumpTo(getActivity(),
					scheduleList.get(position).isPriCourse() ? MineAppointPrivateDetailActivity.class : MineAppointTeamDetailActivity.class , bundle);
		});


	}

	/**
	 * The no-network placeholder appears only when no rows are shown, so a failed reload keeps the
	 * earlier list visible.
	 */
	private void netErrorOrException() {
		if (scheduleList == null || scheduleList.size() == 0) {
			setEmptyView(R.mipmap.ic_no_net, getResources().getString(R.string.tv_no_net));
		}
	}
	//没有数据的占位页（包括服务器异常）
	private void setEmptyView(int icon, String msg) {
		// The placeholder view is created only while the adapter has none attached. Each call then
		// sets the new icon and message on it and reattaches it.
		if (scheduleAdapter.getEmptyView() == null) {
			getEmptyView();
		}
		adapterEmptyView.setEmptyView(icon, msg, 1, true);
		scheduleAdapter.setEmptyView(adapterEmptyView);
		scheduleAdapter.notifyDataSetChanged();
	}
	/**
	 * Creates the placeholder view. Its title gets a click listener that does nothing.
	 */
	private void getEmptyView() {
		adapterEmptyView = new ItemNoDataView(getActivity());
		adapterEmptyView.getTvTitle().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
			}
		});
	}
	/**
	 * Only these three codes reload the list, and all other events are ignored.
	 */
	@Override
	protected void receiveEvent(Event event) {
		int code = event.getCode();
		if (code == 7829367
				|| code == 8947848
				|| code == 10066329) {
			loadData();
		}
	}


	/**
	 * Passes the same shared list instance back to the adapter.
	 */
	private void dataIsNoEmpty() {
		scheduleAdapter.setNewData(scheduleList);
	}
	/**
	 * Runs only with two or more events. It scrolls to the event before the first one not yet
	 * started. For example, with starts at 9:00, 11:00 and 14:00 and now 10:00, it lands on item
	 * 0. If the first event has not started, positon is -1; if all have started, it is the last.
	 */
	public void setCurrentTime() {
		if (scheduleList.size() > 1) {
			positon = scheduleList.size() - 1;
			for (int i = 0; i < scheduleList.size(); i++) {
				long overTime = System.currentTimeMillis() - scheduleList.get(i).getStartTime();/*时间差的毫秒数*/
				if (overTime <= 0) {
					positon = i - 1;
					break;
				}
			}

			manager.scrollToPositionWithOffset(positon, 0);
		}


	}
	private void getScheduleList(String date) {
		// A result with an exception shows the placeholder. A non-null list replaces the rows. A
		// null list without an exception only shows a toast. The list is cleared before the size
		// check, so an empty day removes the old rows before its placeholder appears.
		ModelService.getModelService().getScheduleModel().getScheduleList(date, new DefaultHttpSubscriber<List<EventsBean>>() {
			@Override
			public void onComplete(List<EventsBean> events, ApiException exception) {
				super.onComplete(events, exception);
				if (exception != null) {
					netErrorOrException();
				} else if (events != null) {
					if (scheduleList != null) {
						scheduleList.clear();
					}
					if (events.size() > 0) {
						scheduleList.addAll(events);
						dataIsNoEmpty();
						setCurrentTime();
					} else {
						setEmptyView(R.mipmap.ic_no_schedule, getResources().getString(R.string.tv_no_data_schedule));
					}
				} else {
					ToastUtil.setToast(getResources().getString(R.string.tv_com_error_tip));
				}
			}
		});
	}

	@Override
	public boolean isScrollToTop() {
		// Lets the calendar layout ask whether the list is at the top. It returns false before the
		// view is bound.
		return rvScheduleList != null && (rvScheduleList.computeVerticalScrollOffset() == 0);
	}
}
