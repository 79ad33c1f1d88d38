/*
 * Binds the fragment's two @BindView fields to views looked up by id in the inflated layout, and
 * clears them again on unbind. The constructor fails if either view is missing or has the wrong
 * type.
 */
package com.norreto.employee.modules.customer.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norreto.employee.R;

public class CustomerCourseFragment_ViewBinding implements Unbinder {
  private CustomerCourseFragment target;

  @UiThread
  public CustomerCourseFragment_ViewBinding(CustomerCourseFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeRefresh'", SwipeToLoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerCourseFragment target = this.target;
    // unbind may run only once: target is nulled here, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Views are dropped from the fragment so that it holds no references to them after its view is
    // destroyed.
    target.mRecyclerView = null;
    target.mSwipeRefresh = null;
  }
}
