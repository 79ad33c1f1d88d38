/*
 * Shows a searchable list of stores, lets the user pick stores, and hands the picked stores back
 * to the calling screen. The selection lives in two structures that every click updates together:
 * storeData holds the picked beans, and sparseBooleanArray holds a true flag per picked id's
 * hashCode, which the adapter reads to mark rows. Stores passed in through the "store" extra start
 * as picked, and a "type" extra of "add" limits the choice to one store. getStoreList replaces the
 * shown rows. It runs from initData, when the search box is emptied, and on Enter or Search. The
 * right title button returns storeData with result code Contans.StoreCode.
 */
package com.norreto.employee.modules.customer.ui;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitebex.logical.ModelService;
import com.norreto.employee.R;
import com.norreto.employee.base.BaseActivity;
import com.norreto.employee.bean.Contans;
import com.norreto.employee.modules.customer.adapter.CustomerStoreAdapter;
import com.norreto.employee.modules.customer.bean.StoreDataBean;
import com.norreto.employee.netservice.exception.ApiException;
import com.norreto.employee.netservice.subscriber.DefaultHttpSubscriber;
import com.norreto.employee.view.HeaderToolBarView;
import com.norreto.employee.view.ItemNoDataView;
import com.norreto.employee.view.decoration.DividerItemDecoration;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CustomerStoreListActivity extends BaseActivity {

    private static final String TAG = CustomerStoreListActivity.class.getName();

    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;

    @BindView(R.id.header_view)
    HeaderToolBarView headerView;

    /**
     * Rows currently shown. The adapter is built on this same list instance, so results are
     * cleared and refilled in place rather than assigned.
     */
    private List<StoreDataBean> mDataList = new ArrayList<>();
    private CustomerStoreAdapter customerStoreAdapter;
    @BindView(R.id.search_et_input)
    EditText searchEtInput;
    private String keyWord;
    private String memberId;
    private ItemNoDataView adapterEmptyView;
    /**
     * Selection flags keyed by store id hashCode. A picked id maps to true, and an unpicked id is
     * deleted, so get returns false for it.
     */
    private SparseBooleanArray sparseBooleanArray = new SparseBooleanArray();
    /**
     * Selection mode from the intent. "add" means single choice; anything else, including null,
     * means toggle-style multiple choice.
     */
    private String type;

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    /**
     * Picked stores in the order they were picked. This list is what onClick sends back as the
     * "store" extra.
     */
    private ArrayList<StoreDataBean> storeData = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_store;
    }

    @Override
    protected void initView() {
        if (getIntent() != null) {
            if (getIntent().getSerializableExtra("store") != null) {
                // The extra is cast unchecked to a list of store beans. Every incoming store is
                // flagged so its row shows as picked once data arrives.
                storeData = (ArrayList<StoreDataBean>) getIntent().getSerializableExtra("store");
                for (StoreDataBean storeDataBean : storeData) {
                    sparseBooleanArray.put(storeDataBean.id.hashCode(), true);
                }
            }
            type = getIntent().getStringExtra("type");
        }
        Log.e(TAG, "initView: " + type);
        // Both pull gestures are switched off, so the list only changes through getStoreList.
        swipeToLoadLayout.setRefreshEnabled(false);
        swipeToLoadLayout.setLoadMoreEnabled(false);
        mRecyclerView.setItemViewCacheSize(10);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        //线条
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        //数据适配器
        customerStoreAdapter = new CustomerStoreAdapter(mDataList, this);
        customerStoreAdapter.setSparseBooleanArray(sparseBooleanArray);
        mRecyclerView.setAdapter(customerStoreAdapter);

        customerStoreAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                int id = mDataList.get(position).id.hashCode();
                // Single-choice mode wipes both structures and keeps only the tapped store. For
                // example, if store A is picked and B is tapped, only B remains.
                if (!TextUtils.isEmpty(type) && type.equals("add")) {
                    sparseBooleanArray.clear();
                    storeData.clear();
                    sparseBooleanArray.put(mDataList.get(position).id.hashCode(), true);
                    storeData.add(mDataList.get(position));
                } else {
                    // Multi-choice mode toggles the tapped store. Removal scans storeData by id
                    // equality, so every bean with that id is dropped, not just one.
                    if (!sparseBooleanArray.get(id)) {
                        sparseBooleanArray.put(mDataList.get(position).id.hashCode(), true);
                        storeData.add(mDataList.get(position));
                    } else {
                        sparseBooleanArray.delete(id);
                        Iterator<StoreDataBean> iterator = storeData.iterator();
                        while (iterator.hasNext()) {
                            StoreDataBean next = iterator.next();
                            if (next.id.equals(mDataList.get(position).id)) {
                                iterator.remove();
                            }
                        }
                    }
                }
                // The updated flags are passed to the adapter again after every tap so it can
                // redraw the marks.
                customerStoreAdapter.setSparseBooleanArray(sparseBooleanArray);
            }
        });

        searchEtInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Key events from the search box are routed into the activity's onKeyDown, where
                // Enter and Search trigger a query.
                return onKeyDown(keyCode, event);
            }
        });
        //输入的数据发生改变
        searchEtInput.addTextChangedListener(new TextWatcher() {
                                                 @Override
                                                 public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                                 }

                                                 @Override
                                                 public void onTextChanged(CharSequence s, int start, int before, int count) {

                                                 }

                                                 @Override
                                                 public void afterTextChanged(Editable s) {
                                                     // Typing alone never queries the server. Only when
                                                     // the trimmed text becomes empty is the unfiltered
                                                     // list reloaded; a filtered search waits for Enter
                                                     // or Search.
                                                     keyWord = searchEtInput.getText().toString().trim();
                                                     if (TextUtils.isEmpty(keyWord)) {
                                                         getStoreList();
                                                     }
                                                 }
                                             }
        );

    }

    /**
     * 获取门店列表
     */
    private void getStoreList() {
        ModelService.getModelService().getMemberModel().getStoreList(keyWord, memberId, new
                DefaultHttpSubscriber<List<StoreDataBean>>() {
                    @Override
                    public void onComplete(List<StoreDataBean> storeDataBeans, ApiException
                            apiException) {
                        super.onComplete(storeDataBeans, apiException);
                        // On a request error, existing rows stay visible; the no-network view
                        // appears only if nothing is shown yet.
                        if (apiException != null) {
                            netErrorOrException();
                        } else {
                            // A null result is treated as a failure and only shows a toast. A
                            // non-null but empty result switches to the no-data view.
                            if (storeDataBeans != null) {
                                if (mDataList != null) {
                                    mDataList.clear();
                                }
                                mDataList.addAll(storeDataBeans);
                                if (mDataList != null && mDataList.size() > 0) {
                                    // When nothing is picked yet, the first store is picked
                                    // automatically. For example, opening without a "store" extra
                                    // and receiving [A, B] marks A, and A is returned unless the
                                    // user taps it off.
                                    if (storeData != null && storeData.size() != 0) {
                                        customerStoreAdapter.setNewData(mDataList);
                                    } else {
                                        storeData.add(mDataList.get(0));
                                        customerStoreAdapter.setNewData(mDataList);
                                        sparseBooleanArray.put(mDataList.get(0).id.hashCode(), true);
                                        customerStoreAdapter.setSparseBooleanArray(sparseBooleanArray);
                                    }
                                } else {
                                    setEmptyView(R.mipmap.ic_no_data, getResources().getString(R
                                            .string.tv_no_data));
                                }
                            } else {
                                toast(getResources().getString(R.string.tv_com_error_tip));
                            }
                        }
                    }
                });
    }

    /**
     * Builds the empty-state view; its title click handler is empty.
     */
    private void getEmptyView() {
        adapterEmptyView = new ItemNoDataView(this);
        adapterEmptyView.getTvTitle().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    private void netErrorOrException() {
        if (mDataList == null || mDataList.size() == 0) {
            setEmptyView(R.mipmap.ic_no_net, getResources().getString(R.string.tv_no_net));
        }
    }

    private void setEmptyView(int iconRes, String title) {

        // Footer views are removed before the adapter switches to its empty state.
        if (customerStoreAdapter.getFooterLayout() != null) {
            customerStoreAdapter.removeAllFooterView();
        }
        // A new empty view is created only while the adapter has none. Otherwise the existing
        // adapterEmptyView is reused and just given the new icon and title.
        if (customerStoreAdapter.getEmptyView() == null) {
            getEmptyView();
        }
        adapterEmptyView.setEmptyView(iconRes, title, 1, true);
        customerStoreAdapter.setEmptyView(adapterEmptyView);
        customerStoreAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initData() {

        // The first load runs with whatever keyWord holds at this point.
        getStoreList();
    }

    @Override
    protected void initListener() {

    }

    @Override
    @OnClick({R.id.iv_back, R.id.tv_title_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_title_right:
                Intent intent = new Intent();
                // The current selection is returned even when it is empty, always with
                // Contans.StoreCode as the result code.
                intent.putExtra("store", storeData);
                setResult(Contans.StoreCode, intent);
                finish();
                break;
            default:
                break;
        }
    }


    @Override
    protected void otherViewClick(View v) {

    }

    // 键盘事件的监听
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_ENTER) || (keyCode == KeyEvent.KEYCODE_SEARCH)) {
            // Unlike the text watcher, this path uses the untrimmed text as the keyword. Returning
            // false leaves the key event unconsumed.
            keyWord = searchEtInput.getText().toString();
            getStoreList();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
