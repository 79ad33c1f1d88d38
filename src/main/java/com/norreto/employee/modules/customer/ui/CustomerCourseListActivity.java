/*
 * Shows the member's bookable contracts as a single-choice list and hands the chosen one to the
 * coach list. initView takes the member id from ApplicationInfo, and initData then loads the list
 * through the course model. A row tap stores the chosen contract and marks it in a
 * SparseBooleanArray keyed by the hash of its id, which the adapter is given. Each successful load
 * resets the choice and disables OK. OK opens the coach list with request code 1005, and a result
 * code of 1005 triggers a reload.
 */
package com.norreto.employee.modules.customer.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalneto.commonlib.utils.JumpUtils;
import com.mitebex.logical.ModelService;
import com.norreto.employee.R;
import com.norreto.employee.application.ApplicationInfo;
import com.norreto.employee.base.BaseActivity;
import com.norreto.employee.modules.customer.adapter.CustomerCourseSelectAdapter;
import com.norreto.employee.modules.customer.bean.CourseDataBean;
import com.norreto.employee.netservice.exception.ApiException;
import com.norreto.employee.netservice.subscriber.DefaultHttpSubscriber;
import com.norreto.employee.view.HeaderToolBarView;
import com.norreto.employee.view.ItemNoDataView;

import java.util.ArrayList;
import java.util.List;

/**
 * Booking from a member row: lists the member's contracts that can be booked, and the chosen one
 * goes on to the coach and time choice.
 */
public class CustomerCourseListActivity extends BaseActivity {
    @BindView(R.id.header_view)
    HeaderToolBarView headerView;
    @BindView(R.id.rv_course)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_ok)
    Button btnOk;

    private CustomerCourseSelectAdapter customerCourseSelectAdapter;
    /**
     * The adapter was created on this same list, so each load refills it in place instead of
     * replacing it.
     */
    private List<CourseDataBean> mDataList = new ArrayList<>();
    /**
     * After any tap or successful load this holds at most one entry, keyed by the chosen contract
     * id's hashCode.
     */
    private SparseBooleanArray sparseBooleanArray = new SparseBooleanArray();
    /**
     * Null before the first tap and again after each successful load, which also disables OK.
     */
    private CourseDataBean courseData;
    private ItemNoDataView adapterEmptyView;
    private String memberId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_course_list;
    }

    @Override
    protected void initView() {
        // CustomerAdapter puts the member in ApplicationInfo before opening this screen.
        memberId = ApplicationInfo.getInstance().memberId;
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        customerCourseSelectAdapter = new CustomerCourseSelectAdapter(mDataList, "");
        mRecyclerView.setAdapter(customerCourseSelectAdapter);
        customerCourseSelectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // single choice, keyed as the adapter reads it
                courseData = mDataList.get(position);
                sparseBooleanArray.clear();
                // A contract whose id is null would throw here, because hashCode is called on it.
                sparseBooleanArray.put(courseData.getId().hashCode(), true);
                customerCourseSelectAdapter.setSparseBooleanArray(sparseBooleanArray);
                btnOk.setEnabled(true);
            }
        });
    }

    @Override
    protected void initData() {
        // Loads once on creation; after that, only onActivityResult reloads.
        getData();
    }

    @Override
    protected void initListener() {

    }

    private void getData() {
        // The dialog is dismissed in onComplete on both success and failure.
        showNetDialog(getResources().getString(R.string.tv_loading_data), 0);
        ModelService.getModelService().getCourseModel().getUsedCourseList(memberId, new DefaultHttpSubscriber<List<CourseDataBean>>() {
            @Override
            public void onComplete(List<CourseDataBean> data, ApiException e) {
                super.onComplete(data, e);
                dismissNetDialog();
                // On failure the old rows, the old choice and the OK state are all left as they
                // were.
                if (e != null || data == null) {
                    toast(getResources().getString(R.string.tv_com_error_tip));
                    return;
                }
                mDataList.clear();
                mDataList.addAll(data);
                // A reload may return different contracts, so any earlier choice is dropped along
                // with its mark.
                courseData = null;
                sparseBooleanArray.clear();
                btnOk.setEnabled(false);
                // BaseQuickAdapter shows its empty view by itself whenever its data is empty, so
                // the view is installed only when needed and then stays set for later loads.
                if (mDataList.size() == 0) {
                    adapterEmptyView = new ItemNoDataView(CustomerCourseListActivity.this);
                    adapterEmptyView.setEmptyView(R.mipmap.ic_no_data, getResources().getString(R.string.tv_no_course_contract), 1, true);
                    customerCourseSelectAdapter.setEmptyView(adapterEmptyView);
                }
                customerCourseSelectAdapter.setSparseBooleanArray(sparseBooleanArray);
                customerCourseSelectAdapter.setNewData(mDataList);
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.btn_ok})
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.btn_ok) {
            // the coach list picks the coach (or takes the contract's own) and then the time
            Bundle bundle = new Bundle();
            // The contract goes in as a Serializable under the key "course", and the coach list
            // has to read it with that same key.
            bundle.putSerializable("course", courseData);
            // 1005 is the request code; onActivityResult checks only the result code, not this
            // one.
            JumpUtils.JumpToForResult(this, CustomerCoachListActivity.class, 1005, bundle);
        }
    }

    @Override
    protected void otherViewClick(View v) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1005: a lesson was booked, so the remaining counts changed
        if (resultCode == 1005) {
            getData();
        }
    }
}
