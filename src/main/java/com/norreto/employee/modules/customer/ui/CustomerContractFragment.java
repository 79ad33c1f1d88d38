/*
 * Shows a paged, pull-to-refresh list of contracts for the id passed in through the fragment's
 * arguments, and opens a contract's detail screen when a row is tapped. loadData and the swipe
 * layout's refresh and load-more callbacks all go through getData, which asks for page pageNum of
 * pageSize rows and hands the reply to setData. setData replaces mDatasList on page 1 and appends
 * to it on later pages. It then shows either the empty view, or the rows plus a no-more-data
 * footer when a page comes back short. pageNum is the shared cursor: onRefresh resets it to 1,
 * onLoadMore advances it, and a failed load-more moves it back.
 */
package com.norreto.employee.modules.customer.ui;

import android.os.Bundle;
import android.util.Log;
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
import com.jalneto.commonlib.utils.JumpUtils;
import com.jalneto.commonlib.utils.ToastUtil;
import com.jalneto.commonlib.utils.Utils;
import com.mitebex.logical.ModelService;
import com.norreto.employee.R;
import com.norreto.employee.base.BaseFragment;
import com.norreto.employee.modules.customer.adapter.CustomerContractAdapter;
import com.norreto.employee.modules.customer.bean.CourseDataBean;
import com.norreto.employee.netservice.exception.ApiException;
import com.norreto.employee.netservice.subscriber.DefaultHttpSubscriber;
import com.norreto.employee.view.FloatingItemDecoration;
import com.norreto.employee.view.ItemNoDataView;
import com.norreto.employee.view.ItemNoMoreDataView;

import java.util.ArrayList;
import java.util.List;

/**
 * Custom：查看详情-合同列表
 */
