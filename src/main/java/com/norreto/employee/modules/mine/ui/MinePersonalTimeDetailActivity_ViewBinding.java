/*
 * Binds the time detail activity's header, start time, end time and remark views into its fields,
 * and routes clicks on the back and title-right views to its onClick through debouncing listeners.
 * The two clickable views are kept here so unbind can detach their listeners after nulling the
 * activity's fields; unbind clears the target first, so a second call throws.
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

public class MinePersonalTimeDetailActivity_ViewBinding implements Unbinder {
  private MinePersonalTimeDetailActivity target;

  private View ivBackView;

  private View tvTitleRightView;

  @UiThread
  public MinePersonalTimeDetailActivity_ViewBinding(MinePersonalTimeDetailActivity target) {
    // The decor view is the lookup root, so the activity's layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MinePersonalTimeDetailActivity_ViewBinding(final MinePersonalTimeDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws with its description if the id is missing or the view has
    // another type.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderToolBarView.class);
    target.itemStartTime = Utils.findRequiredViewAsType(source, R.id.item_start_time, "field 'itemStartTime'", ItemBarView.class);
    target.itemEndTime = Utils.findRequiredViewAsType(source, R.id.item_end_time, "field 'itemEndTime'", ItemBarView.class);
    target.itemRemark = Utils.findRequiredViewAsType(source, R.id.item_remark, "field 'itemRemark'", ItemRemarkView.class);
    // Neither clickable view has a field on the activity; only the listener is bound and the view
    // kept for unbind.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    MinePersonalTimeDetailActivity target = this.target;
    // A second unbind throws here instead of touching the already cleared listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.itemStartTime = null;
    target.itemEndTime = null;
    target.itemRemark = null;

    // Removing listeners drops the anonymous listeners that reference the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvTitleRightView.setOnClickListener(null);
    tvTitleRightView = null;
  }
}
