/*
 * Fills NetDialog's tip and image view fields by id from a source view, and clears them again on
 * unbind. The one-argument constructor uses the dialog window's decor view, so the content must
 * already be set. A missing view or one of the wrong type makes findRequiredViewAsType throw, with
 * the field description in its message.
 */
package com.norreto.employee.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norreto.employee.R;

public class NetDialog_ViewBinding implements Unbinder {
  private NetDialog target;

  @UiThread
  public NetDialog_ViewBinding(NetDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NetDialog_ViewBinding(NetDialog target, View source) {
    this.target = target;

    target.tvMidTip = Utils.findRequiredViewAsType(source, R.id.tv_mid_tip, "field 'tvMidTip'", TextView.class);
    target.ivLoginOk = Utils.findRequiredViewAsType(source, R.id.iv_login_ok, "field 'ivLoginOk'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NetDialog target = this.target;
    // Unbinding can happen only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMidTip = null;
    target.ivLoginOk = null;
  }
}
