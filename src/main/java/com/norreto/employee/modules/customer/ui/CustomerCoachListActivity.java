/*
 * Books a session on a purchased course: the user confirms or picks a coach, chooses a time, and
 * the appointment is submitted. initView reads the CourseDataBean from the "course" extra,
 * initList builds the list with a course summary header, and initData either shows the course's
 * preset coach and opens the time picker at once or loads the associated coaches and preselects
 * the first. Both the Next button and the preset path call showTime, which fetches the store
 * before opening AppointTimeFragment, whose time callback runs appointCourse. coachId is the state
 * shared by the picker and the submission.
 */
package com.norreto.employee.modules.customer.ui;

import android.text.TextUtils;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalneto.commonlib.utils.DensityUtils;
import com.mitebex.logical.ModelService;
import com.mitebex.logical.course.CourseModel;
import com.norreto.employee.R;
import com.norreto.employee.application.ApplicationInfo;
import com.norreto.employee.base.BaseActivity;
import com.norreto.employee.bean.Contans;
import com.norreto.employee.modules.customer.adapter.CustomerCoachAdapter;
import com.norreto.employee.modules.customer.bean.CourseDataBean;
import com.norreto.employee.modules.customer.bean.StoreBean;
import com.norreto.employee.modules.customer.view.AppointTimeFragment;
import com.norreto.employee.modules.schedule.bean.CoachBean;
import com.norreto.employee.netservice.exception.ApiException;
import com.norreto.employee.netservice.subscriber.DefaultHttpSubscriber;
import com.norreto.employee.view.HeaderToolBarView;

import java.util.ArrayList;
import java.util.List;

public class CustomerCoachListActivity extends BaseActivity {
    private static final String TAG = "CustomerCoachListActivity";
    @BindView(R.id.header_view)
    HeaderToolBarView headerView;

