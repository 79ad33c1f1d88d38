/*
 * Binds TimeSchedulePagerFragment's schedule RecyclerView from the given view tree, and clears
 * that field on unbind.
 */
package com.norreto.employee.modules.mine.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norreto.employee.R;

public class TimeSchedulePagerFragment_ViewBinding implements Unbinder {
  private TimeSchedulePagerFragment target;

  @UiThread
  public TimeSchedulePagerFragment_ViewBinding(TimeSchedulePagerFragment target, View source) {
    this.target = target;

    // Throws when the tree has no RecyclerView with this id, so source must be the inflated
    // layout.
    target.rvScheduleList = Utils.findRequiredViewAsType(source, R.id.rv_time_schedule, "field 'rvScheduleList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeSchedulePagerFragment target = this.target;
    // A second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvScheduleList = null;
  }
}
