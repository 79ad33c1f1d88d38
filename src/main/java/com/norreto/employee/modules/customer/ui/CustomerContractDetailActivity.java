/*
 * Shows one customer contract for a course and lets staff book a session from it. initView reads
 * the contract id from the intent and the member id from ApplicationInfo, then initData loads the
 * contract. setData fills the screen and caches the coach, store, course, expiry and the whole
 * bean. Tapping the book label opens the coach list when no coach is cached; otherwise it fetches
 * the store, shows a time picker and submits the booking. A successful booking or a matching
 * coach-list result reloads the contract.
 */
package com.norreto.employee.modules.customer.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalneto.commonlib.utils.FrescoUtils;
import com.jalneto.commonlib.utils.JumpUtils;
import com.jalneto.commonlib.utils.ToastUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mitebex.logical.ModelService;
import com.mitebex.logical.course.CourseModel;
import com.norreto.employee.R;
import com.norreto.employee.application.ApplicationInfo;
import com.norreto.employee.base.BaseActivity;
import com.norreto.employee.bean.Contans;
import com.norreto.employee.modules.customer.bean.CourseDataBean;
import com.norreto.employee.modules.customer.bean.StoreBean;
import com.norreto.employee.modules.customer.view.AppointTimeFragment;
import com.norreto.employee.netservice.exception.ApiException;
import com.norreto.employee.netservice.subscriber.DefaultHttpSubscriber;
import com.norreto.employee.utils.UserPermissionsUtil;
import com.norreto.employee.view.HeaderToolBarView;
import com.norreto.employee.view.ItemBarView;
import com.norreto.employee.view.ItemRemarkView;

public class CustomerContractDetailActivity extends BaseActivity {
    private static final String TAG = CustomerContractDetailActivity.class.getSimpleName();
    @BindView(R.id.header_view)
    HeaderToolBarView headerView;
    @BindView(R.id.sdv_bg)
    SimpleDraweeView sdvBg;
    @BindView(R.id.tv_course_name)
    TextView tvCourseName;
    @BindView(R.id.tv_course_type)
    TextView tvCourseType;
    @BindView(R.id.tv_appoint)
    TextView tvAppoint;
    @BindView(R.id.item_contract_coach)
    ItemBarView itemContractCoach;
    @BindView(R.id.item_contract_course_num)
    ItemBarView itemContractCourseNum;
    //剩余课次
    @BindView(R.id.item_contract_course_surplus)
    ItemBarView itemContractCourseSurplus;
    @BindView(R.id.item_contract_surplus_day)
    ItemBarView itemContractSurplusDay;

