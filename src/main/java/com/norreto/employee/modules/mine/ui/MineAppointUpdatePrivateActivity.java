/*
 * Edits an existing private-course reservation. initView fills the rows from Intent extras. The
 * coach and class-time rows open pickers that overwrite coachId and reservedTime. The title-bar
 * action sends those fields, plus the typed remark, to courseModel.updateReserved. The coach
 * choices in mData come either from the coach on the passed contract or, when there is none, from
 * a server lookup by courseId. The class-time picker needs the store record to be fetched first,
 * and a successful update sets a result code before the page closes.
 */
package com.norreto.employee.modules.mine.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitebex.logical.ModelService;
import com.mitebex.logical.course.CourseModel;
import com.norreto.employee.R;
import com.norreto.employee.base.BaseActivity;
import com.norreto.employee.bean.Contans;
import com.norreto.employee.modules.customer.bean.ContractBean;
import com.norreto.employee.modules.customer.bean.StoreBean;
import com.norreto.employee.modules.customer.ui.CustomerSearchActivity;
import com.norreto.employee.modules.customer.view.AppointTimeFragment;
import com.norreto.employee.modules.schedule.bean.CoachBean;
import com.norreto.employee.netservice.DataCenter;
import com.norreto.employee.netservice.exception.ApiException;
import com.norreto.employee.netservice.requstparams.RequestParams;
import com.norreto.employee.netservice.subscriber.DefaultHttpSubscriber;
import com.norreto.employee.view.HeaderToolBarView;
import com.norreto.employee.view.ItemBarView;
import com.norreto.employee.view.ItemRemarkView;
import com.norreto.employee.view.loopview.DataPickerDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 修改私课预约
 */
public class MineAppointUpdatePrivateActivity extends BaseActivity {
    private static final String TAG = CustomerSearchActivity.class.getSimpleName();
    @BindView(R.id.header_view)
    HeaderToolBarView headerView;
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
    /**
     * These fields hold the reservation being edited. coachId and reservedTime change when a
     * picker returns, and remark is re-read from its view on submit.
     */
    private String coachId;
    private String coachName;
    private String status;
    private String remark;
    private String reservedTime;
    private String reserveId;
    private String courseName;
    private String courseId;
    private String memberId;
    /**
     * endTime and duration fall back to 0 when their extras are absent, and both go unchanged to
     * the time picker.
     */
    private long endTime;
    private String storeId;
    private int duration;
    private ContractBean contractBean;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected void initView() {
        // Every field is read from the launching Intent, and any String extra that was not passed
        // stays null. Note that the store id is read under the key "store".
        coachId = getIntent().getStringExtra("coachId");
        coachName = getIntent().getStringExtra("coachName");
        status = getIntent().getStringExtra("status");
        remark = getIntent().getStringExtra("remark");
        reservedTime = getIntent().getStringExtra("reservedTime");
        reserveId = getIntent().getStringExtra("reserveId");
        courseName = getIntent().getStringExtra("courseName");
        courseId = getIntent().getStringExtra("courseId");
        memberId = getIntent().getStringExtra("memberId");
        endTime = getIntent().getLongExtra("endTime", 0l);
        storeId = getIntent().getStringExtra("store");
        duration = getIntent().getIntExtra("duration", 0);
        // contractBean is null when no "contract" extra is passed, and its coach may be null too.
        contractBean = (ContractBean) getIntent().getSerializableExtra("contract");

        itemCourseCoach.setRightTitle(coachName);
        itemCourseStatus.setRightTitle(status);
        // The remark is set only when it is non-empty, so a missing remark leaves the view's own
        // default content.
        if (!TextUtils.isEmpty(remark)) {
            itemRemark.setEtRemarkTitle(remark);
        }
        itemCourseClassTime.setRightTitle(reservedTime);
        itemCourseName.setRightTitle(courseName);
        // With a contract coach, mData holds just that one coach and no lookup is made, so the
        // picker offers only that coach. The coach row's enabled state and arrow are then left as
        // the layout sets them.
        if (null != contractBean && null != contractBean.getCoach() && !TextUtils.isEmpty(contractBean.getCoach().getId())) {//默认教练
            mData.add(contractBean.getCoach());
        } else {//获取可关联的教练列表
            getAssociateCoach();
        }

    }

