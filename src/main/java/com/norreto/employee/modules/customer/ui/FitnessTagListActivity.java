/*
 * Lists tags from the member model page by page and lets the user search them, mark them as
 * selected, add new ones through a dialog, and send the selection back as the activity result. The
 * selection is held in two places: sparseBooleanArray, keyed by the hash of a tag id, which the
 * adapter reads for checked state, and tagData, which holds the beans returned under "tag". Every
 * load goes through getData using the shared keyWord, type, pageNum and pageSize. onRefresh resets
 * to page 1 and onLoadMore moves forward, and setData replaces or appends rows depending on
 * pageNum. A "tag" extra on the incoming intent fills both selection stores before the adapter is
 * built.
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
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitebex.logical.ModelService;
import com.norreto.employee.R;
import com.norreto.employee.base.BaseActivity;
import com.norreto.employee.bean.Contans;
import com.norreto.employee.modules.customer.adapter.FitnessPurposeAdapter;
import com.norreto.employee.modules.customer.bean.TagDataBean;
import com.norreto.employee.netservice.exception.ApiException;
import com.norreto.employee.netservice.subscriber.DefaultHttpSubscriber;
import com.norreto.employee.view.CustomDialog;
import com.norreto.employee.view.HeaderToolBarView;
import com.norreto.employee.view.ItemNoDataView;
import com.norreto.employee.view.ItemNoMoreDataView;
import com.norreto.employee.view.decoration.DividerItemDecoration;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/*
健身目的
*/
public class FitnessTagListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {


