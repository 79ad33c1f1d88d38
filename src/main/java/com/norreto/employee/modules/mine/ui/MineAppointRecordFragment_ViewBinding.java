/*
 * Binds the recycler view and the swipe layout of MineAppointRecordFragment from the fragment's
 * root view into its fields, and clears them again in unbind. Each lookup throws if the id is
 * missing or the view has another type.
 */
package com.norreto.employee.modules.mine.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norreto.employee.R;

public class MineAppointRecordFragment_ViewBinding implements Unbinder {
  private MineAppointRecordFragment target;

  @UiThread
  public MineAppointRecordFragment_ViewBinding(MineAppointRecordFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeRefresh'", SwipeToLoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineAppointRecordFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefresh = null;
  }
}
