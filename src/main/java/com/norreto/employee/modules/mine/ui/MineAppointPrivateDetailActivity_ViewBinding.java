/*
 * Connects MineAppointPrivateDetailActivity's annotated fields and click handler to views in its
 * layout, and undoes that on unbind. The constructor looks up each view by id and casts it to the
 * field's type. It puts a DebouncingOnClickListener on the four click targets, and each listener
 * forwards to the activity's onClick. It keeps the activity and the four clicked views so unbind
 * can null the fields and detach the listeners.
 */
package com.norreto.employee.modules.mine.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norreto.employee.R;
import com.norreto.employee.view.HeaderToolBarView;
import com.norreto.employee.view.ItemBarView;
import com.norreto.employee.view.ItemListUserInfoView;
import com.norreto.employee.view.ItemRemarkView;

public class MineAppointPrivateDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set for the life of the binding; null marks it as unbound.
   */
  private MineAppointPrivateDetailActivity target;

  /**
   * Kept only so unbind can remove their listeners. btnCancel is both a field and a click target;
   * the others are click targets only.
   */
  private View btnCancelView;
  private View ivBackView;
  private View tvTitleRightView;
  private View tvEndView;

  @UiThread
  public MineAppointPrivateDetailActivity_ViewBinding(MineAppointPrivateDetailActivity target) {
    // Binds against the window's decor view, so the content must already be set, or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineAppointPrivateDetailActivity_ViewBinding(final MineAppointPrivateDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the string
    // names the field in that error message.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderToolBarView.class);
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
    target.itemCustomerView = Utils.findRequiredViewAsType(source, R.id.item_customer_view, "field 'itemCustomerView'", ItemListUserInfoView.class);
    target.itemCourseCoach = Utils.findRequiredViewAsType(source, R.id.item_course_coach, "field 'itemCourseCoach'", ItemBarView.class);
    target.itemCourseClassTime = Utils.findRequiredViewAsType(source, R.id.item_course_class_time, "field 'itemCourseClassTime'", ItemBarView.class);
    target.itemCourseName = Utils.findRequiredViewAsType(source, R.id.item_course_name, "field 'itemCourseName'", ItemBarView.class);
    target.itemCourseStatus = Utils.findRequiredViewAsType(source, R.id.item_course_status, "field 'itemCourseStatus'", ItemBarView.class);
    target.itemRemark = Utils.findRequiredViewAsType(source, R.id.item_remark, "field 'itemRemark'", ItemRemarkView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    // DebouncingOnClickListener drops further clicks until the main thread runs the re-enable it
    // posts, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.nsvView = Utils.findRequiredViewAsType(source, R.id.nsv_view, "field 'nsvView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_right, "method 'onClick'");
    tvTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end, "method 'onClick'");
    tvEndView = view;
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
    MineAppointPrivateDetailActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the fields and listeners lets the activity and views be collected and keeps late
    // clicks from reaching a finished activity.
    this.target = null;

    target.headerView = null;
    target.tvTop = null;
    target.itemCustomerView = null;
    target.itemCourseCoach = null;
    target.itemCourseClassTime = null;
    target.itemCourseName = null;
    target.itemCourseStatus = null;
    target.itemRemark = null;
    target.btnCancel = null;
    target.nsvView = null;

    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvTitleRightView.setOnClickListener(null);
    tvTitleRightView = null;
    tvEndView.setOnClickListener(null);
    tvEndView = null;
  }
}
