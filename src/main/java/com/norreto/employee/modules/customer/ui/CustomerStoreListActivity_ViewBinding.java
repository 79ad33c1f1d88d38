/*
 * Connects four views of the store list screen to the activity's fields. Clicks on the back icon
 * and the right title are routed into the activity's onClick through DebouncingOnClickListener,
 * which ignores a click that arrives while a previous click is still being handled. The two
 * clickable views are kept in fields so unbind can remove their listeners after nulling the
 * activity's view fields.
 */
package com.norreto.employee.modules.customer.ui;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norreto.employee.R;
import com.norreto.employee.view.HeaderToolBarView;

public class CustomerStoreListActivity_ViewBinding implements Unbinder {
    private CustomerStoreListActivity target;

    /**
     * The back-icon view is held so unbind can detach its click listener.
     */
    private View viewIvBack;

    private View viewTvTitleRight;

    @UiThread
    public CustomerStoreListActivity_ViewBinding(CustomerStoreListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CustomerStoreListActivity_ViewBinding(final CustomerStoreListActivity target,
                                                 View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field " +
                "'mRecyclerView'", RecyclerView.class);
        target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field " +
                "'headerView'", HeaderToolBarView.class);
        target.searchEtInput = Utils.findRequiredViewAsType(source, R.id.search_et_input, "field " +
                "'searchEtInput'", EditText.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout,
                "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
        // The "method 'onClick'" text only names the click binding in the error raised when the id
        // is missing.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both clickable views forward to the same onClick, which tells them apart by view
                // id.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_title_right, "method 'onClick'");
        viewTvTitleRight = view;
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
        CustomerStoreListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.headerView = null;
        target.searchEtInput = null;
        target.swipeToLoadLayout = null;

        // Listeners are detached before the view references are dropped, so a later click cannot
        // reach an unbound activity.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewTvTitleRight.setOnClickListener(null);
        viewTvTitleRight = null;
    }
}
