/*
 * Shows one private course appointment and lets staff edit it, cancel it or phone the member. The
 * id extra from the launching intent drives getPrivateCourseDetail, and setData stores the result
 * in data and mobile and paints it into the bound views. The edit action hands data's fields to
 * MineAppointUpdatePrivateActivity. A returned result or a successful cancel refetches the detail
 * and posts an event so the appointment list refreshes.
 */
package com.norreto.employee.modules.mine.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalneto.commonlib.utils.JumpUtils;
import com.jalneto.commonlib.utils.ToastUtil;
import com.jalneto.commonlib.utils.eventbus.Event;
import com.jalneto.commonlib.utils.eventbus.EventBusUtil;
import com.mitebex.logical.ModelService;
import com.mitebex.logical.course.CourseModel;
import com.norreto.employee.R;
import com.norreto.employee.base.BaseActivity;
import com.norreto.employee.bean.Contans;
import com.norreto.employee.modules.customer.bean.CourseDetailBean;
import com.norreto.employee.modules.customer.ui.CustomerSearchActivity;
import com.norreto.employee.netservice.exception.ApiException;
import com.norreto.employee.netservice.subscriber.DefaultHttpSubscriber;
import com.norreto.employee.utils.UserPermissionsUtil;
import com.norreto.employee.view.CustomDialog;
import com.norreto.employee.view.HeaderToolBarView;
import com.norreto.employee.view.ItemBarView;
import com.norreto.employee.view.ItemListUserInfoView;
import com.norreto.employee.view.ItemRemarkView;

public class MineAppointPrivateDetailActivity extends BaseActivity {
    private static final String TAG = CustomerSearchActivity.class.getSimpleName();

