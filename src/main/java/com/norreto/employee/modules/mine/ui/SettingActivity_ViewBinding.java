/*
 * Binds SettingActivity's header and five setting rows, casting each row to ItemBarView. Clicks on
 * those rows and on the back icon all go to the activity's single onClick, which tells them apart
 * by view id. Each clickable view is also kept in a field of its own so that unbind can remove its
 * listener. unbind then clears the activity's fields and these references.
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

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * One field per clickable view. unbind needs them because the activity's own fields are cleared
   * first, and the back icon has no activity field at all.
   */
  private View viewItemSettingUpdatePwd;

  private View viewItemSettingUpdateVersion;

  private View viewItemSettingChange;

  private View viewItemSettingExit;

  private View viewItemSettingPrivate;

  private View viewIvBack;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has a different type.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderToolBarView.class);
    // The message names both the field and the method, because this one view serves both.
    view = Utils.findRequiredView(source, R.id.item_setting_update_pwd, "field 'itemSettingUpdatePwd' and method 'onClick'");
    target.itemSettingUpdatePwd = Utils.castView(view, R.id.item_setting_update_pwd, "field 'itemSettingUpdatePwd'", ItemBarView.class);
    viewItemSettingUpdatePwd = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, so a double
    // tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_setting_update_version, "field 'itemSettingUpdateVersion' and method 'onClick'");
    target.itemSettingUpdateVersion = Utils.castView(view, R.id.item_setting_update_version, "field 'itemSettingUpdateVersion'", ItemBarView.class);
    viewItemSettingUpdateVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_setting_change, "field 'itemSettingChange' and method 'onClick'");
    target.itemSettingChange = Utils.castView(view, R.id.item_setting_change, "field 'itemSettingChange'", ItemBarView.class);
    viewItemSettingChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_setting_exit, "field 'itemSettingExit' and method 'onClick'");
    target.itemSettingExit = Utils.castView(view, R.id.item_setting_exit, "field 'itemSettingExit'", ItemBarView.class);
    viewItemSettingExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_setting_private, "field 'itemSettingPrivate' and method 'onClick'");
    target.itemSettingPrivate = Utils.castView(view, R.id.item_setting_private, "field 'itemSettingPrivate'", ItemBarView.class);
    viewItemSettingPrivate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back icon is bound only for clicks; the activity has no field for it.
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
    SettingActivity target = this.target;
    // Calling unbind a second time fails here instead of touching views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.itemSettingUpdatePwd = null;
    target.itemSettingUpdateVersion = null;
    target.itemSettingChange = null;
    target.itemSettingExit = null;
    target.itemSettingPrivate = null;

    // Removing the listeners stops the views from keeping the activity alive through the anonymous
    // listeners, which hold target.
    viewItemSettingUpdatePwd.setOnClickListener(null);
    viewItemSettingUpdatePwd = null;
    viewItemSettingUpdateVersion.setOnClickListener(null);
    viewItemSettingUpdateVersion = null;
    viewItemSettingChange.setOnClickListener(null);
    viewItemSettingChange = null;
    viewItemSettingExit.setOnClickListener(null);
    viewItemSettingExit = null;
    viewItemSettingPrivate.setOnClickListener(null);
    viewItemSettingPrivate = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