    /**
     * Loads the coaches tied to courseId and appends them to mData. On an error it only shows a
     * toast, which leaves mData empty and the row unchanged.
     */
    private void getAssociateCoach() {
        DataCenter.getInstance().getCourseService().getAssociatedCoach(RequestParams.getCoachList(courseId)).subscribe(new DefaultHttpSubscriber<List<CoachBean>>() {
            @Override
            public void onComplete(List<CoachBean> entity, ApiException e) {
                super.onComplete(entity, e);
                if (null != e) {
                    toast(getResources().getString(R.string.tv_com_error_tip));
                    return;
                }
                if (null != entity) {
                    mData.addAll(entity);
                    // An empty list disables the row, passes -1 instead of the arrow icon, and
                    // shows the hint text in the hint color instead of coachName. For example, 0
                    // coaches gives a disabled row titled with the hint.
                    boolean isEnable = mData.size() > 0;
                    itemCourseCoach.setEnabled(isEnable);
                    itemCourseCoach.setTvRightDrawableVisibile(isEnable ? R.mipmap.ic_more_into : -1);
                    itemCourseCoach.setRightTitle(isEnable ? coachName : "请选择", getResources().getColor(isEnable ? R.color.c_item_right : R.color.c_et_hint));
                }
            }
        });
    }

    /**
     * Coach options for the picker, kept in the same order as the names it shows, so a picked
     * position indexes straight back into this list.
     */
    private List<CoachBean> mData = new ArrayList<>();
    private CourseModel courseModel = ModelService.getModelService().getCourseModel();

    @Override
    protected void initListener() {


    }

    /**
     * These four ids are bound to this method by the binding class, which wraps each click in a
     * debouncing listener.
     */
    @OnClick({R.id.item_course_class_time, R.id.item_course_coach, R.id.iv_back, R.id.tv_title_right})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_course_class_time://选择上课时间
                showTime();
                break;
            case R.id.item_course_coach://预约老师
                showChooseDialog();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_title_right://修改课程

