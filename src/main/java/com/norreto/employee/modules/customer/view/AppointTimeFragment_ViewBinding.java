/*
 * Connects the fragment to its layout: it finds the five views by id, stores them in the
 * fragment's fields and sends clicks on the date icon and the confirm button to the fragment's
 * onClick. unbind reverses this by clearing the fields and listeners.
 */
package com.norreto.employee.modules.customer.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norreto.employee.R;
import com.norreto.employee.view.EnhanceTabLayout;

public class AppointTimeFragment_ViewBinding implements Unbinder {
  private AppointTimeFragment target;

  /**
   * Kept so unbind can remove the listener from the same view.
   */
  private View ivDateClick;

  private View btnOkClick;

  @UiThread
  public AppointTimeFragment_ViewBinding(final AppointTimeFragment target, View source) {
    this.target = target;

    target.mEnhanceTabLayout = Utils.findRequiredViewAsType(source, R.id.enhance_tab_layout, "field 'mEnhanceTabLayout'", EnhanceTabLayout.class);
    // Throws if the layout lacks the id; the message names the field and method that need it.
    View view = Utils.findRequiredView(source, R.id.iv_date, "field 'ivDate' and method 'onClick'");
    target.ivDate = Utils.castView(view, R.id.iv_date, "field 'ivDate'", ImageView.class);
    ivDateClick = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a double tap does
    // not open two pickers or confirm twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rvTimeSchedule = Utils.findRequiredViewAsType(source, R.id.rv_time, "field 'rvTimeSchedule'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rlTime = Utils.findRequiredViewAsType(source, R.id.rl_time, "field 'rlTime'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppointTimeFragment target = this.target;
    // Clearing target first makes a second call fail with this exception instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEnhanceTabLayout = null;
    target.ivDate = null;
    target.rvTimeSchedule = null;
    target.btnOk = null;
    target.rlTime = null;

    // Removing the listeners stops the views from keeping the fragment reachable after unbinding.
    ivDateClick.setOnClickListener(null);
    ivDateClick = null;
    btnOkClick.setOnClickListener(null);
    btnOkClick = null;
  }
}