    @BindView(R.id.item_contract_buy_time)
    ItemBarView itemContractBuyTime;
    @BindView(R.id.item_contract_valid_day)
    ItemBarView itemContractValidDay;
    @BindView(R.id.item_contract_sales)
    ItemBarView itemContractSales;
    @BindView(R.id.item_remark)
    ItemRemarkView itemRemark;
    @BindView(R.id.nsv_view)
    NestedScrollView nsvView;
    /**
     * The last loaded contract, set only in setData. It is passed to the coach list and read for
     * the course duration when a time is picked, so it stays null until a load succeeds.
     */
    private CourseDataBean courseData;
    private CourseModel courseModel = ModelService.getModelService().getCourseModel();
    private String memberId;
    private String contractId;
    /**
     * Set by the time picker's callback just before appointCourse reads it.
     */
    private String reservedTime;
    /**
     * Empty or null means the contract names no coach, so a booking tap goes to the coach list
     * instead of the time picker.
     */
    private String coachId;
    /**
     * Contract expiry taken from getExpiredDate and handed to the time picker.
     */
    private long endTime;
    private String courseId;
    private String storeId;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_contract_detail;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        getData();
    }

    @Override
    protected void initView() {
        // Only the contract id comes from the intent, under the extra "id", and it is null if that
        // extra is absent. The member id is read from the app-wide ApplicationInfo instead.
        if (getIntent() != null) {
            memberId = ApplicationInfo.getInstance().memberId;
            contractId = getIntent().getStringExtra("id");
        }
        // Asks the scroll view to bring the coach row into view.
        nsvView.requestChildFocus(itemContractCoach,itemContractCoach);

    }


    @Override
    protected void otherViewClick(View v) {

    }

    /**
     * Back finishes the screen and the book label starts the booking flow; any other id does
     * nothing.
     */
    @OnClick({R.id.iv_back, R.id.tv_appoint})
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_appoint:
                intoAppoint();
                break;

        }
    }

    /**
     * Chooses the booking path by whether the loaded contract names a coach.
     */
    private void intoAppoint() {
        if (!TextUtils.isEmpty(coachId)) {
            showTime();
        } else {
            // no coach assigned yet: pick one first
            Bundle bundle = new Bundle();
            // Sends the whole contract under the key "course" and uses request code 1005, so the
            // coach list can work from it.
            bundle.putSerializable("course", courseData);
            JumpUtils.JumpToForResult(this, CustomerCoachListActivity.class, 1005, bundle);
        }
    }


    /**
     * Shows a loading dialog, then fetches the contract by contractId. On error only a generic
     * toast appears and the screen keeps its old contents; a null bean is ignored. It also runs
     * again after a successful booking and after a coach-list result.
     */
    private void getData() {
        showNetDialog(getResources().getString(R.string.tv_loading_data), 0);
        courseModel.getContractDetail(contractId,
                new DefaultHttpSubscriber<CourseDataBean>() {
                    @Override
                    public void onComplete(CourseDataBean bean, ApiException e) {
                        super.onComplete(bean, e);
                        dismissNetDialog();
                        if (e != null) {
                            ToastUtil.setToast(getResources().getString(R.string.tv_com_error_tip));
                            return;
                        }
                        if (bean != null) {
                            setData(bean);
                        }
                    }
                });
    }

    /**
     * Caches the values the booking flow reads before it fills any views, so a later tap uses the
     * newest contract.
     */
    private void setData(CourseDataBean bean) {
        courseData = bean;
        coachId = bean.getCoachId();
        endTime = bean.getExpiredDate();
        courseId = bean.getCourseId();
        storeId = bean.getStoreId();
        boolean isAppoint = bean.reserve;

        String defaultImage = "http://img.course-images.example/";
        FrescoUtils.loadImageSetFailImg(defaultImage, bean.getProduct().cover, sdvBg, R.mipmap.iv_bg_course_default, false);
        // Badge choice. "person" gets the private badge, and "group" that is not free gets the
        // paid team badge. Every other case gets the free team badge, for example a free "group"
        // or any other type string.
        if (bean.getProduct().getType().equals("person")) {
            tvCourseType.setBackgroundResource(R.mipmap.ic_course_pri);
        } else if (bean.getProduct().getType().equals("group") && !bean.getProduct().isFree()) {
            tvCourseType.setBackgroundResource(R.mipmap.ic_course_team_paid);
        } else {
            tvCourseType.setBackgroundResource(R.mipmap.ic_course_team_free);
        }
        // The book label shows only when the contract allows booking and the user holds the
        // "o-coach-appointment-app" permission. Otherwise it is gone and the styling below is
        // skipped.
        tvAppoint.setVisibility((isAppoint && UserPermissionsUtil.isSamePermission("o-coach-appointment-app")) ? View.VISIBLE : View.GONE);
        if (tvAppoint.getVisibility() == View.VISIBLE) {
            // Status "expending" or "using" gives a green, enabled label with the booking text.
            // Any other status gives a gray bordered, disabled label with the other text, so taps
            // cannot start booking.
            boolean isReserve = bean.getStatus().equals("expending") || bean.getStatus().equals("using");
            tvAppoint.setBackgroundResource(isReserve ? R.drawable.shape_bg_btn_green_4 : R.drawable.shape_bg_btn_border_gray);
            tvAppoint.setTextColor(getResources().getColor(isReserve ? R.color.c_white : R.color.c_btn_com_p));
            tvAppoint.setText(isReserve ? "预约" : "无课");
            tvAppoint.setEnabled(isReserve);
        }
        tvCourseName.setText(bean.getProductName());
        itemContractCoach.setRightTitle(bean.getCoachName());
        // Each count gets its unit suffix appended; for example, quantity 10 shows as "10节".
        itemContractCourseNum.setRightTitle(bean.getQuantity() + "节");
        itemContractCourseSurplus.setRightTitle(bean.getReminds() + "节");//剩余课次
        itemContractSurplusDay.setRightTitle(bean.getRemaindDays() + "天");
        itemContractBuyTime.setRightTitle(bean.getBuyTime());
        itemContractValidDay.setRightTitle(bean.getContractValidTime());
        itemContractSales.setRightTitle(bean.getSalesName());
        itemRemark.setEtRemarkTitle(bean.getRemarks());
    }


    /**
     * Fetches the store for storeId without a loading dialog, and shows nothing on error or a null
     * store. The picker receives the coach, member, expiry, store and course duration, and the
     * time chosen there feeds appointCourse.
     */
    private void showTime() {

        courseModel.getStoreDetail(storeId, new DefaultHttpSubscriber<StoreBean>() {
            @Override
            public void onComplete(StoreBean data, ApiException e) {
                super.onComplete(data, e);
                if (e != null) {
                    return;
                }
                if(data!=null){
                    AppointTimeFragment appointTimeFragment = AppointTimeFragment.getInstance(coachId, memberId, endTime, data, courseData.getProduct().getDuration(), "appoint");
                    appointTimeFragment.setCallBackTime(new AppointTimeFragment.CallBackTime() {
                        @Override
                        public void getAppointTime(String time) {
                            reservedTime = time;
                            appointCourse();
                        }
                    });
                    appointTimeFragment.show(getFragmentManager(), "BottomMenuFragment");
                }

            }
        });

    }


    /**
     * Submits the booking for the cached coach, contract, member and reservedTime, with a loading
     * dialog that closes on any outcome.
     */
    private void appointCourse() {
        showNetDialog(getResources().getString(R.string.tv_loading_data), 0);
        courseModel.submitAppoint(coachId, contractId, memberId, reservedTime, new DefaultHttpSubscriber<Boolean>() {
            @Override
            public void onComplete(Boolean data, ApiException e) {
                super.onComplete(data, e);
                dismissNetDialog();
                if (e != null) {
                    // Six known codes each open a dialog with the same title and button and a
                    // code-specific message. Code 40105 only toasts its own message, and any other
                    // code toasts the generic error.
                    switch (e.getErrorCode()) {

                        case Contans.CodeInt20103:
                            onFailOrError(getResources().getString(R.string.tv_appoint_dialog_title), getResources().getString(R.string.tv_appoint_20103), getResources().getString(R.string.tv_appoint_dialog_ok));
                            break;
                        case Contans.CodeInt10301:
                            onFailOrError(getResources().getString(R.string.tv_appoint_dialog_title), getResources().getString(R.string.tv_appoint_10301), getResources().getString(R.string.tv_appoint_dialog_ok));
                            break;
                        case Contans.CodeInt10304:
                            onFailOrError(getResources().getString(R.string.tv_appoint_dialog_title), getResources().getString(R.string.tv_appoint_10304), getResources().getString(R.string.tv_appoint_dialog_ok));
                            break;
                        case Contans.CodeInt10406:
                            onFailOrError(getResources().getString(R.string.tv_appoint_dialog_title), getResources().getString(R.string.tv_appoint_10406), getResources().getString(R.string.tv_appoint_dialog_ok));
                            break;
                        case Contans.CodeInt40109:
                            onFailOrError(getResources().getString(R.string.tv_appoint_dialog_title), getResources().getString(R.string.tv_appoint_40109), getResources().getString(R.string.tv_appoint_dialog_ok));
                            break;
                        case Contans.CodeInt40108:
                            onFailOrError(getResources().getString(R.string.tv_appoint_dialog_title), getResources().getString(R.string.tv_appoint_40108), getResources().getString(R.string.tv_appoint_dialog_ok));
                            break;

                        case Contans.CodeInt40105:
                            toast(getResources().getString(R.string.tv_appoint_40105));
                            break;
                        default:
                            toast(getResources().getString(R.string.tv_com_error_tip));
                            break;
                    }
                } else {
                    // A false result is handled like an error. A true result shows the success
                    // notice and reloads, so the remaining counts and status refresh.
                    if (data) {//预约成功
                        showSucessful(CustomerContractDetailActivity.this, getResources().getString(R.string.tv_course_appoint_success));
                        getData();
                    } else {
                        toast(getResources().getString(R.string.tv_com_error_tip));
                    }

                }
            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads whenever the returned result code is 1005, whatever the request code was; the
        // returned intent is not read.
        if (resultCode == 1005) {
            getData();
        }
    }
}
