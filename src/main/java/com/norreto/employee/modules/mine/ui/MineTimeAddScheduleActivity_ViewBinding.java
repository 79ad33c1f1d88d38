/*
 * Wires the activity's fields and click handling to its layout. The constructor looks up each id
 * in the source view, assigns the view to the matching activity field, and gives every clickable
 * one a debouncing listener that forwards to target.onClick. It keeps its own reference to each
 * clicked view, so unbind can later detach the listeners and clear the activity's fields. unbind
 * is meant to run once; a second call throws.
 */
package com.norreto.employee.modules.mine.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norreto.employee.R;
import com.norreto.employee.view.HeaderToolBarView;
import com.norreto.employee.view.ItemBarView;
import com.norreto.employee.view.ItemMultBarView;
import com.norreto.employee.view.ItemRemarkView;
import com.norreto.employee.view.ItemTagView;

public class MineTimeAddScheduleActivity_ViewBinding implements Unbinder {
  private MineTimeAddScheduleActivity target;

  private View itemStartDateView;

  private View itemEndDateView;

  private View itemStartTimeView;

  private View itemEndTimeView;

  private View btnOkView;

  private View itemWeekView;

  private View ivBackView;

  @UiThread
  public MineTimeAddScheduleActivity_ViewBinding(MineTimeAddScheduleActivity target) {
    // Searches the window's decor view, so the activity's content view must be set before this
    // binder is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineTimeAddScheduleActivity_ViewBinding(final MineTimeAddScheduleActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable id, because the listener needs the raw view after its cast to the
    // field's type.
    View view;
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderToolBarView.class);
    target.nsvView = Utils.findRequiredViewAsType(source, R.id.nsv_view, "field 'nsvView'", NestedScrollView.class);
    target.itemTimeSchedule = Utils.findRequiredViewAsType(source, R.id.item_time_schedule, "field 'itemTimeSchedule'", ItemMultBarView.class);
    // The description string names the field and method in the error that is raised when this id
    // is absent from the layout.
    view = Utils.findRequiredView(source, R.id.item_start_date, "field 'itemStartDate' and method 'onClick'");
    target.itemStartDate = Utils.castView(view, R.id.item_start_date, "field 'itemStartDate'", ItemBarView.class);
    itemStartDateView = view;
    // The debouncing listener drops a click that follows closely on another, so a double tap does
    // not open two pickers or submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_end_date, "field 'itemEndDate' and method 'onClick'");
    target.itemEndDate = Utils.castView(view, R.id.item_end_date, "field 'itemEndDate'", ItemBarView.class);
    itemEndDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_start_time, "field 'itemStartTime' and method 'onClick'");
    target.itemStartTime = Utils.castView(view, R.id.item_start_time, "field 'itemStartTime'", ItemBarView.class);
    itemStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_end_time, "field 'itemEndTime' and method 'onClick'");
    target.itemEndTime = Utils.castView(view, R.id.item_end_time, "field 'itemEndTime'", ItemBarView.class);
    itemEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llWeek = Utils.findRequiredViewAsType(source, R.id.ll_week, "field 'llWeek'", LinearLayout.class);
    target.itemRemark = Utils.findRequiredViewAsType(source, R.id.item_remark, "field 'itemRemark'", ItemRemarkView.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_week, "field 'itemWeek' and method 'onClick'");
    target.itemWeek = Utils.castView(view, R.id.item_week, "field 'itemWeek'", ItemTagView.class);
    itemWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back icon has no activity field; only its click is bound, and the view is kept just so
    // unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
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
    MineTimeAddScheduleActivity target = this.target;
    // target is cleared below, so a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the activity from holding views after unbinding.
    target.headerView = null;
    target.nsvView = null;
    target.itemTimeSchedule = null;
    target.itemStartDate = null;
    target.itemEndDate = null;
    target.itemStartTime = null;
    target.itemEndTime = null;
    target.llWeek = null;
    target.itemRemark = null;
    target.btnOk = null;
    target.itemWeek = null;

    // Each listener is removed before its reference is dropped, so the views stop calling back
    // into the activity.
    itemStartDateView.setOnClickListener(null);
    itemStartDateView = null;
    itemEndDateView.setOnClickListener(null);
    itemEndDateView = null;
    itemStartTimeView.setOnClickListener(null);
    itemStartTimeView = null;
    itemEndTimeView.setOnClickListener(null);
    itemEndTimeView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    itemWeekView.setOnClickListener(null);
    itemWeekView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