                updateReserved();
                break;
        }
    }

    /**
     * 选择上课时段
     */
    private void showTime() {


        // The time picker needs the store record, so it is fetched first. If that request fails,
        // nothing opens and no message is shown.
        courseModel.getStoreDetail(storeId, new DefaultHttpSubscriber<StoreBean>() {
            @Override
            public void onComplete(StoreBean entity, ApiException e) {
                super.onComplete(entity, e);
                if (null != e) {
                    return;
                }
                if (null != entity) {
                    // The picker runs in update mode with the coachId current at the time of the
                    // tap, so a coach picked earlier is the one passed here.
                    AppointTimeFragment fragment = AppointTimeFragment.getInstance(coachId, memberId, endTime, entity, duration, "update");
                    fragment.setCallBackTime(new AppointTimeFragment.CallBackTime() {
                        @Override
                        public void getAppointTime(String time) {
                            // The chosen time is only stored and shown here. It reaches the server
                            // when the update is submitted.
                            reservedTime = time;
                            itemCourseClassTime.setRightTitle(reservedTime);
                        }
                    });
                    fragment.show(getFragmentManager(), "BottomMenuFragment");
                }
            }
        });

    }


    /**
     * 展示选择教练的面板
     */
    private void showChooseDialog() {
        // Names are built in mData order, so a dialog position maps to the same index in mData.
        List<String> list = new ArrayList<>();
        for (CoachBean bean : mData) {
            list.add(bean.getName());
        }

        // The dialog preselects the first entry. When mData is empty it is given an empty list.
        DataPickerDialog dialog = new DataPickerDialog.Builder(this)
                //设置数据源
                .setData(list)
                //设置默认选中项
                .setSelection(0)
                //监听选择点击事件及返回结果
                .setOnDataSelectedListener(new DataPickerDialog.OnDataSelectedListener() {
                    @Override
                    public void onDataSelected(String name, int position) {
                        Log.e(TAG, "onDataSelected: -->" + name + ",position-->" + position);
                        // name holds the picked coach name. An empty name leaves both the title
                        // and coachId unchanged.
                        if (!TextUtils.isEmpty(name)) {
                            itemCourseCoach.setRightTitle(name);
                            // The id comes from mData at the same position, and that id is what
                            // updateReserved later sends.
                            coachId = mData.get(position).getId();
                        }

                    }

                    @Override
                    public void onCancel() {

                    }
                })
                //生成Dialog
                .create();
        dialog.show();
    }

    /**
     * 修改私课
     */
    private void updateReserved() {
        // The remark is taken from the view at submit time, so any edits typed after opening the
        // page are included.
        remark = itemRemark.getEtContent();

        // A loading dialog covers the request. It is closed first in the callback, so every
        // outcome below runs with it dismissed.
        showNetDialog(getResources().getString(R.string.tv_loading_data), 0);
        // Sends the current coachId, remark, reservedTime and reserveId. Fields the user did not
        // touch keep the values read from the Intent.
        courseModel.updateReserved(coachId, remark, reservedTime, reserveId, new DefaultHttpSubscriber<Boolean>() {
            @Override
            public void onComplete(Boolean entity, ApiException e) {
                super.onComplete(entity, e);
                dismissNetDialog();
                if (null != e) {
                    int errorCode = e.getErrorCode();
                    // Each listed error code shows its own message, mostly in a dialog with a
                    // shared title and confirm text. Contans.CodeInt40105 only shows a toast, and
                    // any other code shows the generic error toast.
                    switch (errorCode) {
                        case Contans.CodeInt10301:
                            onFailOrError(getResources().getString(R.string.tv_appoint_dialog_title), getResources().getString(R.string.tv_appoint_10301), getResources().getString(R.string.tv_appoint_dialog_ok));
                            break;
                        case Contans.CodeInt10304:
                            onFailOrError(getResources().getString(R.string.tv_appoint_dialog_title), getResources().getString(R.string.tv_appoint_10304), getResources().getString(R.string.tv_appoint_dialog_ok));
                            break;
                        case Contans.CodeInt10406:
                            onFailOrError(getResources().getString(R.string.tv_appoint_dialog_title), getResources().getString(R.string.tv_appoint_10406), getResources().getString(R.string.tv_appoint_dialog_ok));
                            break;
                        case Contans.CodeInt20103:
                            onFailOrError(getResources().getString(R.string.tv_appoint_dialog_title), getResources().getString(R.string.tv_appoint_20103), getResources().getString(R.string.tv_appoint_dialog_ok));
                            break;
                        case Contans.CodeInt40105:
                            toast(getResources().getString(R.string.tv_appoint_40105));
                            break;
                        case Contans.CodeInt40108:
                            onFailOrError(getResources().getString(R.string.tv_appoint_dialog_title), getResources().getString(R.string.tv_appoint_40108), getResources().getString(R.string.tv_appoint_dialog_ok));
                            break;
                        case Contans.CodeInt40109:
                            onFailOrError(getResources().getString(R.string.tv_appoint_dialog_title), getResources().getString(R.string.tv_appoint_40109), getResources().getString(R.string.tv_appoint_dialog_ok));
                            break;
                        default:
                            toast(getResources().getString(R.string.tv_com_error_tip));
                            break;
                    }
                    // After any error, the success handling below is skipped.
                    return;
                }


                // Boolean.TRUE.equals treats a null result like false, so both end in the generic
                // error toast.
                if (Boolean.TRUE.equals(entity)) {
                    showSucessful(MineAppointUpdatePrivateActivity.this, getResources().getString(R.string.tv_course_update_success));
                    // The result code is set before the delayed finish, so the caller receives it
                    // when this page closes.
                    setResult(Contans.CourseDetailCode);
                    onFinishPageDelayed();
                } else {
                    toast(getResources().getString(R.string.tv_com_error_tip));
                }

            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_update_course_pri;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void otherViewClick(View view) {

    }
}
