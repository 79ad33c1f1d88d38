/*
 * Shows a paged customer list for one list type inside a pull-to-refresh layout, with the type
 * read from the fragment arguments. Requests go through getMemberList using pageNum and pageSize.
 * onRefresh and receiveEvent reset pageNum to 1, while onLoadMore, also reached by scrolling to
 * the bottom, advances it. Each response lands in setData, which rebuilds or extends mDatasList
 * and the adapter, toggles load-more, and picks between the list, a "no more" footer and an empty
 * view. Tapping a row opens the detail screen only when the user holds the view permission, and
 * the add button shows only for the potential-customer type with the create permission.
 */
package com.norreto.employee.modules.customer.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalneto.commonlib.utils.JumpUtils;
import com.jalneto.commonlib.utils.ToastUtil;
import com.jalneto.commonlib.utils.eventbus.Event;
import com.mitebex.logical.ModelService;
import com.norreto.employee.R;
import com.norreto.employee.application.ApplicationInfo;
import com.norreto.employee.base.BaseFragment;
import com.norreto.employee.modules.customer.adapter.CustomerAdapter;
import com.norreto.employee.modules.customer.bean.MemberBean;
import com.norreto.employee.netservice.exception.ApiException;
import com.norreto.employee.netservice.subscriber.DefaultHttpSubscriber;
import com.norreto.employee.utils.UserPermissionsUtil;
import com.norreto.employee.view.ItemNoDataView;
import com.norreto.employee.view.ItemNoMoreDataView;

import java.util.ArrayList;
import java.util.List;