    private static final String TAG = FitnessTagListActivity.class.getName();
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeRefresh;
    @BindView(R.id.header_view)
    HeaderToolBarView headerView;
    @BindView(R.id.search_et_input)
    EditText searchEtInput;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.iv_add_fitness)
    ImageView ivAddFitness;

    /**
     * Search text sent with every request. The text watcher and the Enter key set it, and an empty
     * field means no keyword filter.
     */
    private String keyWord;
    private ItemNoDataView adapterEmptyView;
    private ItemNoMoreDataView itemNoMoreDataView;
    private FitnessPurposeAdapter fitnessPurposeAdapter;
    private List<TagDataBean> mDataList = new ArrayList<>();
    /**
     * Maps the hashCode of a selected tag's id to true. Deselecting deletes the key rather than
     * storing false, so get falls back to its default of false. The same instance is handed to the
     * adapter.
     */
    private SparseBooleanArray sparseBooleanArray = new SparseBooleanArray();
    /**
     * Beans currently selected, in the order they were picked; this is the list returned under
     * "tag" when the user confirms.
     */
    private ArrayList<TagDataBean> tagData = new ArrayList<>();
    private String type; //purpose 健身目的，其他为标签
    /**
     * Rows from the most recent successful page, which dataIsNoEmpty and noMoreData read after
     * setData stores them.
     */
    private List<TagDataBean> result;
    /**
     * 1-based page index; page 1 means replace the list, any higher page means append.
     */
    private int pageNum = 1;
    private int pageSize = 20;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_fitness_purpose;
    }

    @Override
    protected void initView() {

        if (getIntent() != null) {
            if (getIntent().getSerializableExtra("tag") != null) {
                // Seeds the selection from the caller's earlier choice so those tags stay in
                // tagData even if they never show up in a loaded page.
                tagData.addAll((List<TagDataBean>) getIntent().getSerializableExtra("tag"));
                for (TagDataBean bean : tagData) {
                    // Marks each preselected id so its row is drawn as checked once it appears in
                    // the list.
                    sparseBooleanArray.put(bean.id.hashCode(), true);
                }

            }
            type = getIntent().getStringExtra("type");

        }
        // The purpose title is used only when type equals "purpose"; a null, empty or other type
        // gets the tags title.
        headerView.setCenterTitle(getResources().getString(!TextUtils.isEmpty(type) && type.equals("purpose") ? R.string.tv_header_title_customer_fitness_purpose : R.string.tv_header_title_customer_tags));

        searchEtInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Sends key events from the search field into the activity's onKeyDown, where
                // Enter starts the search.
                return onKeyDown(keyCode, event);
            }
        });

        searchEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                keyWord = searchEtInput.getText().toString();

                // Clearing the field reloads page 1 with no filter. Typing non-empty text does not
                // search by itself; that waits for Enter.
                if (TextUtils.isEmpty(keyWord)) {
                    pageNum = 1;
                    getData();
                }
            }
        });


        mRecyclerView.setItemViewCacheSize(10);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        fitnessPurposeAdapter = new FitnessPurposeAdapter(mDataList, this);
        mRecyclerView.setAdapter(fitnessPurposeAdapter);
        fitnessPurposeAdapter.setSparseBooleanArray(sparseBooleanArray);

        mSwipeRefresh.setOnRefreshListener(this);

        mSwipeRefresh.setOnLoadMoreListener(this);

        mSwipeRefresh.setLoadMoreEnabled(true);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Direction 1 means downward, so this is true when the list has come to rest
                    // at its bottom edge, and the layout is put into its loading-more state.
                    if (!ViewCompat.canScrollVertically(recyclerView, 1)) {
                        mSwipeRefresh.setLoadingMore(true);
                    }
                }
            }
        });


        fitnessPurposeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Selection is keyed by the id's hash, the same key the adapter and the intent
                // seeding use.
                int key = mDataList.get(position).id.hashCode();

                // An unmarked row is added to both stores. A marked row is removed from both,
                // matching tagData by id equality so a bean that came in through the intent still
                // matches a row loaded from the server.
                if (!sparseBooleanArray.get(key)) {
                    sparseBooleanArray.put(mDataList.get(position).id.hashCode(), true);
                    tagData.add(mDataList.get(position));
                } else {
                    sparseBooleanArray.delete(key);
                    Iterator<TagDataBean> iterator = tagData.iterator();
                    while (iterator.hasNext()) {
                        TagDataBean tagDataBean = iterator.next();
                        if (tagDataBean.id.equals(mDataList.get(position).id)) {
                            iterator.remove();
                        }
                    }
                }

                Log.e(TAG, "onItemClick: " + tagData.toString());

                // Hands the updated map to the adapter again so the row's checked state redraws.
                fitnessPurposeAdapter.setSparseBooleanArray(sparseBooleanArray);
            }
        });

    }

    @Override
    protected void initData() {

        getData();

    }


    @Override
    protected void initListener() {


    }

    @Override
    public void onRefresh() {

        // Restarts at page 1 with the current keyWord and type, so the list is rebuilt from
        // scratch.
        pageNum = 1;
        getData();
    }

    @Override
    public void onLoadMore() {

        // The page number is advanced before the request for the next page is sent, and moved
        // back if that request fails.
        pageNum++;
        getData();
    }

    /**
     * Shows the loading dialog, requests one page with the current keyWord, type, pageNum and
     * pageSize, and routes the answer to setData or the error handling.
     */
    private void getData() {
        showNetDialog(getResources().getString(R.string.tv_loading_data), 0);
        ModelService.getModelService().getMemberModel().getTagList(keyWord, type, pageNum, pageSize, new DefaultHttpSubscriber<List<TagDataBean>>() {
            @Override
            public void onComplete(List<TagDataBean> data, ApiException exception) {
                super.onComplete(data, exception);
                // Runs before branching so the spinner and dialog end on success and on failure
                // alike.
                onStopRefresh();
                // On failure, the no-network view appears only when nothing is listed yet. Rows
                // already shown are kept. A failed load-more gives its page back, so the next
                // one asks for the same page again.
                if (exception != null) {
                    if (pageNum > 1) pageNum--;
                    netErrorOrException();
                } else {
                    // A success with null data only shows the generic error toast and leaves the
                    // list and pageNum as they were.
                    if (data != null) {
                        setData(data);
                    } else {
                        toast(getResources().getString(R.string.tv_com_error_tip));
                    }
                }

            }
        });
    }


    private void getEmptyView() {
        adapterEmptyView = new ItemNoDataView(this);
        adapterEmptyView.getTvTitle().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    private void setData(List<TagDataBean> data) {

        result = data;

        // Load-more stays enabled only while full pages come back. With pageSize 20, a page of 20
        // rows keeps it on and a page of 7 turns it off.
        mSwipeRefresh.setLoadMoreEnabled(result.size() == pageSize);

        // On the first page old rows are cleared before the new ones go in, and an empty first
        // page shows the no-data view instead of rows.
        if (pageNum == 1) {

            if (mDataList != null) {
                mDataList.clear();
            }
            mDataList.addAll(result);

            if (data.size() == 0) {
                noData();
                return;
            }

            dataIsNoEmpty();
        } else {
            // Later pages are appended after the rows already loaded.
            mDataList.addAll(result);
            dataIsNoEmpty();
        }
    }

    //没有更多了
    private void noMoreData() {
        if (fitnessPurposeAdapter.getFooterLayout() != null) {
            fitnessPurposeAdapter.removeFooterView(itemNoMoreDataView);
        }

        if (pageSize > result.size()) {
            if (fitnessPurposeAdapter.getFooterLayout() == null) {
                getFooterView();
            }
            fitnessPurposeAdapter.addFooterView(itemNoMoreDataView);
        }
    }


    //网络或异常
    private void netErrorOrException() {

        if (mDataList == null || mDataList.size() == 0) {
            setEmptyView(R.mipmap.ic_no_net, getResources().getString(R.string.tv_no_net));
        }
    }

    //设置emptyView
    private void setEmptyView(int res, String msg) {

        // Removes any footer first so it does not show together with the empty view.
        if (fitnessPurposeAdapter.getFooterLayout() != null) {

            fitnessPurposeAdapter.removeAllFooterView();
        }

        // The empty view is created only when the adapter has none yet; after that the same
        // instance is reused with a new image and message.
        if (fitnessPurposeAdapter.getEmptyView() == null) {

            getEmptyView();
        }

        adapterEmptyView.setEmptyView(res, msg, 1, true);
        fitnessPurposeAdapter.setEmptyView(adapterEmptyView);
        // Resets the adapter to mDataList, which is empty on these paths, so the adapter shows the
        // empty view.
        fitnessPurposeAdapter.setNewData(mDataList);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Ends any refresh or load-more animation when the screen leaves the foreground.
        if (mSwipeRefresh.isRefreshing()) mSwipeRefresh.setRefreshing(false);

        if (mSwipeRefresh.isLoadingMore()) mSwipeRefresh.setLoadingMore(false);
    }

    private void getFooterView() {
        itemNoMoreDataView = new ItemNoMoreDataView(this);
    }


    @Override
    protected void otherViewClick(View view) {

    }

    /***
     * 显示无数据时的提示
     */
    private void noData() {

        setEmptyView(R.mipmap.ic_no_data, getResources().getString(R.string.tv_no_data));
        fitnessPurposeAdapter.notifyDataSetChanged();
    }


    private void dataIsNoEmpty() {
        if (pageNum == 1) {

            // Page 1 replaces the adapter's contents with the new page; later pages append it.
            fitnessPurposeAdapter.setNewData(result);
        } else {
            fitnessPurposeAdapter.addData(result);

        }
    }

    /****
     * 停止刷新动画
     */
    private void onStopRefresh() {

        stopRefresh();
        dismissNetDialog();
    }

    /***
     * 停止刷新
     */
    private void stopRefresh() {

        if (mSwipeRefresh.isRefreshing()) mSwipeRefresh.setRefreshing(false);

        if (mSwipeRefresh.isLoadingMore()) mSwipeRefresh.setLoadingMore(false);

    }

    @OnClick({R.id.iv_back, R.id.tv_title_right, R.id.iv_add_fitness})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Back closes the screen without setting a result, so the caller gets no
                // selection.
                finish();
                break;
            case R.id.tv_title_right:
                Intent intent = new Intent();
                // Confirming returns the full tagData list, including preselected tags, with
                // result code Contans.TagCode.
                intent.putExtra("tag", tagData);
                setResult(Contans.TagCode, intent);
                finish();
                break;
            case R.id.iv_add_fitness:
                showAddTagDialog();
                break;

            default:
                break;
        }
    }

    private void showAddTagDialog() {
        // The "purpose" type gets its own title; a null, empty or any other type gets the tag
        // title.
        String title = "";
        if (!TextUtils.isEmpty(type)) {
            if (type.equals("purpose")) {
                title = "添加健身目的";
            } else {
                title = "添加标签";
            }
        } else {
            title = "添加标签";
        }
        CustomDialog.Builder builder = new CustomDialog.Builder(this, 3, 1);
        builder.setDialogListener(new CustomDialog.Builder.DialogListener() {
            @Override
            public void confirm(String content) {
                createTag(content);
            }

            @Override
            public void confirm() {

            }

            @Override
            public void cancel() {

            }
        });
        // Passes the same type to the dialog that is later sent with createTag.
        builder.setAddTag(type);
        builder.setTitle(title, "取消", "添加");
        CustomDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * 添加标签接口
     */
    private void createTag(String name) {
        ModelService.getModelService().getMemberModel().createTag(name, type, new DefaultHttpSubscriber<Object>() {
            @Override
            public void onComplete(Object data, ApiException exception) {
                super.onComplete(data, exception);
                if (exception != null) {
                    // Error code Contans.CodeInt40104 has its own message; every other error gets
                    // the generic one. Either way nothing reloads.
                    if (exception.getErrorCode() != Contans.CodeInt40104) {
                        toast(getResources().getString(R.string.tv_com_error_tip));
                    } else {
                        toast(getResources().getString(R.string.tv_member_add_tag_40104));
                    }
                    return;
                }
                showSucessful(FitnessTagListActivity.this,getResources().getString(R.string.tv_member_add_tag_success));
                // After a successful add, the list reloads from page 1 so the new tag can appear.
                onRefresh();
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.e(TAG, "onKeyDown: --->" + keyCode);

        // Enter with non-empty text searches from page 1. Enter with empty text does nothing here,
        // because clearing the field has already reloaded the list.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            keyWord = searchEtInput.getText().toString();

            if (!TextUtils.isEmpty(keyWord)) {
                onRefresh();
            }

            // Returning false leaves Enter unconsumed; other keys go to the default handling.
            return false;
        }
        return super.onKeyDown(keyCode, event);

    }
}
