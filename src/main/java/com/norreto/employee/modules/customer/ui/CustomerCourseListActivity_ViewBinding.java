/*
 * Looks up the contract screen's views in a source view and stores them in the activity's fields.
 * It keeps the two clickable views so unbind can detach their listeners later. unbind may run only
 * once.
 */
package com.norreto.employee.modules.customer.ui;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norreto.employee.R;
import com.norreto.employee.view.HeaderToolBarView;

/**
 * Binds the contract choice views and routes btn_ok and iv_back clicks to the activity's onClick;
 * unbind() releases them.
 */
public class CustomerCourseListActivity_ViewBinding implements Unbinder {
  private CustomerCourseListActivity target;

  private View viewBtnOk;

  private View viewIvBack;

  @UiThread
  public CustomerCourseListActivity_ViewBinding(CustomerCourseListActivity target) {
    // With only the activity given, views are looked up from its window's decor view, so the
    // activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerCourseListActivity_ViewBinding(final CustomerCourseListActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from source or the view has another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_course, "field 'mRecyclerView'", RecyclerView.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderToolBarView.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    // Kept only so unbind can remove the listener.
    viewBtnOk = view;
    // The debouncing listener drops a repeat click that comes in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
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
    CustomerCourseListActivity target = this.target;
    // target is cleared first, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.headerView = null;
    target.btnOk = null;

    // Removing the listeners stops these views from holding the activity.
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
