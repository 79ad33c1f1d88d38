/*
 * Shows one team course's details and the members booked into it, both fetched using the id passed
 * in the launching intent's "id" extra. initView reads that id and sets up the member
 * RecyclerView, and initData starts getData, which shows a loading dialog and requests the course
 * detail. When the detail arrives, setData fills the item rows and the header's right button, then
 * starts getTeamMemberList, so the member request always waits for the detail to succeed. Members
 * are appended to a list that the adapter shares, and the back button closes the screen.
 */
package com.norreto.employee.modules.customer.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalneto.commonlib.utils.ToastUtil;
import com.jalneto.commonlib.utils.Utils;
import com.mitebex.logical.ModelService;
import com.mitebex.logical.course.CourseModel;
import com.norreto.employee.R;
import com.norreto.employee.base.BaseActivity;
import com.norreto.employee.modules.customer.adapter.CustomerAppointAdapter;
import com.norreto.employee.modules.customer.bean.CourseDetailBean;
import com.norreto.employee.modules.schedule.bean.BaseMemberBean;
import com.norreto.employee.netservice.exception.ApiException;
import com.norreto.employee.netservice.subscriber.DefaultHttpSubscriber;
import com.norreto.employee.utils.UserPermissionsUtil;
import com.norreto.employee.view.FloatingItemDecoration;
import com.norreto.employee.view.HeaderToolBarView;
import com.norreto.employee.view.ItemBarView;
import com.norreto.employee.view.ItemNoDataView;

import java.util.ArrayList;
import java.util.List;

public class MineAppointTeamDetailActivity extends BaseActivity {
    private static final String TAG = MineAppointTeamDetailActivity.class.getSimpleName();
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
    @BindView(R.id.item_course_max_no)
    ItemBarView itemCourseMaxNo;
    @BindView(R.id.item_course_min_no)
    ItemBarView itemCourseMinNo;
    @BindView(R.id.item_course_no)
    ItemBarView itemCourseNo;
    @BindView(R.id.rv_member_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.nsv_view)
    NestedScrollView nsvView;
    @BindView(R.id.tv_course)
    TextView tvCourse;
    @BindView(R.id.tv_member)
    TextView tvMember;
    private ItemNoDataView adapterEmptyView;
    /**
     * The adapter receives this list at construction and again through setNewData, and
     * getTeamMemberList appends to it, so it grows with every member response that is not null.
     */
    private List<BaseMemberBean> mDatasList = new ArrayList<>();
    private CustomerAppointAdapter customerAppointAdapter;
    /**
     * Obtained once from ModelService when the field is initialised and used for both the detail
     * request and the member request.
     */
    private CourseModel courseModel = ModelService.getModelService().getCourseModel();
    /**
     * Read from the intent in initView and passed unchanged to both requests, which also get null
     * if the extra is absent.
     */
    private String id;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_course_team_detail;
    }

    @Override
    protected void initView() {
        // Asks the scroll view to bring tvCourse into view, so the screen opens at the course
        // section rather than at a later child.
        nsvView.requestChildFocus(tvCourse, tvCourse);
        id = getIntent().getStringExtra("id");
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        FloatingItemDecoration dividers = new FloatingItemDecoration(this,
                this.getResources().getColor(R.color.c_f4), Utils.getScreenWidth(this), 1);
        mRecyclerView.addItemDecoration(dividers);
        mRecyclerView.setHasFixedSize(true);
        // The list sits inside nsvView, so turning off its own nested scrolling leaves all
        // scrolling to the outer NestedScrollView.
        mRecyclerView.setNestedScrollingEnabled(false);
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        itemAnimator.setSupportsChangeAnimations(true);
        mRecyclerView.setItemAnimator(itemAnimator);
        // The adapter and the activity share mDatasList, so changes made through either one are
        // seen by both.
        customerAppointAdapter = new CustomerAppointAdapter(mDatasList, this);
        mRecyclerView.setAdapter(customerAppointAdapter);
        customerAppointAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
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
    @OnClick({R.id.iv_back, R.id.tv_title_right})
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    protected void otherViewClick(View view) {

    }

    private void getData() {
        // The dialog is dismissed in onComplete before the error and null checks, so it closes on
        // both failure and success.
        showNetDialog(getResources().getString(R.string.tv_loading_data), 0);
        courseModel.getTeamCourseDetail(id, new DefaultHttpSubscriber<CourseDetailBean>() {
            @Override
            public void onComplete(CourseDetailBean data, ApiException error) {
                super.onComplete(data, error);
                dismissNetDialog();
                // On failure a generic error toast is shown and the method returns, so the rows
                // stay empty and no member request is made.
                if (error != null) {
                    ToastUtil.setToast(getResources().getString(R.string.tv_com_error_tip));
                    return;
                }
                // A null result with no error leaves the screen unchanged and also skips the
                // member request.
                if (data != null) {
                    setData(data);
                }
            }
        });
    }


    private void setData(CourseDetailBean courseDetailBean) {
        // The right header button is visible only when the user has the "o-coach-edit-app"
        // permission and the course reports isCancelable() as true. If either check is false, the
        // button is hidden.
        headerView.setRightVisible(UserPermissionsUtil.isSamePermission("o-coach-edit-app") && courseDetailBean.isCancelable());
        itemCourseCoach.setRightTitle(courseDetailBean.getCoachName());
        itemCourseClassTime.setRightTitle(courseDetailBean.getStartTime());
        itemCourseName.setRightTitle(courseDetailBean.geCourseName());
        itemCourseStatus.setRightTitle(courseDetailBean.getTeamStatus());
        itemCourseMaxNo.setRightTitle(courseDetailBean.getMaxPerson());
        itemCourseMinNo.setRightTitle(courseDetailBean.getMinPerson());
        itemCourseNo.setRightTitle(courseDetailBean.getReservedPerson());
        // Chained here so that members are loaded only after a non-null course detail has been
        // shown.
        getTeamMemberList();
    }

    private void getTeamMemberList() {
        courseModel.getTeamMemberList(id, new DefaultHttpSubscriber<List<BaseMemberBean>>() {
            @Override
            public void onComplete(List<BaseMemberBean> members, ApiException error) {
                super.onComplete(members, error);
                // Failures are dropped silently here, with no toast and no dialog to dismiss.
                if (error != null) {
                    return;
                }
                if (members != null) {
                    mDatasList.addAll(members);
                    // For example, three returned members make the size 3 and reveal the heading.
                    // An empty response leaves the heading's visibility as it was.
                    if (mDatasList.size() > 0) {
                        tvMember.setVisibility(View.VISIBLE);
                    }
                    customerAppointAdapter.setNewData(mDatasList);
                }
            }
        });
    }

    /**
     * Creates the empty view on first use, when the adapter has none yet, then fills in its icon
     * and message, attaches it, and refreshes the adapter.
     */
    private void setEmptyView(int icon, String message) {
        if (customerAppointAdapter.getEmptyView() == null) {
            getEmptyView();
        }
        adapterEmptyView.setEmptyView(icon, message, 1, true);
        customerAppointAdapter.setEmptyView(adapterEmptyView);
        customerAppointAdapter.notifyDataSetChanged();
    }

    /**
     * Builds a fresh ItemNoDataView and stores it in adapterEmptyView; the listener on its title
     * does nothing when clicked.
     */
    private void getEmptyView() {
        adapterEmptyView = new ItemNoDataView(this);
        adapterEmptyView.getTvTitle().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }


}
