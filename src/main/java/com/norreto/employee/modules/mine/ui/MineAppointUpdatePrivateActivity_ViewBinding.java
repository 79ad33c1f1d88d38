/*
 * Connects the activity's fields and click handling to its layout. The constructor looks up each
 * view by id and stores it in the target's fields. It also routes clicks on the coach row, the
 * class-time row, the back button and the title-bar action to the target's onClick. It keeps its
 * own references to those four clickable views so that unbind can detach their listeners, and
 * unbind may be called only once.
 */
package com.norreto.employee.modules.mine.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norreto.employee.R;
import com.norreto.employee.view.HeaderToolBarView;
import com.norreto.employee.view.ItemBarView;
import com.norreto.employee.view.ItemRemarkView;

public class MineAppointUpdatePrivateActivity_ViewBinding implements Unbinder {
  private MineAppointUpdatePrivateActivity target;

  private View coachView;
  private View classTimeView;
  private View backView;
  private View titleRightView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * before binding.
   */
  @UiThread
  public MineAppointUpdatePrivateActivity_ViewBinding(MineAppointUpdatePrivateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineAppointUpdatePrivateActivity_ViewBinding(final MineAppointUpdatePrivateActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when the id is missing from the
    // layout or the view is not of the expected type.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderToolBarView.class);
    view = Utils.findRequiredView(source, R.id.item_course_coach, "field 'itemCourseCoach' and method 'onClick'");
    target.itemCourseCoach = Utils.castView(view, R.id.item_course_coach, "field 'itemCourseCoach'", ItemBarView.class);
    coachView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
    // pending, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_course_class_time, "field 'itemCourseClassTime' and method 'onClick'");
    target.itemCourseClassTime = Utils.castView(view, R.id.item_course_class_time, "field 'itemCourseClassTime'", ItemBarView.class);
    classTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.itemCourseName = Utils.findRequiredViewAsType(source, R.id.item_course_name, "field 'itemCourseName'", ItemBarView.class);
    target.itemCourseStatus = Utils.findRequiredViewAsType(source, R.id.item_course_status, "field 'itemCourseStatus'", ItemBarView.class);
    target.itemRemark = Utils.findRequiredViewAsType(source, R.id.item_remark, "field 'itemRemark'", ItemRemarkView.class);
    // The back button and the title action have no field on the target, so only their listeners
    // are set.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_right, "method 'onClick'");
    titleRightView = view;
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
    MineAppointUpdatePrivateActivity target = this.target;
    // A second unbind throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.itemCourseCoach = null;
    target.itemCourseClassTime = null;
    target.itemCourseName = null;
    target.itemCourseStatus = null;
    target.itemRemark = null;

    // The listeners are removed so that these views no longer reference the activity once it is
    // unbound.
    coachView.setOnClickListener(null);
    coachView = null;
    classTimeView.setOnClickListener(null);
    classTimeView = null;
    backView.setOnClickListener(null);
    backView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
  }
}
