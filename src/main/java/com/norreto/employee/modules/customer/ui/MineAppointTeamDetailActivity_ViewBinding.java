/*
 * Connects the activity's view fields and click handlers to the views found by resource id, then
 * releases them again. The two-argument constructor searches source, assigns each field, and sends
 * clicks on iv_back and tv_title_right to target.onClick through a debouncing listener. The
 * one-argument constructor passes the window's decor view as source. unbind clears target first,
 * so a second call throws. It then nulls every field and removes both listeners.
 */
package com.norreto.employee.modules.customer.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norreto.employee.R;
import com.norreto.employee.view.HeaderToolBarView;
import com.norreto.employee.view.ItemBarView;

public class MineAppointTeamDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind. A null value afterwards marks the bindings as cleared.
     */
    private MineAppointTeamDetailActivity target;

    /**
     * Both clickable views are kept so that unbind can remove their listeners after the target
     * fields are gone.
     */
    private View viewIvBack;
    private View viewTvTitleRight;

    @UiThread
    public MineAppointTeamDetailActivity_ViewBinding(MineAppointTeamDetailActivity target) {
        // Using the decor view as source means the whole window's view tree is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineAppointTeamDetailActivity_ViewBinding(final MineAppointTeamDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type. The
        // quoted text names the field in that error message.
        target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderToolBarView.class);
        target.itemCourseCoach = Utils.findRequiredViewAsType(source, R.id.item_course_coach, "field 'itemCourseCoach'", ItemBarView.class);
        target.itemCourseClassTime = Utils.findRequiredViewAsType(source, R.id.item_course_class_time, "field 'itemCourseClassTime'", ItemBarView.class);
        target.itemCourseName = Utils.findRequiredViewAsType(source, R.id.item_course_name, "field 'itemCourseName'", ItemBarView.class);
        target.itemCourseStatus = Utils.findRequiredViewAsType(source, R.id.item_course_status, "field 'itemCourseStatus'", ItemBarView.class);
        target.itemCourseMaxNo = Utils.findRequiredViewAsType(source, R.id.item_course_max_no, "field 'itemCourseMaxNo'", ItemBarView.class);
        target.itemCourseMinNo = Utils.findRequiredViewAsType(source, R.id.item_course_min_no, "field 'itemCourseMinNo'", ItemBarView.class);
        target.itemCourseNo = Utils.findRequiredViewAsType(source, R.id.item_course_no, "field 'itemCourseNo'", ItemBarView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_member_list, "field 'mRecyclerView'", RecyclerView.class);
        target.nsvView = Utils.findRequiredViewAsType(source, R.id.nsv_view, "field 'nsvView'", NestedScrollView.class);
        target.tvCourse = Utils.findRequiredViewAsType(source, R.id.tv_course, "field 'tvCourse'", TextView.class);
        target.tvMember = Utils.findRequiredViewAsType(source, R.id.tv_member, "field 'tvMember'", TextView.class);
        // The local variable view is reused for both click targets, and each one is saved in its
        // own field before the next lookup.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        viewIvBack = view;
        // DebouncingOnClickListener ignores a click that arrives too soon after the previous one
        // and passes the others on to doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_title_right, "method 'onClick'");
        viewTvTitleRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MineAppointTeamDetailActivity target = this.target;
        // Checking target before doing any other work makes a repeated unbind fail immediately
        // instead of nulling fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerView = null;
        target.itemCourseCoach = null;
        target.itemCourseClassTime = null;
        target.itemCourseName = null;
        target.itemCourseStatus = null;
        target.itemCourseMaxNo = null;
        target.itemCourseMinNo = null;
        target.itemCourseNo = null;
        target.mRecyclerView = null;
        target.nsvView = null;
        target.tvCourse = null;
        target.tvMember = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // into the activity.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewTvTitleRight.setOnClickListener(null);
        viewTvTitleRight = null;
    }
}
