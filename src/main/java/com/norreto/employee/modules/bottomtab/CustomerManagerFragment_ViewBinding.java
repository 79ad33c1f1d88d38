/*
 * ButterKnife binding for CustomerManagerFragment. The constructor looks up the tab layout, the
 * pager and the title-right view in source and wires a debounced click to the fragment's onClick.
 * unbind undoes all of it.
 */
package com.norreto.employee.modules.bottomtab;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norreto.employee.R;
import com.norreto.employee.view.EnhanceTabLayout;

public class CustomerManagerFragment_ViewBinding implements Unbinder {
  private CustomerManagerFragment target;

  private View tvTitleRightView;

  @UiThread
  public CustomerManagerFragment_ViewBinding(final CustomerManagerFragment target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if the id is missing or the view has another type, and the
    // message names the field.
    target.mEnhanceTabLayout = Utils.findRequiredViewAsType(source, R.id.enhance_tab_layout, "field 'mEnhanceTabLayout'", EnhanceTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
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
    CustomerManagerFragment target = this.target;
    // A second unbind fails loudly instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEnhanceTabLayout = null;
    target.mViewPager = null;

    // Removing the listener drops the view's reference to the fragment.
    tvTitleRightView.setOnClickListener(null);
    tvTitleRightView = null;
  }
}
