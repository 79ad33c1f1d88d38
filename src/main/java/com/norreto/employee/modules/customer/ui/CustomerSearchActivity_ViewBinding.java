/*
 * Looks up five views of the search screen by id and stores them in the activity's fields, then
 * clears those fields again on unbind. Each lookup goes through Utils.findRequiredViewAsType,
 * which fails at bind time if the id is missing from the layout or the view has a different type.
 */
package com.norreto.employee.modules.customer.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norreto.employee.R;

public class CustomerSearchActivity_ViewBinding implements Unbinder {
    private CustomerSearchActivity target;

    @UiThread
    public CustomerSearchActivity_ViewBinding(CustomerSearchActivity target) {
        // Without an explicit root, the views are searched from the activity window's decor view,
        // so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CustomerSearchActivity_ViewBinding(CustomerSearchActivity target, View source) {
        // The target reference is kept only so unbind can null its fields, and it doubles as the
        // marker that binding is still active.
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeRefresh'", SwipeToLoadLayout.class);
        target.ivBgData = Utils.findRequiredViewAsType(source, R.id.iv_bg_data, "field 'ivBgData'", ImageView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
        target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomerSearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so a second unbind call hits the null check
        // above and throws instead of silently doing nothing.
        this.target = null;

        target.mRecyclerView = null;
        target.mSwipeRefresh = null;
        target.ivBgData = null;
        target.tvNoData = null;
        target.rlNoData = null;
    }
}