public class CustomerContractFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    private static final String TAG = "CustomerContractFragment";

    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeRefresh;

    /**
     * 1-based page number that the next getData request asks for; setData also reads it to choose
     * between replacing and appending.
     */
    private int pageNum = 1;

    /**
     * Rows per page. A page of exactly this size keeps load-more on; a smaller page ends the list
     * and adds the no-more-data footer.
     */
    private int pageSize = 20;

    /**
     * Every row loaded so far, across all pages; the item click handler indexes into it by adapter
     * position.
     */
    private List<CourseDataBean> mDatasList =  new ArrayList<>();

    private CustomerContractAdapter customerContractAdapter;

    private ItemNoDataView adapterEmptyView;

    private ItemNoMoreDataView itemNoMoreDataView;

    private LinearLayoutManager manager;

    /**
     * The page last returned by the server. setData stores it first, because noMoreData and
     * dataIsNoEmpty read it afterwards.
     */
    private List<CourseDataBean> result;

    private String type;

    /**
     * Passed to getContractList with every request, and never changed after initView.
     */
    private String id;

    public static CustomerContractFragment newInstance() {
        // Both arguments are stored as null, so initView reads back null for type and id.
        return newInstance(null, null);
    }

    /**
     * 通过newInstance传递参数
     *
     * @param type
     * @param id
     */
    public static CustomerContractFragment newInstance(String type, String id) {
        // The values go into the argument Bundle so that they survive when the system re-creates
        // the fragment.
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("id", id);
        Log.e(TAG, "newInstance: --type--->" + type);
        CustomerContractFragment fragment = new CustomerContractFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_customer_contract_or_course;
    }


    @Override
    protected void initView() {
        // Requires an instance built by newInstance: without arguments, getArguments() returns
        // null and this line throws.
        type = getArguments().getString("type");
        id = getArguments().getString("id");
        // Arguments are read first because initList builds the adapter with type.
        initList();
    }

    @Override
    protected void loadData() {
        getData();
    }


    @Override
    public void onClick(View view) {

    }

    private void initList() {
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setOnLoadMoreListener(this);
        mSwipeRefresh.setLoadMoreEnabled(true);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Direction 1 means downward. When scrolling stops and the list cannot move
                // further down, the layout is put into its loading-more state without waiting for
                // an extra pull.
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        !ViewCompat.canScrollVertically(recyclerView, 1)) {
                    mSwipeRefresh.setLoadingMore(true);
                }
            }
        });
        manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);

        mRecyclerView.addItemDecoration(new FloatingItemDecoration(getActivity(),
                getResources().getColor(R.color.c_f4), Utils.getScreenWidth(getActivity()), 1.0F));

        DefaultItemAnimator defaultItemAnimator  =  new DefaultItemAnimator();
        // Lets the animator cross-fade rows whose content changes in place.
        defaultItemAnimator.setSupportsChangeAnimations(true);
        mRecyclerView.setItemAnimator(defaultItemAnimator);
        customerContractAdapter = new CustomerContractAdapter(mDatasList, type);
        mRecyclerView.setAdapter(customerContractAdapter);

        //条目点击
        customerContractAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Log.e(TAG, "onItemClick:--position--> " + position);
                Bundle bundle = new Bundle();
                // The row's id is sent under the key "id", which the detail screen receives in its
                // Bundle.
                bundle.putString("id", mDatasList.get(position).id);
                JumpUtils.JumpTo(getActivity(), CustomerContractDetailActivity.class,bundle);
            }
        });
    }

    /**
     * 获取合同列表数据
     */
    private void getData() {
        // The dialog is shown before every request; onStopRefresh dismisses it in onComplete on
        // both the success and the error path.
        showNetDialog(getResources().getString(R.string.tv_loading_data), 0);
        ModelService.getModelService().getCourseModel().getContractList(pageNum, pageSize, id,new DefaultHttpSubscriber<List<CourseDataBean>>() {
            @Override
            public void onComplete(List<CourseDataBean> res, ApiException e) {
                super.onComplete(res, e);
                // This runs before any branch, so neither a failure nor a success leaves the
                // spinners or the dialog running.
                onStopRefresh();
                if(e != null){
                    // On error, rows already shown stay. The no-network view appears only when
                    // nothing has been loaded. A failed load-more gives its page back, so the
                    // next one asks for the same page again.
                    if (pageNum > 1) {
                        pageNum--;
                    }
                    netErrorOrException();
                    return;
                }

                // A null body without an error only shows a toast; the list is left unchanged.
                if(res != null) {
                    setData(res);
                } else {
                    ToastUtil.setToast(getResources().getString(R.string.tv_com_error_tip));
                }
            }
        });
    }

    private void getEmptyView() {

        // Built only when the adapter has no empty view yet, so one instance is reused. Its title
        // click does nothing.
        adapterEmptyView = new ItemNoDataView(getActivity());
        adapterEmptyView.getTvTitle().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    /**
     * Example with pageSize 20: if page 1 returns 20 rows, the list is replaced and load-more
     * stays on with no footer. If page 2 then returns 7 rows, they are appended, load-more turns
     * off and the footer appears. If page 1 returns 0 rows, the empty view is shown.
     */
    private void setData(List<CourseDataBean> result) {
        this.result = result;
        // Load-more stays enabled only after a full page, so a short or empty page ends further
        // loading until the next refresh.
        mSwipeRefresh.setLoadMoreEnabled(result.size() == pageSize);

        if (pageNum == 1) {
            if (mDatasList!= null){
                // Page 1 comes from a refresh or the first load, so rows from earlier pages are
                // dropped before the new ones go in.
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
            mDatasList.addAll(result);
            noMoreData();
            dataIsNoEmpty();
        }
    }

    private void noMoreData() {
        // Any existing footer is removed first, so that repeated pages never stack more than one
        // no-more-data footer.
        if (customerContractAdapter.getFooterLayout() !=  null) {
            customerContractAdapter.removeFooterView(itemNoMoreDataView);
        }

        // The footer is added only for a short page. For example, 7 rows against a pageSize of 20
        // mark the end of the data.
        if (pageSize > result.size()) {
            // The footer view is created only when the adapter has no footer layout yet; after
            // that the same view is reused.
            if (customerContractAdapter.getFooterLayout() == null) {
                getFooterView();
            }
            customerContractAdapter.addFooterView(itemNoMoreDataView);
        }
    }

    /**
     * 网络请求异常
     */
    private void netErrorOrException() {
        // Rows already on screen are kept after an error; the no-network picture appears only when
        // nothing has been loaded.
        if(mDatasList == null || mDatasList.size() == 0) {
            setEmptyView(R.mipmap.ic_no_net,getResources().getString(R.string.tv_no_net));
        }
    }

    private void setEmptyView(int resId,String text) {

        // Footers are cleared so that the no-more-data footer does not show under the empty view.
        if (customerContractAdapter.getFooterLayout() != null) {
            customerContractAdapter.removeAllFooterView();
        }

        if (customerContractAdapter.getEmptyView() == null) {
            getEmptyView();
        }

        adapterEmptyView.setEmptyView(resId,text, 1,true);

        customerContractAdapter.setEmptyView(adapterEmptyView);
        // The adapter is handed mDatasList, which is empty on both paths that reach this method,
        // so its empty view is shown.
        customerContractAdapter.setNewData(mDatasList);

    }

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
        setEmptyView(R.mipmap.ic_no_data,getResources().getString(R.string.tv_no_contract));
    }

    private void dataIsNoEmpty() {
        if(pageNum == 1) {
            // On page 1 the adapter is given the page list itself. Later pages are appended with
            // addData, so rows already shown are not rebound.
            customerContractAdapter.setNewData(result);
        } else {
            customerContractAdapter.addData(result);
        }
    }

    /**
     * refresh
     */
    private void onStopRefresh() {
        // Ends both swipe states and also closes the loading dialog opened by getData.
        stopRefresh();
        dismissNetDialog();
    }

    private void stopRefresh(){
        // 结束刷新
        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }
        if (mSwipeRefresh.isLoadingMore()) {
            mSwipeRefresh.setLoadingMore(false);
        }
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request, so the request fetches the next page; getData moves it
        // back if the request fails.
        pageNum++;
        getData();
    }

    @Override
    public void onRefresh() {
        // The reset makes setData replace the list instead of appending to it.
        pageNum = 1;
        getData();
    }
}
