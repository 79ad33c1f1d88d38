/*
 * Shows the user's messages as a paged list with pull-to-refresh and load-more. initMessageList
 * builds the RecyclerView and an adapter over mDatasList, and initData asks for page 1. onRefresh
 * resets pageNum to 1 and onLoadMore increments it; both call getMessageList. Its callback goes to
 * setData, which replaces or appends rows depending on pageNum and picks the load-more state,
 * footer or empty view. The adapter must exist before a response arrives, since setData and
 * setEmptyView use it. Leaving by the back button or the back key posts an event first.
 */
package com.norreto.employee.modules.msg.ui;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.jalneto.commonlib.utils.eventbus.Event;
import com.jalneto.commonlib.utils.eventbus.EventBusUtil;
import com.mitebex.logical.ModelService;
import com.norreto.employee.R;
import com.norreto.employee.base.BaseActivity;
import com.norreto.employee.modules.msg.adapter.MessageAdapter;
import com.norreto.employee.modules.msg.bean.MessageBean;
import com.norreto.employee.netservice.exception.ApiException;
import com.norreto.employee.netservice.subscriber.DefaultHttpSubscriber;
import com.norreto.employee.view.ItemNoDataView;
import com.norreto.employee.view.ItemNoMoreDataView;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    private final static String TAG = "MessageActivity";
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeRefresh;
    /**
     * One-based page index, sent with every request; setData reads it to decide between replacing
     * and appending rows.
     */
    private int pageNum = 1;
    /**
     * A response of exactly this many items is taken to mean another page may exist.
     */
    private int pageSize = 50;
    private LinearLayoutManager manager;
    private MessageAdapter messageAdapter; //适配器
    private List<MessageBean> mDatasList = new ArrayList<>();
    private ItemNoDataView adapterEmptyView;
    private ItemNoMoreDataView itemNoMoreDataView; //加载更多的提示
    /**
     * Last page received. setData assigns it before noMoreData and dataIsNoEmpty, which both read
     * it.
     */
    private List<MessageBean> result;
    private String type;

    @Override
    protected void initData() {
        getMessageList();
    }

    @Override
    protected void initView() {
        initMessageList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_list;
    }


    @Override
    protected void initListener() {
    }

    @Override
    protected void otherViewClick(View v) {
    }

    private void initMessageList() {
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setOnLoadMoreListener(this);
        mSwipeRefresh.setLoadMoreEnabled(true);
        // Reaching the bottom and stopping there starts load-more, even without pulling up.
        // Direction 1 tests whether the list can still scroll down.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!ViewCompat.canScrollVertically(recyclerView, 1)) {
                        mSwipeRefresh.setLoadingMore(true);
                    }
                }

            }
        });
        manager = new LinearLayoutManager(this);
        //设置布局管理器为纵向
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        //设置动画
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        itemAnimator.setSupportsChangeAnimations(true);
        mRecyclerView.setItemAnimator(itemAnimator);
        // The adapter starts out backed by mDatasList, the same list that setData clears and
        // fills.
        messageAdapter = new MessageAdapter(mDatasList);
        mRecyclerView.setAdapter(messageAdapter);
        messageAdapter.setOnItemClickListener((adapter, view, position) -> {
            Log.e(TAG, "onItemClick:--position--> " + position);
        });
    }

    /**
     * 获取消息列表
     */
    public void getMessageList() {
        // A loading dialog opens for every request, including refresh and load-more; onStopRefresh
        // closes it in the callback.
        showNetDialog(getResources().getString(R.string.tv_loading_data), 0);
        ModelService.getModelService().getMessageModel().getMessageList(pageNum,pageSize,new DefaultHttpSubscriber<List<MessageBean>>() {
            @Override
            public void onComplete(List<MessageBean> messages, ApiException exception) {
                super.onComplete(messages, exception);
                // Spinners and the dialog are stopped before any branch, so they end on success,
                // failure and a null body alike.
                onStopRefresh();
                // On failure the current list is kept and a failed load-more's page is asked for
                // again next time. The no-network view appears only when nothing is shown yet.
                if (exception != null) {
                    if (pageNum > 1) {
                        pageNum--;
                    }
                    netErrorOrException();
                    return;
                }
                if (messages != null) {
                    setData(messages);
                } else {
                    toast(getResources().getString(R.string.tv_com_error_tip));
                }
            }
        });
    }

    /**
     * 空数据处理
     */
    private void getEmptyView() {
        // Built lazily by setEmptyView, then reused for both the no-messages and no-network
        // states.
        adapterEmptyView = new ItemNoDataView(this);
        adapterEmptyView.getTvTitle().setOnClickListener(v -> {

        });
    }

    private void setData(List<MessageBean> result) {
        this.result = result;
        // Example: 50 items keep load-more on; 30 items turn it off, since no further page is
        // expected.
        if (result.size() == pageSize) {
            mSwipeRefresh.setLoadMoreEnabled(true);
        } else {
            mSwipeRefresh.setLoadMoreEnabled(false);
        }
        // Page 1 replaces the contents, so a refresh never keeps stale rows; an empty first page
        // shows the no-messages view instead.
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
            // Later pages are added to mDatasList and then handed to the adapter with addData in
            // dataIsNoEmpty.
            mDatasList.addAll(result);
            noMoreData();
            dataIsNoEmpty();
        }
    }

    /**
     * Any existing footer is removed first so repeated loads don't stack footers. The "no more"
     * footer is added back only after a short page, for example 30 of 50.
     */
    private void noMoreData() {
        if (messageAdapter.getFooterLayout() != null) {
            messageAdapter.removeFooterView(itemNoMoreDataView);
        }
        if (pageSize > result.size()) {
            // Creates the footer view only when the adapter has no footer layout yet.
            if (messageAdapter.getFooterLayout() == null) {
                getFooterView();
            }
            messageAdapter.addFooterView(itemNoMoreDataView);

        }
    }

    private void netErrorOrException() {
        if (mDatasList == null || mDatasList.size() == 0) {
            setEmptyView(R.mipmap.ic_no_net, getResources().getString(R.string.tv_no_net));
        }
    }

    /**
     * Footers are removed so the "no more" footer doesn't sit under the empty view.
     * setNewData(mDatasList) then lets the adapter show that view over an empty list.
     */
    private void setEmptyView(int id, String status) {
        if (messageAdapter.getFooterLayout() != null) {
            messageAdapter.removeAllFooterView();
        }
        if (messageAdapter.getEmptyView() == null) {
            getEmptyView();
        }
        adapterEmptyView.setEmptyView(id, status, 1, true);
        messageAdapter.setEmptyView(adapterEmptyView);
        messageAdapter.setNewData(mDatasList);
    }

    /**
     * Stops both indicators when the screen is paused, so neither is left spinning in the
     * background.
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
        itemNoMoreDataView = new ItemNoMoreDataView(this);
    }

    private void noData() {
        //设置缺省页
        setEmptyView(R.mipmap.ic_no_msg, getResources().getString(R.string.tv_no_msg));
    }

    /**
     * Page 1 hands the received list to the adapter as its whole data; later pages are appended to
     * what it holds.
     */
    private void dataIsNoEmpty() {
        if (pageNum == 1) {
            messageAdapter.setNewData(result);
        } else {
            messageAdapter.addData(result);
        }
    }

    private void onStopRefresh() {
        stopRefresh();
        dismissNetDialog();
    }

    /**
     * 停止刷新，不管是下拉刷新还是加载更多刷新
     */
    private void stopRefresh() {
        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }
        if (mSwipeRefresh.isLoadingMore()) {
            mSwipeRefresh.setLoadingMore(false);
        }
    }

    /**
     * The back icon posts the unread event before finishing, just as the hardware back key does.
     */
    @Override
    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            notifyUnread();
            finish();
        }
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // pageNum advances before the request, so the response is treated as an appended page; a
        // failed request moves it back.
        pageNum++;
        getMessageList();
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        pageNum = 1;
        getMessageList();
    }

    /**
     * Posts an Event with a fixed code and a zero payload through EventBusUtil whenever the screen
     * is left by either back path.
     */
    private void notifyUnread() {
        EventBusUtil.sendEvent(new Event<>(4473924, 0));
    }

    /**
     * Only the key-down of back posts the event; super still handles the key, which closes the
     * screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {//是否触发按键为back键
            notifyUnread();
        }
        return super.onKeyDown(keyCode, event);
    }
}