    @BindView(R.id.header_view)
    HeaderToolBarView headerView;
    @BindView(R.id.tv_top)
    TextView tvTop;
    @BindView(R.id.item_customer_view)
    ItemListUserInfoView itemCustomerView;
    @BindView(R.id.item_course_coach)
    ItemBarView itemCourseCoach;
    @BindView(R.id.item_course_class_time)
    ItemBarView itemCourseClassTime;
    @BindView(R.id.item_course_name)
    ItemBarView itemCourseName;
    @BindView(R.id.item_course_status)
    ItemBarView itemCourseStatus;
    @BindView(R.id.item_remark)
    ItemRemarkView itemRemark;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.nsv_view)
    NestedScrollView nsvView;

    /**
     * Shared course model from ModelService, used for both the detail fetch and the cancel call.
     */
    private CourseModel courseModel = ModelService.getModelService().getCourseModel();
    /**
     * Member phone from the last loaded detail; if it is empty or null, the dial action only shows
     * a toast.
     */
    private String mobile;
    private String id;
    /**
     * Last loaded detail; the edit click reads it, so a fetch must have finished before that
     * action is used.
     */
    private CourseDetailBean data;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        getData();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_course_pri_detail;
    }

    @Override
    protected void initView() {
        // Focusing the top text view makes the scroll view settle at its start instead of at a
        // focused child further down.
        nsvView.requestChildFocus(tvTop, tvTop);
        // id is read here and used by every fetch and cancel, so this must run before getData.
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected void initListener() {
    }

    /**
     * One handler serves all four bound click targets and dispatches on view id.
     */
    @Override
    @OnClick({R.id.iv_back, R.id.tv_end, R.id.tv_title_right,R.id.btn_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_cancel:
                showCancelDialog();
                break;
            case R.id.tv_end:
                setIvCallPhone();
                break;
            case R.id.tv_title_right:
                // Packs the loaded detail into extras for the edit screen, which is started for a
                // result with CourseDetailCode so onActivityResult can refresh this page.
                Bundle bundle = new Bundle();
                bundle.putString("coachId", data.getCoachId());
                bundle.putString("coachName", data.getCoachName());
                bundle.putSerializable("contract", data.getContract());
                bundle.putString("courseName", data.geCourseName());
                bundle.putString("remark", data.remark);
                bundle.putString("status", data.getStatus());
                bundle.putString("reservedTime", data.getStartTime());
                // The contract's expiry date is sent as endTime, not the appointment's own end
                // time.
                bundle.putLong("endTime", data.getContract().getExpiredDate());
                bundle.putString("reserveId", data.getId());
                bundle.putString("courseId", data.getCourseId());//课程id
                bundle.putString("memberId", data.getMemberId());//学员id
                bundle.putString("store", data.getStoreId());//门店id
                bundle.putInt("duration",data.getDuration());
                JumpUtils.JumpToForResult(MineAppointPrivateDetailActivity.this, MineAppointUpdatePrivateActivity.class, Contans.CourseDetailCode, bundle);

                break;
            default:
                break;
        }

    }

    private void setIvCallPhone() {
        if (!TextUtils.isEmpty(mobile)) {
            // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + mobile);
            intent.setData(data);
            startActivity(intent);
        } else {
            toast(getResources().getString(R.string.tv_no_phone));
        }
    }

    private void getData() {
        // The loading dialog stays up until onComplete, which dismisses it on both success and
        // error.
        showNetDialog(getResources().getString(R.string.tv_loading_data), 0);
        courseModel.getPrivateCourseDetail(id, new DefaultHttpSubscriber<CourseDetailBean>() {
            @Override
            public void onComplete(CourseDetailBean data, ApiException e) {

                super.onComplete(data, e);
                dismissNetDialog();
                // On error only a generic toast shows and the page keeps its previous content; a
                // null result with no error changes nothing.
                if (e != null) {
                    ToastUtil.setToast(getResources().getString(R.string.tv_com_error_tip));
                    return;
                }
                if (data != null) {
                    setData(data);
                }
            }
        });
    }

    private void setData(CourseDetailBean data) {
        this.data = data;
        Log.e(TAG, "setData: ------》" + data.getEndTime());
        mobile = data.getMemberPhone();

        // The header's right action needs both the edit permission and a cancelable appointment.
        // The cancel button below uses the cancel permission with the same cancelable check.
        headerView.setRightVisible(UserPermissionsUtil.isSamePermission("o-coach-edit-app") && data.isCancelable());
        itemCustomerView.loadHeaderImg("http://img.example/", data.getMemberHeader(), R.mipmap.ic_default_header);
        itemCustomerView.setTvLeftBottom(mobile);
        itemCustomerView.setTvLeftTop(data.getMemberName());
        itemCustomerView.setStartTopRightDrawable(data.getMemberSexMale() ? R.mipmap.ic_sex_boy : R.mipmap.ic_sex_girl);
        itemCourseCoach.setRightTitle(data.getCoachName());
        itemCourseClassTime.setRightTitle(data.getStartTime());
        Log.e(TAG, "setData: " + data.getStartTime());
        itemCourseName.setRightTitle(data.geCourseName());
        itemCourseStatus.setRightTitle(data.getStatus());
        itemRemark.setEtRemarkTitle(data.getRemarks());

        btnCancel.setVisibility(UserPermissionsUtil.isSamePermission("o-coach-cancel-app") && data.isCancelable() ? View.VISIBLE : View.GONE);
    }

    private void showCancelDialog() {
        // Only the confirm that returns text acts, passing the typed reason to cancelCourse; the
        // other two callbacks do nothing.
        CustomDialog.Builder builder = new CustomDialog.Builder(this, 2, 2);
        builder.setDialogListener(new CustomDialog.Builder.DialogListener() {
            @Override
            public void confirm() {

            }

            @Override
            public void confirm(String text) {
                cancelCourse(text);
            }

            @Override
            public void cancel() {

            }
        });
        builder.setTitle("课程取消原因", "取消", "确定取消");
        CustomDialog customDialog = builder.create();
        customDialog.show();
    }

    /**
     * Sends the cancel request for this appointment id with the reason typed in the dialog.
     */
    private void cancelCourse(String remark) {
        showNetDialog(getResources().getString(R.string.tv_loading_data), 0);
        courseModel.cancelReservedCourse(id, remark, new DefaultHttpSubscriber<Boolean>() {
            @Override
            public void onComplete(Boolean data, ApiException e) {
                super.onComplete(data, e);
                dismissNetDialog();
                if (e != null) {
                    int errorCode = e.getErrorCode();
                    // These two error codes get the specific cancel-failed message; any other
                    // error gets the generic one.
                    if(errorCode == Contans.CodeInt10301||errorCode == Contans.CodeInt10302){
                        toast(getResources().getString(R.string.tv_course_cancel_fail));
                    }else{
                        ToastUtil.setToast(getResources().getString(R.string.tv_com_error_tip));
                    }

                    return;
                }
                // Boolean.TRUE.equals treats a null or false result as not cancelled, so nothing
                // refreshes.
                if(Boolean.TRUE.equals(data)){
                    showSucessful(MineAppointPrivateDetailActivity.this,getResources().getString(R.string.tv_course_cancel_success));
                    // After a cancel, the detail is refetched so the status and buttons show the
                    // new state, and the list screen is told to reload.
                    getData();
                    updateReservedList();
                }
            }
        });

    }

    /**
     * 通知刷新预约记录列表
     */
    private void updateReservedList(){
        // The event carries only this integer code and no payload.
        EventBusUtil.sendEvent(new Event<>(10066329));

    }

    @Override
    protected void otherViewClick(View view) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes only when the edit screen's result code equals CourseDetailCode; any other
        // result leaves the page as it is.
        if (resultCode == Contans.CourseDetailCode) {
            getData();
            //刷新预约记录列表
            updateReservedList();
        }
    }



}
