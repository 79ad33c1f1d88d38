/*
 * Shows one page of appointment records, private ("person") or group, in a paged list with
 * pull-to-refresh and load-more. The type comes from the fragment arguments and picks the request
 * parameters and the adapter mode. Each load goes through getData, whose callback adjusts pageNum
 * and hands the rows to setData. setData fills mDatasList, chooses the footer or the empty view,
 * and recomputes the weekday keys that the floating item decoration reads. Refresh, the event-bus
 * event and the first load all restart at page 1, while load more advances by one page.
 */
package com.norreto.employee.modules.mine.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalneto.commonlib.utils.DateUtil;
import com.jalneto.commonlib.utils.JumpUtils;
import com.jalneto.commonlib.utils.ToastUtil;
import com.jalneto.commonlib.utils.eventbus.Event;
import com.mitebex.logical.ModelService;
import com.norreto.employee.R;
import com.norreto.employee.base.BaseFragment;
import com.norreto.employee.modules.customer.bean.CustomerCourseBean;
import com.norreto.employee.modules.customer.ui.MineAppointTeamDetailActivity;
import com.norreto.employee.modules.mine.adapter.MineAppointAdapter;
import com.norreto.employee.netservice.exception.ApiException;
import com.norreto.employee.netservice.requstparams.RequestParams;
import com.norreto.employee.netservice.subscriber.DefaultHttpSubscriber;
import com.norreto.employee.view.FloatingItemDecoration;
import com.norreto.employee.view.ItemNoDataView;
import com.norreto.employee.view.ItemNoMoreDataView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineAppointRecordFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    private static final String TAG = "MineAppointRecordFragment";
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeRefresh;
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;

    private ItemNoMoreDataView itemNoMoreDataView;
    private ItemNoDataView adapterEmptyView;
    /**
     * Starts at 1; page 1 replaces the list, and every later page appends to it.
     */
    private int pageNum = 1;//请求第几页数据，分页用
    /**
     * A page that returns exactly this many rows keeps load more on, and a shorter page shows the
     * no-more footer.
     */
    private int pageSize = 20;//一共请求多少个数据，分页
    private MineAppointAdapter mineAppointAdapter;
    FloatingItemDecoration floatingItemDecoration;
    private List<CustomerCourseBean> mDatasList = new ArrayList<>();
    /**
     * Holds the latest page as returned; noMoreData and dataIsNoEmpty read it after setData stores
     * it.
     */
    private List<CustomerCourseBean> result;
    /**
     * True only when the type is exactly "person"; a null type or any other value is treated as
     * group.
     */
    private boolean isPri;
    private String type;
    /**
     * Maps a list index to the weekday string of the first row with that weekday; this same map
     * object is shared with the decoration.
     */
    private Map<Integer, String> keys = new HashMap<>();
    private LinearLayoutManager manager;

    public static MineAppointRecordFragment newInstance() {
        return new MineAppointRecordFragment();
    }

    public static MineAppointRecordFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        Log.e(TAG, "newInstance: --type--->" + type);
        MineAppointRecordFragment fragment = new MineAppointRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        // Arguments come from newInstance(String); without them the type is null. The type drives
        // both the request and the adapter.
        type = getArguments() != null ? getArguments().getString("type") : null;
        isPri = !TextUtils.isEmpty(type) && type.equals("person");
        initItemDecoration();
        initCourseList();
    }

    @Override
    protected void loadData() {
        getData();
    }

    private void initItemDecoration() {
        floatingItemDecoration = new FloatingItemDecoration(getActivity(), getResources().getColor(R.color.c_f4),
                1, 8);
        // The map is still empty here; filterTitle refills it in place and it is set again after
        // each load.
        floatingItemDecoration.setKeys(keys);
        // The title height is 40dp converted to pixels, for example 80 px on a screen with density
        // 2.
        floatingItemDecoration.setmTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics()));
        mRecyclerView.addItemDecoration(floatingItemDecoration);
    }

    /**
     * 将预约记录展示出来
     */
    private void initCourseList() {
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setOnLoadMoreListener(this);
        // Load more starts enabled, and setData turns it off after a short page.
        mSwipeRefresh.setLoadMoreEnabled(true);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Direction 1 checks for downward scrolling; when the list is idle and cannot
                // scroll further down, the layout is put into loading-more state so the next page
                // is fetched without a pull.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !ViewCompat.canScrollVertically(recyclerView, 1)) {
                    mSwipeRefresh.setLoadingMore(true);
                }
            }
        });
        manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        DefaultItemAnimator animator = new DefaultItemAnimator();
        animator.setSupportsChangeAnimations(true);
        mRecyclerView.setItemAnimator(animator);
        // The adapter starts over mDatasList and receives the type, so the type must be read
        // before this runs, as initView does.
        mineAppointAdapter = new MineAppointAdapter(mDatasList, type);
        mRecyclerView.setAdapter(mineAppointAdapter);
        mineAppointAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                Log.e(TAG, "onItemClick:--position--> " + position);
                // The row's own course type, not this fragment's type, picks the screen: "person"
                // opens the private detail and anything else the team detail, with the row id
                // passed under "id".
                boolean isPrivate = mDatasList.get(position).getCourseType().equals("person");
                Bundle bundle = new Bundle();
                bundle.putString("id", mDatasList.get(position).getId());
                JumpUtils.JumpTo(getActivity(), isPrivate ? MineAppointPrivateDetailActivity.class : MineAppointTeamDetailActivity.class, bundle);
            }
        });
    }

    private void getData() {
        // The dialog is dismissed in onComplete through onStopRefresh, on success and on failure
        // alike.
        showNetDialog(getResources().getString(R.string.tv_loading_data), 0);
        Map<String, Object> map;
        // Private records use course-list parameters that include the type, while group records
        // use member-list parameters with paging only; isPri is also passed to getReservedList.
        if (isPri) {
            map = RequestParams.getCourseList(pageNum, pageSize, "", !TextUtils.isEmpty(type) ? type : "");
        } else {
            map = RequestParams.getMemberList(pageNum, pageSize);
        }
        ModelService.getModelService().getCourseModel().getReservedList(isPri, map, new DefaultHttpSubscriber<List<CustomerCourseBean>>() {
            @Override
            public void onComplete(List<CustomerCourseBean> list, ApiException e) {
                super.onComplete(list, e);
                // Both spinners and the dialog are stopped before the result is examined, so
                // neither stays on after an error.
                onStopRefresh();
                // On error or a null result, rows already shown stay as they are, and a failed
                // later page is asked for again by the next load more.
                if ((e != null || list == null) && pageNum > 1) {
                    pageNum--;
                }
                // An error returns before setData, so the list, the footer and the keys are left
                // untouched.
                if (e != null) {
                    ToastUtil.setToast(getResources().getString(R.string.tv_com_error_tip));
                    return;
                }
                if (list != null) {
                    setData(list);
                } else {
                    ToastUtil.setToast(getResources().getString(R.string.tv_com_error_tip));
                }
            }
        });

    }

    private void getEmptyView() {
        adapterEmptyView = new ItemNoDataView(getActivity());
        adapterEmptyView.getTvTitle().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    private void setData(List<CustomerCourseBean> result) {
        this.result = result;
        //如果获取的值小于请求页数，不加载更多
        mSwipeRefresh.setLoadMoreEnabled(result.size() == pageSize);
        // On page 1 the list is cleared and refilled; an empty first page shows the no-data view
        // instead of rows.
        if (pageNum == 1) {
            if (mDatasList != null) {
                mDatasList.clear();
            }
            mDatasList.addAll(result);
            if (result.size() == 0) {
                noData();
            } else {
                noMoreData();
                dataIsNoEmpty();
            }
        } else {
            // A later page is appended, and even an empty one still goes through the footer and
            // adapter steps.
            mDatasList.addAll(result);
            noMoreData();
            dataIsNoEmpty();
        }
    }

    private void noMoreData() {
        // The footer is removed first, so each load decides again from no footer.
        if (mineAppointAdapter.getFooterLayout() != null) {
            mineAppointAdapter.removeFooterView(itemNoMoreDataView);
        }
        // A page shorter than pageSize is treated as the last one: 7 rows against 20 adds the
        // footer, while 20 rows does not.
        if (pageSize > result.size()) {
            // The footer view is created only when the adapter reports no footer layout.
            if (mineAppointAdapter.getFooterLayout() == null) {
                getFooterView();
            }
            mineAppointAdapter.addFooterView(itemNoMoreDataView);
        }
    }

    private void netErrorOrException() {
        if (mDatasList == null || mDatasList.size() == 0) {
            setEmptyView(R.mipmap.ic_no_net, getResources().getString(R.string.tv_no_net));
        }

    }

    /**
     * 没网络，或者没数据，或者集合为空，显示提示界面
     *
     * @param imageId
     * @param msg
     */
    private void setEmptyView(int imageId, String msg) {
        // Footers are cleared so the no-more footer does not show under the empty view.
        if (mineAppointAdapter.getFooterLayout() != null) {
            mineAppointAdapter.removeAllFooterView();
        }
        // The empty view is built only when the adapter has none, and is then reused with a new
        // image and message.
        if (mineAppointAdapter.getEmptyView() == null) {
            getEmptyView();
        }
        adapterEmptyView.setEmptyView(imageId, msg, 1, true);
        mineAppointAdapter.setEmptyView(adapterEmptyView);
        // Every caller reaches this point with an empty mDatasList, so pushing it makes the
        // adapter show the empty view.
        mineAppointAdapter.setNewData(mDatasList);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping the indicators here keeps them from staying on while the fragment is paused.
        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);//如果是刷新那么就取消刷新
        }
        if (mSwipeRefresh.isLoadingMore()) {
            mSwipeRefresh.setLoadingMore(false);//如果是加载更多那么就取消加载
        }
    }


    private void getFooterView() {
        itemNoMoreDataView = new ItemNoMoreDataView(getActivity());
    }

    private void noData() {
        setEmptyView(R.mipmap.ic_no_data, getResources().getString(R.string.tv_no_data));
    }

    private void dataIsNoEmpty() {
        filterTitle();
        // The map was changed in place by filterTitle, and setting it again hands the decoration
        // the updated keys.
        floatingItemDecoration.setKeys(keys);
        // Page 1 replaces the adapter data with the page, while later pages add only the new rows.
        if (pageNum == 1) {
            mineAppointAdapter.setNewData(result);
        } else {
            mineAppointAdapter.addData(result);
        }
    }

    private void onStopRefresh() {
        stopRefresh();
        dismissNetDialog();
    }

    private void stopRefresh() {
        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);//如果是刷新那么就取消刷新
        }
        if (mSwipeRefresh.isLoadingMore()) {
            mSwipeRefresh.setLoadingMore(false);//如果是加载更多那么就取消加载
        }
    }

    @Override
    public void onLoadMore() {
        // The page advances before the request, and a failed request steps it back in the callback
        // of getData.
        pageNum++;
        getData();
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts from the first page.
        pageNum = 1;
        getData();
    }

    @Override
    public void onClick(View v) {

    }

    private void filterTitle() {
        // When the list is empty, keys keep the values from the last fill.
        if (mDatasList.size() > 0) {
            keys.clear();
            for (int index = 0; index < mDatasList.size(); index++) {
                String weekDay = DateUtil.getWeekDay(mDatasList.get(index).getStartTime(), "yyyy-MM-dd");
                // Only the first index of each weekday is kept: weekdays A, A, B at indexes 0, 1,
                // 2 give {0: A, 2: B}. Because the check covers the whole map, a weekday that
                // appears again later in the list gets no new entry.
                if (!keys.containsValue(weekDay)) {
                    keys.put(index, weekDay);
                }
            }
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Registering lets receiveEvent below get events from the bus.
        return true;
    }

    @Override
    protected void receiveEvent(Event event) {
        switch (event.getCode()) {
            // This event code reloads from page 1, the same way a refresh does.
            case 10066329:
                pageNum = 1;
                getData();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_appoint_record;
    }
}
