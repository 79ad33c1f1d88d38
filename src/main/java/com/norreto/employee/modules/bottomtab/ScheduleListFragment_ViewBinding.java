/*
 * Connects a ScheduleListFragment to its inflated layout. The constructor looks up the five views
 * by id, stores them in the fragment's fields, and sends taps on the title's right-hand text to
 * the fragment's onClick. unbind reverses this and may be called once per binding; after it, the
 * fragment's view fields are null.
 */
package com.norreto.employee.modules.bottomtab;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.norreto.employee.R;
import com.norreto.employee.modules.schedule.view.CalendarLinearLayout;
import com.norreto.employee.view.HeaderToolBarView;

public class ScheduleListFragment_ViewBinding implements Unbinder {
  private ScheduleListFragment target;

  private View tvTitleRightView;

  @UiThread
  public ScheduleListFragment_ViewBinding(final ScheduleListFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id, or a view of another type, throws an exception naming
    // the field.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderToolBarView.class);
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'calendarLayout'", CalendarLayout.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", CalendarLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_title_right, "method 'onClick'");
    tvTitleRightView = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so a fast double
    // tap opens MessageActivity once.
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
    ScheduleListFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.mCalendarView = null;
    target.viewPager = null;
    target.calendarLayout = null;
    target.linearLayout = null;

    // Removing the listener drops the view's reference to the fragment held by the anonymous
    // listener.
    tvTitleRightView.setOnClickListener(null);
    tvTitleRightView = null;
  }
}
