/*
 * Connects MineAppointRecordActivity to its layout. The constructor finds the header, the tab
 * layout and the pager by id in a root view and writes them into the activity's fields, then
 * routes back-icon clicks to the activity's onClick. The one-argument form uses the window's decor
 * view as that root. unbind reverses all of this and may be called only once.
 */
package com.norreto.employee.modules.mine.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norreto.employee.R;
import com.norreto.employee.view.EnhanceTabLayout;
import com.norreto.employee.view.HeaderToolBarView;

public class MineAppointRecordActivity_ViewBinding implements Unbinder {
  private MineAppointRecordActivity target;

  private View ivBackView;

  @UiThread
  public MineAppointRecordActivity_ViewBinding(MineAppointRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineAppointRecordActivity_ViewBinding(final MineAppointRecordActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field it was meant for.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderToolBarView.class);
    target.mEnhanceTabLayout = Utils.findRequiredViewAsType(source, R.id.enhance_tab_layout, "field 'mEnhanceTabLayout'", EnhanceTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    // The view is kept so that unbind can detach its click listener.
    ivBackView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap does
    // not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineAppointRecordActivity target = this.target;
    // Target is set to null before the fields are cleared, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.mEnhanceTabLayout = null;
    target.mViewPager = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
