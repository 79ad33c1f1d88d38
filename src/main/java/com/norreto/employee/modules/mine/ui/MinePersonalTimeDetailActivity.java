/*
 * Shows one schedule time record, chosen by the "id" intent extra, and lets the user delete it.
 * initView stores the id, initData requests the detail through the schedule model and fills the
 * start time, end time and remark rows. The title-right button opens a confirm dialog; confirming
 * sends the delete request with the same id. On a successful delete the page shows a success
 * message, posts a refresh event over the event bus and finishes after a delay. Both requests show
 * a loading dialog and close it in their callback before looking at the outcome.
 */
package com.norreto.employee.modules.mine.ui;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalneto.commonlib.utils.eventbus.Event;
import com.jalneto.commonlib.utils.eventbus.EventBusUtil;
import com.mitebex.logical.ModelService;
import com.mitebex.logical.schedule.ScheduleModel;
import com.norreto.employee.R;
import com.norreto.employee.base.BaseActivity;
import com.norreto.employee.modules.mine.bean.TimePlanDetailBean;
import com.norreto.employee.netservice.exception.ApiException;
import com.norreto.employee.netservice.subscriber.DefaultHttpSubscriber;
import com.norreto.employee.view.CustomDialog;
import com.norreto.employee.view.HeaderToolBarView;
import com.norreto.employee.view.ItemBarView;
import com.norreto.employee.view.ItemRemarkView;

/**
 * 个人时间详情页
 */
public class MinePersonalTimeDetailActivity extends BaseActivity {

    @BindView(R.id.header_view)
    HeaderToolBarView headerView;

    @BindView(R.id.item_start_time)
    ItemBarView itemStartTime;
    @BindView(R.id.item_end_time)
    ItemBarView itemEndTime;
    @BindView(R.id.item_remark)
    ItemRemarkView itemRemark;
    /**
     * Taken from the model service when the activity is constructed; both requests go through this
     * instance.
     */
    private ScheduleModel scheduleModel = ModelService.getModelService().getScheduleModel();
    /**
     * Record id from the intent; stays null if the extra is missing, and is passed as is to both
     * requests.
     */
    private String id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_time_schedule_detail;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // Must be read before getScheduleDetail runs, since the detail and delete calls both send
        // this.id.
        id = intent.getStringExtra("id");
    }

    @Override
    protected void initData() {
        getScheduleDetail();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void otherViewClick(View view) {

    }

    @Override
    @OnClick({R.id.iv_back, R.id.tv_title_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_title_right:
                // Deletion is not sent here; it waits for the user to confirm in the dialog.
                showDeleteDialog();
                break;
        }
    }

    /**
     * 删除时间记录确认
     */
    private void showDeleteDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this, 1, 0);
        builder.setDialogListener(new CustomDialog.Builder.DialogListener() {
            @Override
            public void confirm() {
                // Only the no-argument confirm sends the delete; cancel closes the dialog without
                // a request.
                deleteSchedule();
            }

            @Override
            public void cancel() {

            }

            @Override
            public void confirm(String day) {

            }
        });
        builder.setTitle(getResources().getString(R.string.tv_mine_schedule_delete_title), getResources().getString(R.string.tv_mine_schedule_delete_cancel),
                getResources().getString(R.string.tv_mine_schedule_delete_ok));
        builder.setContent(getResources().getString(R.string.tv_mine_schedule_delete_content));
        builder.create().show();
    }

    /**
     * 获取时间详情
     */
    private void getScheduleDetail() {
        showNetDialog(getResources().getString(R.string.tv_loading_data), 0);
        scheduleModel.getTimePlanDetail(this.id, new DefaultHttpSubscriber<TimePlanDetailBean>() {
            @Override
            public void onComplete(TimePlanDetailBean result, ApiException error) {
                super.onComplete(result, error);
                // Dismissed before branching so the loading dialog closes on error, empty result
                // and success alike.
                dismissNetDialog();
                if (error != null) {
                    // Load failures show a generic tip rather than the error's own message.
                    toast(getResources().getString(R.string.tv_com_error_tip));
                    return;
                }
                if (result != null) {
                    itemStartTime.setRightTitle(result.getStartTimes());
                    itemEndTime.setRightTitle(result.getEndTimes());
                    itemRemark.setEtRemarkTitle(result.getRemarks());
                } else {
                    toast(getResources().getString(R.string.tv_com_error_tip));
                }
            }
        });
    }

    /**
     * 删除时间详情
     */
    private void deleteSchedule() {
        showNetDialog(getResources().getString(R.string.tv_loading_data), 0);

        scheduleModel.deleteTimePlan(this.id, new DefaultHttpSubscriber<Boolean>() {
            @Override
            public void onComplete(Boolean result, ApiException error) {
                super.onComplete(result, error);
                dismissNetDialog();
                if (error != null) {
                    // Delete failures show the error's own message, unlike the detail load.
                    toast(error.getMessage());
                    return;
                }
                // Boolean.TRUE.equals treats a null result as failure without unboxing, so it
                // cannot throw.
                if (Boolean.TRUE.equals(result)) {
                    showSucessful(MinePersonalTimeDetailActivity.this, getResources().getString(R.string.tv_mine_schedule_delete_success));
                    // Refresh is posted before the delayed finish so other screens can reload
                    // while this one closes.
                    notifyRefresh();
                    onFinishPageDelayed();
                } else {
                    toast(getResources().getString(R.string.tv_com_error_tip));
                }
            }
        });
    }

    /**
     * 发送刷新事件
     */
    private void notifyRefresh() {
        // Posts an event with code 5592405 and payload 0; any subscriber that matches this code
        // can reload its schedule data.
        EventBusUtil.sendEvent(new Event<>(5592405, 0));
    }
}
