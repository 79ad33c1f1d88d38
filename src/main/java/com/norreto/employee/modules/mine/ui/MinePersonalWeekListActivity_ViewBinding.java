/*
 * Binds the week list activity's RecyclerView and OK button into its fields and routes clicks on
 * OK and back to its onClick through debouncing listeners. The clickable views are kept here so
 * unbind can detach their listeners; unbind clears the target first, so a second call throws.
 */
package com.norreto.employee.modules.mine.ui;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norreto.employee.R;

public class MinePersonalWeekListActivity_ViewBinding implements Unbinder {
  private MinePersonalWeekListActivity target;

  private View btnOkView;

  private View ivBackView;

  @UiThread
  public MinePersonalWeekListActivity_ViewBinding(MinePersonalWeekListActivity target) {
    // The decor view is the lookup root, so the activity's layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MinePersonalWeekListActivity_ViewBinding(final MinePersonalWeekListActivity target,
      View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
    // OK is both a field and a click target, so it is found once, cast for the field, and kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Back has no field on the activity; only its listener is bound.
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
    MinePersonalWeekListActivity target = this.target;
    // A second unbind throws here rather than touching the already cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.btnOk = null;

    // Removing listeners drops the anonymous listeners that reference the activity.
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
