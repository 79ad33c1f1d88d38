/*
 * Connects LoginActivity to its layout: it finds nine required views in a source view and stores
 * them in the activity's fields, and gives btn_login and tv_send debounced click listeners that
 * call the activity's onClick. The two clickable views are also kept in this object so that unbind
 * can detach their listeners after it has nulled the activity's fields.
 */
package com.norreto.employee.modules.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norreto.employee.R;
import com.norreto.employee.view.EnhanceTabLayout;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View btnLoginView;
  private View tvSendView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Without a source view, lookups run on the window's decor view, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.etLoginId = Utils.findRequiredViewAsType(source, R.id.et_login_id, "field 'etLoginId'", EditText.class);
    target.tvForgetPwd = Utils.findRequiredViewAsType(source, R.id.tv_forget_pwd, "field 'tvForgetPwd'", TextView.class);
    // findRequiredView plus castView returns the same View object, which is kept in btnLoginView
    // for unbind.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap triggers onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvLoginTip = Utils.findRequiredViewAsType(source, R.id.tv_login_tip, "field 'tvLoginTip'", TextView.class);
    target.mEnhanceTabLayout = Utils.findRequiredViewAsType(source, R.id.enhance_tab_layout, "field 'mEnhanceTabLayout'", EnhanceTabLayout.class);
    target.etCodePwd = Utils.findRequiredViewAsType(source, R.id.et_pwd_code, "field 'etCodePwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onClick'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.cvLoginDiv = Utils.findRequiredViewAsType(source, R.id.cv_login_div, "field 'cvLoginDiv'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Unbinding twice throws, since the first call nulls the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeader = null;
    target.etLoginId = null;
    target.tvForgetPwd = null;
    target.btnLogin = null;
    target.tvLoginTip = null;
    target.mEnhanceTabLayout = null;
    target.etCodePwd = null;
    target.tvSend = null;
    target.cvLoginDiv = null;

    // Listeners are removed through the saved views because the activity fields were already
    // cleared above.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
  }
}
