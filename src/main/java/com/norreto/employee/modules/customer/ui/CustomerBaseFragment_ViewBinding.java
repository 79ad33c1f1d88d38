/*
 * Wires the views of CustomerBaseFragment: the constructor looks up each of the eleven @BindView
 * ids in the inflated layout and assigns the typed view to the matching field, and unbind clears
 * those fields again. The owner keeps this object and calls unbind once; the target reference is
 * dropped on the first call, so a second call throws.
 */
package com.norreto.employee.modules.customer.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norreto.employee.R;
import com.norreto.employee.view.ItemBarView;
import com.norreto.employee.view.ItemTagView;

public class CustomerBaseFragment_ViewBinding implements Unbinder {
  private CustomerBaseFragment target;

  @UiThread
  public CustomerBaseFragment_ViewBinding(CustomerBaseFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // or the view has another type, so the layout must contain all eleven ids with these classes.
    target.itemCustomerPhone = Utils.findRequiredViewAsType(source, R.id.item_customer_phone, "field 'itemCustomerPhone'", ItemBarView.class);
    target.itemCustomerSex = Utils.findRequiredViewAsType(source, R.id.item_customer_sex, "field 'itemCustomerSex'", ItemBarView.class);
    target.itemCustomerResource = Utils.findRequiredViewAsType(source, R.id.item_customer_resource, "field 'itemCustomerResource'", ItemBarView.class);
    target.itemCustomerStatus = Utils.findRequiredViewAsType(source, R.id.item_customer_status, "field 'itemCustomerStatus'", ItemBarView.class);
    target.itemCustomerIdCard = Utils.findRequiredViewAsType(source, R.id.item_customer_id_card, "field 'itemCustomerIdCard'", ItemBarView.class);
    target.itemCustomerBirth = Utils.findRequiredViewAsType(source, R.id.item_customer_birth, "field 'itemCustomerBirth'", ItemBarView.class);
    target.itemCustomerAdviser = Utils.findRequiredViewAsType(source, R.id.item_customer_adviser, "field 'itemCustomerAdviser'", ItemBarView.class);
    target.tagStore = Utils.findRequiredViewAsType(source, R.id.tag_store, "field 'tagStore'", ItemTagView.class);
    target.tagFitnessPurpose = Utils.findRequiredViewAsType(source, R.id.tag_fitness_purpose, "field 'tagFitnessPurpose'", ItemTagView.class);
    target.tagRemark = Utils.findRequiredViewAsType(source, R.id.tag_remark, "field 'tagRemark'", ItemTagView.class);
    target.nsvView = Utils.findRequiredViewAsType(source, R.id.nsv_view, "field 'nsvView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading the target into a local lets the field be cleared before the views are released, so
    // a repeated unbind finds null and fails at once.
    CustomerBaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the fragment from holding views after unbinding.
    target.itemCustomerPhone = null;
    target.itemCustomerSex = null;
    target.itemCustomerResource = null;
    target.itemCustomerStatus = null;
    target.itemCustomerIdCard = null;
    target.itemCustomerBirth = null;
    target.itemCustomerAdviser = null;
    target.tagStore = null;
    target.tagFitnessPurpose = null;
    target.tagRemark = null;
    target.nsvView = null;
  }
}
