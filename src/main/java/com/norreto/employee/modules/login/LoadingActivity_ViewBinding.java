/*
 * Finds LoadingActivity's loading image and status text in a source view and writes them into the
 * activity's fields; unbind sets those fields back to null.
 */
package com.norreto.employee.modules.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norreto.employee.R;

public class LoadingActivity_ViewBinding implements Unbinder {
  private LoadingActivity target;

  @UiThread
  public LoadingActivity_ViewBinding(LoadingActivity target) {
    // The single-argument form searches the whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoadingActivity_ViewBinding(LoadingActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.ivLoginLoading = Utils.findRequiredViewAsType(source, R.id.iv_login_loading, "field 'ivLoginLoading'", ImageView.class);
    target.tvLoginShow = Utils.findRequiredViewAsType(source, R.id.tv_login_show, "field 'tvLoginShow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadingActivity target = this.target;
    // A second unbind throws, because the first one nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLoginLoading = null;
    target.tvLoginShow = null;
  }
}
