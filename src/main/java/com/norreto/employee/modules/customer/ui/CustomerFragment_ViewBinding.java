/*
 * Connects CustomerFragment's view fields to the views in its layout and sends the add button's
 * clicks to its onClick. The constructor looks each view up by id, failing with the quoted field
 * name when a view is missing or of the wrong type, and wraps the click so rapid repeated taps are
 * debounced. unbind reverses this by clearing the fields and the listener; it can run only once,
 * as a second call finds target null and throws.
 */
package com.norreto.employee.modules.customer.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norreto.employee.R;

public class CustomerFragment_ViewBinding implements Unbinder {
  private CustomerFragment target;

  private View viewIvAddPromotion;

  @UiThread
  public CustomerFragment_ViewBinding(final CustomerFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeRefresh'", SwipeToLoadLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_add_promotion, "field 'ivAddPromotion' and method 'onClick'");
    target.ivAddPromotion = Utils.castView(view, R.id.iv_add_promotion, "field 'ivAddPromotion'", ImageView.class);
    // Kept so that unbind can still detach the listener after the field is cleared.
    viewIvAddPromotion = view;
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
    CustomerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefresh = null;
    target.ivAddPromotion = null;

    viewIvAddPromotion.setOnClickListener(null);
    viewIvAddPromotion = null;
  }
}
