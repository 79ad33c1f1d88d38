/*
 * Lets the user pick several week days and returns them to the caller. The full list comes from
 * ModelBeanUtils; days already chosen arrive in the "week" extra. The selection is held twice: a
 * SparseBooleanArray keyed by each day's id hash, which the adapter reads to show which rows are
 * checked, and weekData, the list of chosen beans that is sent back. Tapping a row toggles both
 * together, and the OK button is enabled only while weekData is non-empty. OK sorts weekData by
 * the sort field, sets it as the result with Contans.RES_CODE and finishes.
 */
package com.norreto.employee.modules.mine.ui;

import android.content.Intent;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.common.collect.Ordering;
import com.google.common.primitives.Doubles;
import com.norreto.employee.R;
import com.norreto.employee.base.BaseActivity;
import com.norreto.employee.bean.Contans;
import com.norreto.employee.bean.ConfigBean;
import com.norreto.employee.bean.ModelBeanUtils;
import com.norreto.employee.modules.mine.adapter.WeekListAdapter;
import com.norreto.employee.view.decoration.DividerItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * 个人信息－ 周列表
 */
public class MinePersonalWeekListActivity extends BaseActivity {
    private static final String TAG = MinePersonalWeekListActivity.class.getName();

    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_ok)
    Button btnOk;

    /**
     * Key is id.hashCode(); a present true entry means selected, and unselected days have no
     * entry, so get returns false.
     */
    private SparseBooleanArray sparseBooleanArray;
    private List<ConfigBean.WeekBean> mDataList;
    private WeekListAdapter weekAdapter;
    /**
     * Chosen days in the order they were added; only sorted when OK is pressed.
     */
    private ArrayList<ConfigBean.WeekBean> weekData;

    public MinePersonalWeekListActivity() {
        // Created in the constructor so both exist before initView fills them from the intent.
        sparseBooleanArray = new SparseBooleanArray();
        weekData = new ArrayList<>();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_time_week;
    }

    @Override
    protected void initView() {
        /**
         * 1、获取上一层传递的数据，根据上一层传递的数据hashCode选择已有数据，默认进行数据的UI状态
         * 2、根据是否有默认选择数据
         */
        mDataList = ModelBeanUtils.getInstance().getWeekDatas();
        if (null != getIntent()) {
            if (getIntent().<ConfigBean.WeekBean>getParcelableArrayListExtra("week") != null) {
                weekData.addAll(getIntent().<ConfigBean.WeekBean>getParcelableArrayListExtra("week"));
                for (ConfigBean.WeekBean bean : weekData) {
                    // Marks each preselected day so the adapter shows it checked on first display.
                    sparseBooleanArray.put(bean.id.hashCode(), true);
                }
            }
        }
        // OK starts disabled when nothing was passed in.
        btnOk.setEnabled(null != weekData && weekData.size() > 0);
        mRecyclerView.setItemViewCacheSize(10);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        weekAdapter = new WeekListAdapter(mDataList, this);
        // The adapter gets the same array instance that the click handler updates.
        weekAdapter.setSparseBooleanArray(sparseBooleanArray);
        mRecyclerView.setAdapter(weekAdapter);
        weekAdapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Example: tapping an unselected day puts true for its hash and appends the bean;
                // tapping it again deletes the key and removes the bean from weekData.
                int hashCode = mDataList.get(position).id.hashCode();
                if (!sparseBooleanArray.get(hashCode)) {
                    sparseBooleanArray.put(mDataList.get(position).id.hashCode(), true);
                    weekData.add(mDataList.get(position));
                } else {
                    // delete is used rather than put(false), so unselected days leave no entry
                    // behind.
                    sparseBooleanArray.delete(hashCode);
                    //当需要取消时，集合进行数据清除
                    for (Iterator<ConfigBean.WeekBean> it = weekData.iterator(); it.hasNext(); ) {
                        ConfigBean.WeekBean temBean = it.next();
                        // Removal compares ids with equals, not hashes, and removes every bean
                        // with that id.
                        if (temBean.id.equals(mDataList.get(position).id)) {
                            it.remove();
                        }
                    }
                }
                // Hands the updated array back to the adapter after each toggle.
                weekAdapter.setSparseBooleanArray(sparseBooleanArray);
                btnOk.setEnabled(null != weekData && weekData.size() > 0);
            }
        });
    }

    /**
     * 排序逻辑
     */
    public class WeekSort implements Comparator<ConfigBean.WeekBean> {
        @Override
        public int compare(ConfigBean.WeekBean a, ConfigBean.WeekBean b) {
            // Ascending by sort, ordered as Double.compare orders doubles; a day with sort 1 comes
            // before one with sort 3.
            return Doubles.compare(a.sort, b.sort);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void otherViewClick(View view) {

    }

    @Override
    @OnClick({R.id.iv_back, R.id.btn_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_ok:
                if (null != weekData && weekData.size() > 0) {
                    Ordering<ConfigBean.WeekBean> ordering = Ordering.from(new WeekSort());
                    // Collections.sort is stable, so days with equal sort values keep the order
                    // they were chosen in.
                    Collections.sort(weekData, ordering);
                    Intent intent = new Intent();
                    intent.putParcelableArrayListExtra("week", weekData);
                    // A result is set only when at least one day is chosen; otherwise the page
                    // finishes without setting one.
                    setResult(Contans.RES_CODE, intent);

                }
                finish();
                break;
            default:
        }

    }
}
