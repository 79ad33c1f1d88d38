/*
 * Searches customers by keyword and shows the matches in a paged list. A search from the
 * SearchView resets pageNum to 1, stores the text in keyword and calls getData, and onLoadMore
 * advances the page while reusing the same keyword. Responses go through setData, which replaces
 * or appends rows, turns load-more on only after a full page, and shows a no-results or no-network
 * view when nothing is listed. Refresh and load-more start disabled, so paging begins only once
 * results arrive. saveSearchHis separately keeps past queries as a JSON list in shared
 * preferences, dropping the oldest entry when an addition passes ten.
 */
package com.norreto.employee.modules.customer.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalneto.commonlib.utils.JumpUtils;
import com.jalneto.commonlib.utils.SharedPreferencesUtils;
import com.jalneto.commonlib.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mitebex.logical.ModelService;
import com.norreto.employee.R;
import com.norreto.employee.base.BaseActivity;
import com.norreto.employee.modules.customer.adapter.CustomerAdapter;
import com.norreto.employee.modules.customer.bean.MemberBean;
import com.norreto.employee.netservice.exception.ApiException;
import com.norreto.employee.netservice.subscriber.DefaultHttpSubscriber;
import com.norreto.employee.view.ItemNoDataView;
import com.norreto.employee.view.SearchView;
import com.norreto.employee.view.decoration.DividerItemDecoration;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CustomerSearchActivity extends BaseActivity implements SearchView.SearchViewListener, OnRefreshListener, OnLoadMoreListener {
    private static final String TAG = CustomerSearchActivity.class.getName();
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeRefresh;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.iv_bg_data)
    ImageView ivBgData;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    private CustomerAdapter customerAdapter;
    private List<MemberBean> mDatasList = new ArrayList<MemberBean>();
    private List<MemberBean> result;
    private SearchView searchView;
    private ItemNoDataView adapterEmptyView;
    /**
     * 1-based page for the next request; getData moves it back when a later page fails.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    /**
     * Working copy of the search history, rebuilt from preferences on each saveSearchHis call.
     */
    private List<String> hisList = new ArrayList();
    /**
     * Last searched text; it is sent with every page request and given to the adapter when
     * non-empty.
     */
    private String keyword;

    @Override
    protected void initView() {
        //实例化搜索框
        searchView = findViewById(R.id.main_search_layout);
        searchView.setSearchViewListener(this);
        //設置緩存
        mRecyclerView.setItemViewCacheSize(10);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        searchView.setHintEditText(getResources().getString(R.string.et_customer_search));
        searchView.setEtInputMaxLength(24);

        //设置适配器
        customerAdapter = new CustomerAdapter(mDatasList, "search");
        customerAdapter.setContext(this);
        mRecyclerView.setAdapter(customerAdapter);
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setOnLoadMoreListener(this);
        // Both gestures start off. Load-more is turned on later by setData after a full page or by
        // onRefresh, and pull-to-refresh stays off, so in this class onRefresh runs only from the
        // empty view's title.
        mSwipeRefresh.setLoadMoreEnabled(false);
        mSwipeRefresh.setRefreshEnabled(false);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Coming to rest at the bottom asks the layout to load more, so onLoadMore follows
                // while load-more is enabled.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !ViewCompat.canScrollVertically(recyclerView, 1)) {
                    mSwipeRefresh.setLoadingMore(true);
                }
            }
        });
        customerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen with the tapped row's id, looked up by position in
                // mDatasList.
                Bundle bundle = new Bundle();
                bundle.putString("id", mDatasList.get(position).id);
                JumpUtils.JumpTo(CustomerSearchActivity.this, CustomerDetailActivity.class, bundle);
            }
        });
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void otherViewClick(View v) {
        switch (v.getId()) {

        }
    }

    /**
     * The empty view's title reruns the search from page 1 through onRefresh.
     */
    private void getEmptyView() {
        adapterEmptyView = new ItemNoDataView(this);
        adapterEmptyView.getTvTitle().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
    }

    private void setData(List<MemberBean> memberBeanList) {
        result = memberBeanList;
        // With pageSize 20, a page of 20 results keeps load-more on and a page of 7 turns it off.
        mSwipeRefresh.setLoadMoreEnabled(result.size() == pageSize);
        if (pageNum == 1) {
            if (mDatasList != null) {
                mDatasList.clear();
            }
            mDatasList.addAll(memberBeanList);
            // An empty first page shows the no-results view; no footer marks the last page here.
            if (memberBeanList.size() == 0) {
                noData();
            } else {
                dataIsNoEmpty();
            }
        } else {
            mDatasList.addAll(memberBeanList);
            dataIsNoEmpty();
        }
    }

    private void noData() {
        setEmptyView(R.mipmap.ic_no_search, getResources().getString(R.string.tv_no_search));
    }

    private void dataIsNoEmpty() {
        // The adapter's keyWord is overwritten only by a non-empty keyword, so an empty search
        // leaves the previous one in place.
        if (!TextUtils.isEmpty(keyword)) {
            customerAdapter.keyWord = keyword;
        }
        if (pageNum == 1) {
            customerAdapter.setNewData(result);
        } else {
            customerAdapter.addData(result);
        }
        // The search title shows only while the adapter holds at least one row.
        searchView.setTvSearchTitleVisible(customerAdapter.getData() != null && customerAdapter.getData().size() > 0);
    }


    /**
     * A failure replaces the list with the no-network view only when no rows are showing.
     */
    private void netErrorOrException() {
        if (mDatasList == null || mDatasList.size() == 0) {
            setEmptyView(R.mipmap.ic_no_net, getResources().getString(R.string.tv_no_net));
        }
    }

    /**
     * Clears footers, creates the empty view once, and redraws from mDatasList, which is empty
     * whenever this runs.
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
     * 停止刷新动画
     */
    private void postStopRefresh() {
        // The change runs later on the UI thread from the view's queue and touches only the
        // refresh state, not load-more.
        mSwipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefresh.setRefreshing(false);
            }
        });
    }

    /**
     * Clears whichever of the refresh and load-more animations is running; getData calls it at the
     * start of each response.
     */
    private void stopRefresh() {
        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }
        if (mSwipeRefresh.isLoadingMore()) {
            mSwipeRefresh.setLoadingMore(false);
        }
    }

    @Override
    public void onRefresh() {
        // Turns load-more back on and clears the rows before fetching page 1 with the current
        // keyword.
        mSwipeRefresh.setLoadMoreEnabled(true);
        pageNum = 1;
        if (mDatasList.size() > 0) {
            mDatasList.clear();
        }
        getData();
    }

    @Override
    public void onLoadMore() {
        // The page moves forward before the request, and getData moves it back if the request
        // fails.
        pageNum++;
        getData();
    }

    private void getData() {
        ModelService.getModelService().getMemberModel()
                .getMemberBySearch(keyword, pageNum, pageSize,
                        new DefaultHttpSubscriber<List<MemberBean>>() {
                            @Override
                            public void onComplete(List<MemberBean> memberBeanList, ApiException ex) {
                                super.onComplete(memberBeanList, ex);
                                rlNoData.setEnabled(false);
                                // Animations stop before the outcome is handled, on success and on
                                // failure alike.
                                stopRefresh();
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
                                        // A null list without an error keeps the rows and the page
                                        // as they are and only shows a toast.
                                        ToastUtil.setToast(getResources().getString(R.string.tv_com_error_tip));
                                    }
                                }
                            }
                        });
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity directly and returns false; other keys go to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            System.out.println("按下了back键   onKeyDown()");
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onRefreshAutoComplete(String text) {
        // Clearing the search text empties the list at once; non-empty text does nothing here.
        if (TextUtils.isEmpty(text)) {
            mDatasList.clear();
            customerAdapter.setNewData(mDatasList);
        }
    }

    @Override
    public void onSearch(String s) {
        Log.e(TAG, "keyword1=" + s);
        // Every new search starts from page 1; an empty query hides the list but still calls
        // getAutoCompleteData, so a request goes out with an empty keyword.
        pageNum = 1;
        if (TextUtils.isEmpty(s)) {
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
        }
        getAutoCompleteData(s);
    }

    /**
     * 获取自动补全和搜索的列表显示数据
     *
     * @param text
     */
    private void getAutoCompleteData(final String text) {
        // Storing the text first lets later onLoadMore calls reuse it for the following pages.
        keyword = text;
        getData();
    }

    ////////////////////////历史记录操作/////////////////////////////
    public void saveSearchHis(String newHis, String spKeyWords) {
        // An empty newHis is ignored. Otherwise the list is rebuilt from the JSON stored under
        // spKeyWords, newHis is added at the end unless already present, the oldest entry is
        // dropped once the size passes ten, and the list is written back; ten stored entries plus
        // a new query give eleven, so index 0 is removed, leaving ten.
        if (!TextUtils.isEmpty(newHis)) {
            hisList.clear();
            if (!TextUtils.isEmpty((String) SharedPreferencesUtils.get(this, spKeyWords, ""))) {
                String strJson = (String) SharedPreferencesUtils.get(this, spKeyWords, "");
                Log.e(TAG, "历史及记录strJson=" + strJson);
                Type type = new TypeToken<List<String>>() {
                }.getType();
                // Gson turns the stored JSON array back into a list of strings through the
                // TypeToken's type.
                List<String> storedList = new Gson().fromJson(strJson, type);
                Log.e(TAG, "历史及记录=" + storedList.toString());
                hisList.addAll(storedList);
            } else {
                // With nothing stored the list starts with newHis, and addIfAbsent then skips
                // it as already present.
                hisList.add(newHis);
            }
            addIfAbsent(newHis);
            // Only one entry is removed: the oldest, at index 0.
            if (hisList.size() > 10) {
                hisList.remove(0);
            }
            SharedPreferencesUtils.put(this, spKeyWords, new Gson().toJson(hisList));
            Log.e(TAG, "搜索历史记录=" + SharedPreferencesUtils.get(this, spKeyWords, ""));
        }
    }

    private void addIfAbsent(String his) {
        // contains compares with equals, so a repeated query keeps its old position instead of
        // moving to the end.
        if (!hisList.contains(his)) {
            hisList.add(his);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_result;
    }


}