public class CustomerFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    private static final String TAG = CustomerFragment.class.getSimpleName();
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeRefresh;
    @BindView(R.id.iv_add_promotion)
    ImageView ivAddPromotion;
    private ItemNoDataView adapterEmptyView;
    private CustomerAdapter customerAdapter;
    private ItemNoMoreDataView itemNoMoreDataView;
    private LinearLayoutManager manager;
    /**
     * 1-based page that the current or next request asks for; refresh, load-more and event reloads
     * all share it, and setData reads it to choose between replacing and appending.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    /**
     * Every row loaded so far, in page order; it is handed to the adapter at construction, and
     * item clicks look rows up in it by position.
     */
    private List<MemberBean> mDatasList = new ArrayList<>();
    /**
     * The last page received; setData stores it before noMoreData and dataIsNoEmpty read it.
     */
    private List<MemberBean> result;
    /**
     * List type from the arguments, null when the no-argument newInstance was used; it is sent
     * with every request and given to the adapter.
     */
    private String type;

    /**
     * An empty Bundle is still set so that getArguments() in initView is not null; type then reads
     * as null and the add button stays hidden.
     */
    public static CustomerFragment newInstance() {
        CustomerFragment fragment = new CustomerFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    public static CustomerFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        Log.e(TAG, "newInstance: --type--->" + type);
        CustomerFragment fragment = new CustomerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        type = getArguments().getString("type");
        Log.e(TAG, "initView: -type->" + type);
        // isPermission ends true only when type is non-empty, equals "potential_customer" and the
        // user has "o-member-create-app"; the isEmpty check runs first so equals never runs on a
        // null type.
        boolean isPermission = !TextUtils.isEmpty(type);
        if (isPermission && type.equals("potential_customer")
                && UserPermissionsUtil.isSamePermission("o-member-create-app")) {
            isPermission = true;
        } else {
            isPermission = false;
        }
        ivAddPromotion.setVisibility(isPermission ? View.VISIBLE : View.GONE);
        // initList has to run after type is read, because the adapter is built with it.
        initList();
    }

    @Override
    protected void loadData() {
        getMemberList();
    }

    private void initList() {
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setOnLoadMoreListener(this);
        mSwipeRefresh.setLoadMoreEnabled(true);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Coming to rest where no further downward scroll is possible asks the layout to
                // start loading more, so reaching the end by flinging also leads to onLoadMore
                // while load-more is enabled.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !ViewCompat.canScrollVertically(recyclerView, 1)) {
                    mSwipeRefresh.setLoadingMore(true);
                }
            }
        });
        manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        itemAnimator.setSupportsChangeAnimations(true);
        mRecyclerView.setItemAnimator(itemAnimator);
        customerAdapter = new CustomerAdapter(mDatasList, type);
        customerAdapter.setContext(getActivity());
        mRecyclerView.setAdapter(customerAdapter);
        customerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Log.e(TAG, "onItemClick:--position--> " + position);
                // Without "o-member-view-app" only a toast is shown and nothing opens.
                if (!UserPermissionsUtil.isSamePermission("o-member-view-app")) {
                    ToastUtil.setToast("您没有查看客户资料的权限");
                    return;
                }
                Bundle bundle = new Bundle();
                // The id goes both into the bundle for CustomerDetailActivity and into the
                // ApplicationInfo singleton's memberId, so code reading either place sees the same
                // customer.
                bundle.putString("id", mDatasList.get(position).id);
                ApplicationInfo.getInstance().memberId = mDatasList.get(position).id;
                JumpUtils.JumpTo(getActivity(), CustomerDetailActivity.class, bundle);
            }
        });
    }

    private void getMemberList() {
        // The loading dialog opened here is closed in onComplete through onStopRefresh, on success
        // and on failure alike.
        showNetDialog(getResources().getString(R.string.tv_loading_data), 0);
        ModelService.getModelService().getMemberModel()
                .getCourseMemberList(type, pageNum, pageSize,
                        new DefaultHttpSubscriber<List<MemberBean>>() {
                            @Override
                            public void onComplete(List<MemberBean> memberBeanList, ApiException ex) {
                                super.onComplete(memberBeanList, ex);
                                // Animations and the dialog stop first, so every branch below
                                // starts from an idle layout.
                                onStopRefresh();
                                if (ex != null) {
                                    // A failed load-more gives its page back, so the next one
                                    // asks for the same page again.
                                    if (pageNum > 1) {
                                        pageNum--;
                                    }
                                    netErrorOrException();
                                } else {
                                    if (memberBeanList != null) {
                                        setData(memberBeanList);
                                    } else {
                                        // No error but a null list: rows and pageNum stay as they
                                        // were, and only a toast is shown.
                                        ToastUtil.setToast(getResources().getString(R.string.tv_com_error_tip));
                                    }
                                }
                            }
                        });
    }

    /**
     * Tapping the empty view's title runs onRefresh, so it doubles as a retry that reloads page 1.
     */
    private void getEmptyView() {
        adapterEmptyView = new ItemNoDataView(getActivity());
        adapterEmptyView.getTvTitle().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
    }

    private void setData(List<MemberBean> memberBeanList) {
        result = memberBeanList;
        // Load-more stays on only after a full page; with pageSize 20, a page of 20 leaves it on,
        // while a page of 13 turns it off because no later page is expected.
        mSwipeRefresh.setLoadMoreEnabled(result.size() == pageSize);
        // Page 1 replaces the rows, so a refresh never stacks on old data; an empty first page
        // shows the no-customers view instead of the list.
        if (pageNum == 1) {
            if (mDatasList != null) {
                mDatasList.clear();
            }
            mDatasList.addAll(memberBeanList);
            if (memberBeanList.size() == 0) {
                noData();
            } else {
                noMoreData();
                dataIsNoEmpty();
            }

        } else {
            // Later pages append; an empty later page still goes through noMoreData and
            // dataIsNoEmpty, which add the footer.
            mDatasList.addAll(memberBeanList);
            noMoreData();
            dataIsNoEmpty();
        }
    }

    /**
     * Drops any "no more" footer, then adds it back only when the last page was short; with
     * pageSize 20, a result of 13 gives 20 > 13 and the footer shows, while 20 rows give no
     * footer.
     */
    private void noMoreData() {
        if (customerAdapter.getFooterLayout() != null) {
            customerAdapter.removeFooterView(itemNoMoreDataView);
        }
        if (pageSize > result.size()) {
            if (customerAdapter.getFooterLayout() == null) {
                getFooterView();
            }
            customerAdapter.addFooterView(itemNoMoreDataView);
        }
    }

    /**
     * Only an empty list is replaced by the no-network view; when rows are already showing, a
     * failure leaves them in place.
     */
    private void netErrorOrException() {
        if (mDatasList == null || mDatasList.size() == 0) {
            setEmptyView(R.mipmap.ic_no_net, getResources().getString(R.string.tv_no_net));
        }
    }

    /**
     * Footers are cleared so the "no more" footer does not sit under the empty view; the empty
     * view is created once and reused, and setNewData redraws from mDatasList, which is empty on
     * every path that reaches here.
     */
    private void setEmptyView(int icon, String message) {
        if (customerAdapter.getFooterLayout() != null) {
            customerAdapter.removeAllFooterView();
        }
        if (customerAdapter.getEmptyView() == null) {
            getEmptyView();
        }
        adapterEmptyView.setEmptyView(icon, message, 1, true);
        customerAdapter.setEmptyView(adapterEmptyView);
        customerAdapter.setNewData(mDatasList);
    }

    /**
     * Leaving the screen clears any running refresh or load-more animation.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }
        if (mSwipeRefresh.isLoadingMore()) {
            mSwipeRefresh.setLoadingMore(false);
        }
    }

    private void getFooterView() {
        itemNoMoreDataView = new ItemNoMoreDataView(getActivity());
    }

    private void noData() {
        setEmptyView(R.mipmap.ic_no_customer, getResources().getString(R.string.tv_no_members));
    }

    /**
     * Page 1 replaces the adapter data with result, and later pages append result to it.
     */
    private void dataIsNoEmpty() {
        if (pageNum == 1) {
            customerAdapter.setNewData(result);
        } else {
            customerAdapter.addData(result);
        }
    }

    /**
     * Runs at the start of every onComplete.
     */
    private void onStopRefresh() {
        stopRefresh();
        dismissNetDialog();
    }

    private void stopRefresh() {
        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }
        if (mSwipeRefresh.isLoadingMore()) {
            mSwipeRefresh.setLoadingMore(false);
        }
    }

    /**
     * The add button opens CustomerAddPromotionActivity with type "add".
     */
    @Override
    @OnClick({R.id.iv_add_promotion})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_add_promotion:
                Bundle bundle = new Bundle();
                bundle.putString("type", "add");
                JumpUtils.JumpTo(getActivity(), CustomerAddPromotionActivity.class, bundle);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pager_schedule;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(Event event) {
        // Both codes reload from page 1.
        switch (event.getCode()) {
            case 2236962:
            case 7829367:
                pageNum = 1;
                loadData();
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // pageNum moves forward before the request and is moved back if the request fails.
        pageNum++;
        getMemberList();
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes setData clear mDatasList before adding the new page.
        pageNum = 1;
        getMemberList();
    }
}