    @BindView(R.id.rv_coach)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_ok)
    Button btnOk;

    private CustomerCoachAdapter customerCoachAdapter;
    private List<CoachBean> mDataList = new ArrayList<>();
    /**
     * Selection state handed to the adapter, keyed by the hash code of the coach id; a click
     * clears it first, so after any click it holds one coach.
     */
    private SparseBooleanArray sparseBooleanArray = new SparseBooleanArray();
    private CoachBean selectedCoach;
    /**
     * Coach id sent to the time picker and to submitAppoint; it stays null until a coach is
     * preset, loaded or clicked.
     */
    private String coachId;

    private LinearLayoutManager manager;
    private String type;
    private CourseDataBean courseData;
    private String memberId;
    /**
     * Contract expiry taken from the course, passed to AppointTimeFragment.getInstance as its
     * endTime argument.
     */
    private long endTime;
    private CourseModel courseModel = ModelService.getModelService().getCourseModel();
    /**
     * Time string from the picker callback, written just before appointCourse reads it.
     */
    private String reservedTime;
    private String contractId;
    private String storeId;
    private String courseId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_select_coach;
    }

    @Override
    protected void initView() {
        if (getIntent() != null) {
            // The intent must carry the "course" extra with a store: this line and later code
            // dereference courseData and its store directly.
            courseData = (CourseDataBean) getIntent().getSerializableExtra("course");
            courseId = courseData.getCourseId();
            // The member comes from the app-wide ApplicationInfo singleton, not from the intent,
            // so it must be set before this page opens.
            memberId = ApplicationInfo.getInstance().memberId;
            endTime = courseData.getExpiredDate();
            storeId = courseData.getStore().getId();
            Log.e(TAG, "initView: --storeId-->"+storeId);
            // The course bean's own id is the contract id given to submitAppoint, while courseId
            // is used to look up coaches.
            contractId = courseData.getId();
        }
        btnOk.setText(getResources().getString(R.string.customer_btn_next));
        // initList runs after the intent values are read because the header built inside it shows
        // courseData fields.
        initList();

    }

    private void initList() {
        manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        DefaultItemAnimator animator = new DefaultItemAnimator();
        animator.setSupportsChangeAnimations(true);
        mRecyclerView.setItemAnimator(animator);
        // The adapter gets the same mDataList instance that the click handler indexes into, so
        // later additions show up in both.
        customerCoachAdapter = new CustomerCoachAdapter(mDataList, type);
        setHeaderView();
        mRecyclerView.setAdapter(customerCoachAdapter);
        customerCoachAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Log.e(TAG, "onItemClick:--position--> " + position);

                selectedCoach = mDataList.get(position);
                // Clearing before put keeps the selection single: tapping coach B after coach A
                // leaves only B's hash key, and the adapter redraws from that.
                sparseBooleanArray.clear();
                sparseBooleanArray.put(selectedCoach.getId().hashCode(), true);
                customerCoachAdapter.setSparseBooleanArray(sparseBooleanArray);
                coachId = selectedCoach.id;
                // The array holds exactly one entry here, so this always enables the Next button.
                btnOk.setEnabled(sparseBooleanArray.size() > 0);
            }
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // A course already tied to a coach skips the choice: the list shows only that coach, it is
        // preselected, and showTime opens the picker without waiting for the Next button.
        if (courseData.getCoach() != null && !TextUtils.isEmpty(courseData.getCoach().id)) {
            selectedCoach = courseData.getCoach();
            mDataList.add(courseData.getCoach());
            customerCoachAdapter.setNewData(mDataList);

            sparseBooleanArray.put(courseData.getCoach().getId().hashCode(), true);
            customerCoachAdapter.setSparseBooleanArray(sparseBooleanArray);
            coachId = selectedCoach.id;
            btnOk.setEnabled(sparseBooleanArray.size() > 0);
            showTime();
        } else {
            getCoachList();
        }
    }

    private void getCoachList() {
        courseModel.getAssociatedCoach(courseId, new DefaultHttpSubscriber<List<CoachBean>>(){
            @Override
            public void onComplete(List<CoachBean> coachBeans, ApiException e) {
                super.onComplete(coachBeans, e);
                // On a failed request only a toast appears; the list stays empty and coachId stays
                // null.
                if (e != null) {
                    toast(getResources().getString(R.string.tv_com_error_tip));

                    return;
                }
                if (coachBeans != null) {
                    mDataList.addAll(coachBeans);
                    // An empty result returns before any preselection, so the button state and
                    // coachId are left untouched.
                    if (mDataList == null || mDataList.size() <= 0) {

                        return;
                    }
                    customerCoachAdapter.setNewData(mDataList);

                    // The first coach becomes the default choice; for results [C1, C2], C1 is
                    // selected until the user taps C2.
                    sparseBooleanArray.put(mDataList.get(0).getId().hashCode(), true);
                    customerCoachAdapter.setSparseBooleanArray(sparseBooleanArray);
                    coachId = mDataList.get(0).getId();

                    btnOk.setEnabled(sparseBooleanArray.size() > 0);
                }


            }
        });
    }

    private void setHeaderView() {
        // The header is added only once; a call with a header layout already present changes
        // nothing.
        if (customerCoachAdapter.getHeaderLayout() ==null) {
            customerCoachAdapter.addHeaderView(getHeaderView(), 0);

            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
            // Leaves 15 dp below the header, converted to pixels for the current screen density.
            params.setMargins(0, 0, 0, DensityUtils.dp2px(this, 15.0f));
            customerCoachAdapter.getHeaderLayout().setLayoutParams(params);
        }


    }

    private View getHeaderView() {
        // Inflated against the RecyclerView for its layout params but not attached, because the
        // adapter adds it as a header.
        View view = LayoutInflater.from(this).inflate(R.layout.item_customer_course_header, mRecyclerView, false);
        TextView tvStartTop = view.findViewById(R.id.tv_start_top);
        TextView tvStartBottom = view.findViewById(R.id.tv_start_bottom);
        TextView tvEndTop = view.findViewById(R.id.tv_end_top);
        TextView tvRightBottom = view.findViewById(R.id.tv_right_bottom);
        // The top row shows the course name and total price, the bottom row the values of
        // getAvalidTime and getRemindsNum, all straight from courseData.
        tvStartTop.setText(courseData.getCourseName());
        tvEndTop.setText(courseData.getAllPrice());
        tvStartBottom.setText(courseData.getAvalidTime());
        tvRightBottom.setText(courseData.getRemindsNum());
        return view;
    }

    @Override
    protected void otherViewClick(View v) {
    }

    @Override
    public void onPause() {
        super.onPause();

    }


    /**
     * ButterKnife routes both the back icon and the Next button here; Next opens the time picker
     * for the current coachId.
     */
    @OnClick({R.id.iv_back, R.id.btn_ok})
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.btn_ok) {
            showTime();
        }
    }

    private void showTime() {
        // The store is fetched first because the picker needs the StoreBean; a failed request
        // returns without any message, and a null store opens nothing.
        courseModel.getStoreDetail(storeId, new DefaultHttpSubscriber<StoreBean>() {
            @Override
            public void onComplete(StoreBean storeBean, ApiException e) {
                super.onComplete(storeBean, e);
                if (e != null) {
                    return;
                }
                if (storeBean != null){
                    // The picker gets the coach, member, contract expiry, store and the product's
                    // duration, in "appoint" mode.
                    AppointTimeFragment appointTimeFragment = AppointTimeFragment
                            .getInstance(coachId, memberId, endTime,
                                    storeBean, courseData.getProduct().getDuration(), "appoint");
                    // Choosing a time stores it and immediately submits the booking.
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

    private void appointCourse() {
        // The loading dialog is dismissed at the top of the callback, so it closes on success and
        // on every error.
        showNetDialog(getResources().getString(R.string.tv_loading_data), 0);
        courseModel.submitAppoint(coachId, contractId, memberId, reservedTime, new DefaultHttpSubscriber<Boolean>() {
            @Override
            public void onComplete(Boolean aBoolean, ApiException e) {
                super.onComplete(aBoolean, e);
                dismissNetDialog();
                if (e != null) {
                    // Seven known error codes get a specific message, six in a titled dialog with
                    // one button and CodeInt40105 as a toast; any other code gets the generic
                    // error toast.
                    switch (e.getErrorCode()) {
                        case Contans.CodeInt10301:
                            onFailOrError(getResources().getString(R.string.tv_appoint_dialog_title)
                                    , getResources().getString(R.string.tv_appoint_10301)
                                    , getResources().getString(R.string.tv_appoint_dialog_ok));
                            break;
                        case Contans.CodeInt10304:
                            onFailOrError(getResources().getString(R.string.tv_appoint_dialog_title)
                                    , getResources().getString(R.string.tv_appoint_10304)
                                    , getResources().getString(R.string.tv_appoint_dialog_ok));
                            break;
                        case Contans.CodeInt10406:
                            onFailOrError(getResources().getString(R.string.tv_appoint_dialog_title)
                                    , getResources().getString(R.string.tv_appoint_10406)
                                    , getResources().getString(R.string.tv_appoint_dialog_ok));
                            break;
                        case Contans.CodeInt20103:
                            onFailOrError(getResources().getString(R.string.tv_appoint_dialog_title)
                                    , getResources().getString(R.string.tv_appoint_20103)
                                    , getResources().getString(R.string.tv_appoint_dialog_ok));
                            break;
                        case Contans.CodeInt40105:
                            toast(getResources().getString(R.string.tv_appoint_40105));
                            break;
                        case Contans.CodeInt40108:
                            onFailOrError(getResources().getString(R.string.tv_appoint_dialog_title)
                                    , getResources().getString(R.string.tv_appoint_40108)
                                    , getResources().getString(R.string.tv_appoint_dialog_ok));
                            break;
                        case Contans.CodeInt40109:
                            onFailOrError(getResources().getString(R.string.tv_appoint_dialog_title)
                                    , getResources().getString(R.string.tv_appoint_40109)
                                    , getResources().getString(R.string.tv_appoint_dialog_ok));
                            break;
                        default:

                            toast(getResources().getString(R.string.tv_com_error_tip));
                            break;
                    }

                    return;
                }
                // A true result shows the success message, sets result code 1005 for the caller
                // and then calls onFinishPageDelayed; false is handled like an unknown error.
                if (aBoolean) {
                    showSucessful(CustomerCoachListActivity.this, getResources().getString(R.string.tv_course_appoint_success));
                    setResult(1005);
                    onFinishPageDelayed();
                } else {
                    toast(getResources().getString(R.string.tv_com_error_tip));
                }
            }
        });
    }

}
