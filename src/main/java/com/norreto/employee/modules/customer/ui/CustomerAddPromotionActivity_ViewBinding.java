/*
 * Connects CustomerAddPromotionActivity to its layout by looking up each view by id, storing it in
 * the activity's fields and sending taps on seven views to the activity's onClick. The
 * one-argument constructor binds against the window's decor view, so the layout must already be
 * set when it runs. unbind undoes this once: it clears each field and click listener, and a second
 * call throws.
 */
package com.norreto.employee.modules.customer.ui;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norreto.employee.R;
import com.norreto.employee.view.HeaderToolBarView;
import com.norreto.employee.view.ItemBarView;
import com.norreto.employee.view.ItemMultBarView;
import com.norreto.employee.view.ItemRemarkView;
import com.norreto.employee.view.ItemTagView;

/**
 * @desc： 添加/修改会员信息
 */
public class CustomerAddPromotionActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also uses it to tell whether the bindings were already cleared.
     */
    private CustomerAddPromotionActivity target;

    /**
     * Clickable views are kept here so unbind can remove their listeners after the activity fields
     * are cleared.
     */
    private View viewBtnOk;
    private View viewItemCustomerFitnessPurpose;
    private View viewItemCustomerResource;
    private View viewItemCustomerStore;
    private View viewItemCustomerTag;
    private View viewIvBack;
    private View viewItemCustomerBirth;

    @UiThread
    public CustomerAddPromotionActivity_ViewBinding(CustomerAddPromotionActivity target) {
        // Binds against the decor view, so every id must exist in the layout the activity has
        // already set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CustomerAddPromotionActivity_ViewBinding(final CustomerAddPromotionActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with an exception naming the field if the id is absent or
        // the view has another type, so a layout change shows up at bind time rather than as a
        // null later.
        target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderToolBarView.class);
        view = Utils.findRequiredView(source, R.id.item_customer_fitness_purpose, "field 'itemCustomerFitnessPurpose' and method 'onClick'");
        target.itemCustomerFitnessPurpose = Utils.castView(view, R.id.item_customer_fitness_purpose, "field 'itemCustomerFitnessPurpose'", ItemTagView.class);
        viewItemCustomerFitnessPurpose = view;
        // The debouncing listener ignores rapid repeated clicks, which keeps a quick double tap
        // from opening a screen or sending a request twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_customer_tag, "field 'itemCustomerTag' and method 'onClick'");
        target.itemCustomerTag = Utils.castView(view, R.id.item_customer_tag, "field 'itemCustomerTag'", ItemTagView.class);
        viewItemCustomerTag = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.itemRemark = Utils.findRequiredViewAsType(source, R.id.item_remark, "field 'itemRemark'", ItemRemarkView.class);
        target.itemCustomerName = Utils.findRequiredViewAsType(source, R.id.item_customer_name, "field 'itemCustomerName'", ItemBarView.class);
        target.itemCustomerPhone = Utils.findRequiredViewAsType(source, R.id.item_customer_phone, "field 'itemCustomerPhone'", ItemBarView.class);
        target.itemCustomerSex = Utils.findRequiredViewAsType(source, R.id.item_customer_sex, "field 'itemCustomerSex'", ItemMultBarView.class);
        view = Utils.findRequiredView(source, R.id.item_customer_resource, "field 'itemCustomerResource' and method 'onClick'");
        target.itemCustomerResource = Utils.castView(view, R.id.item_customer_resource, "field 'itemCustomerResource'", ItemBarView.class);
        viewItemCustomerResource = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_customer_store, "field 'itemCustomerStore' and method 'onClick'");
        target.itemCustomerStore = Utils.castView(view, R.id.item_customer_store, "field 'itemCustomerStore'", ItemTagView.class);
        viewItemCustomerStore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.itemCustomerIdCard = Utils.findRequiredViewAsType(source, R.id.item_customer_id_card, "field 'itemCustomerIdCard'", ItemBarView.class);
        view = Utils.findRequiredView(source, R.id.item_customer_birth, "field 'itemCustomerBirth' and method 'onClick'");
        target.itemCustomerBirth = Utils.castView(view, R.id.item_customer_birth, "field 'itemCustomerBirth'", ItemBarView.class);
        viewItemCustomerBirth = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
        target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
        viewBtnOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.nsvView = Utils.findRequiredViewAsType(source, R.id.nsv_view, "field 'nsvView'", NestedScrollView.class);
        // The back icon is bound only for clicks and has no activity field, which is why the
        // description names just the method.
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
        CustomerAddPromotionActivity target = this.target;
        // The null check makes a second unbind throw rather than clear already-cleared bindings
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity fields drops its references to the views, so they are not kept
        // alive after unbinding.
        target.headerView = null;
        target.itemCustomerFitnessPurpose = null;
        target.itemCustomerTag = null;
        target.itemRemark = null;
        target.itemCustomerName = null;
        target.itemCustomerPhone = null;
        target.itemCustomerSex = null;
        target.itemCustomerResource = null;
        target.itemCustomerStore = null;
        target.itemCustomerIdCard = null;
        target.itemCustomerBirth = null;
        target.btnOk = null;
        target.nsvView = null;

        // Removing the listeners matters because each one captures the activity through target.
        viewItemCustomerFitnessPurpose.setOnClickListener(null);
        viewItemCustomerFitnessPurpose = null;
        viewItemCustomerTag.setOnClickListener(null);
        viewItemCustomerTag = null;
        viewItemCustomerResource.setOnClickListener(null);
        viewItemCustomerResource = null;
        viewItemCustomerStore.setOnClickListener(null);
        viewItemCustomerStore = null;
        viewItemCustomerBirth.setOnClickListener(null);
        viewItemCustomerBirth = null;
        viewBtnOk.setOnClickListener(null);
        viewBtnOk = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
