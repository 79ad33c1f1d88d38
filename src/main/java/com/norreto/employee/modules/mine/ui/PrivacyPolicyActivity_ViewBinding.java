/*
 * Connects PrivacyPolicyActivity to its layout with ButterKnife: the constructor finds the web
 * view and header and sends back-button clicks to the activity's onClick, and unbind undoes all of
 * it. Binding must happen after the layout is set, because each lookup throws if its view is
 * missing.
 */
package com.norreto.employee.modules.mine.ui;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norreto.employee.R;
import com.norreto.employee.view.HeaderToolBarView;

public class PrivacyPolicyActivity_ViewBinding implements Unbinder {
  private PrivacyPolicyActivity target;

  /**
   * Kept only so unbind can detach the back button's listener.
   */
  private View viewIvBack;

  @UiThread
  public PrivacyPolicyActivity_ViewBinding(PrivacyPolicyActivity target) {
    // Searches the whole window, so the content view must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacyPolicyActivity_ViewBinding(final PrivacyPolicyActivity target, View source) {
    this.target = target;

    View view;
    target.wvLoadPage = Utils.findRequiredViewAsType(source, R.id.wv_load_page, "field 'wvLoadPage'", WebView.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderToolBarView.class);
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
    PrivacyPolicyActivity target = this.target;
    // A second unbind fails here instead of touching views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvLoadPage = null;
    target.headerView = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
