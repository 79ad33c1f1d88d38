/*
 * Connects a CustomerContractDetailActivity to its layout. The constructor finds each of the
 * fourteen annotated views by id, stores them in the activity's fields, and sends taps on the book
 * label and back icon to the activity's onClick. unbind nulls those fields, detaches both
 * listeners and may run only once.
 */
package com.norreto.employee.modules.customer.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.norreto.employee.R;
import com.norreto.employee.view.HeaderToolBarView;
import com.norreto.employee.view.ItemBarView;
import com.norreto.employee.view.ItemRemarkView;

public class CustomerContractDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it first, which is how a repeated unbind is detected.
   */
  private CustomerContractDetailActivity target;

  /**
   * Views kept only so unbind can remove their click listeners; the back icon has no field in the
   * activity.
   */
  private View viewTvAppoint;

  private View viewIvBack;

  @UiThread
  public CustomerContractDetailActivity_ViewBinding(CustomerContractDetailActivity target) {
    // Looks views up under the window's decor view, so the activity must have set its content view
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerContractDetailActivity_ViewBinding(final CustomerContractDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails, with the quoted description in its message, when the id is missing or the
    // view is not of the requested class. Layout ids and field types must therefore stay in step.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderToolBarView.class);
    target.sdvBg = Utils.findRequiredViewAsType(source, R.id.sdv_bg, "field 'sdvBg'", SimpleDraweeView.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.tvCourseType = Utils.findRequiredViewAsType(source, R.id.tv_course_type, "field 'tvCourseType'", TextView.class);
    // The book label is found once and serves as both the field and the click route. Its debounced
    // listener filters rapid repeat taps before they reach onClick.
    view = Utils.findRequiredView(source, R.id.tv_appoint, "field 'tvAppoint' and method 'onClick'");
    target.tvAppoint = Utils.castView(view, R.id.tv_appoint, "field 'tvAppoint'", TextView.class);
    viewTvAppoint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.itemContractCoach = Utils.findRequiredViewAsType(source, R.id.item_contract_coach, "field 'itemContractCoach'", ItemBarView.class);
    target.itemContractCourseNum = Utils.findRequiredViewAsType(source, R.id.item_contract_course_num, "field 'itemContractCourseNum'", ItemBarView.class);
    target.itemContractCourseSurplus = Utils.findRequiredViewAsType(source, R.id.item_contract_course_surplus, "field 'itemContractCourseSurplus'", ItemBarView.class);
    target.itemContractSurplusDay = Utils.findRequiredViewAsType(source, R.id.item_contract_surplus_day, "field 'itemContractSurplusDay'", ItemBarView.class);
    target.itemContractBuyTime = Utils.findRequiredViewAsType(source, R.id.item_contract_buy_time, "field 'itemContractBuyTime'", ItemBarView.class);
    target.itemContractValidDay = Utils.findRequiredViewAsType(source, R.id.item_contract_valid_day, "field 'itemContractValidDay'", ItemBarView.class);
    target.itemContractSales = Utils.findRequiredViewAsType(source, R.id.item_contract_sales, "field 'itemContractSales'", ItemBarView.class);
    target.itemRemark = Utils.findRequiredViewAsType(source, R.id.item_remark, "field 'itemRemark'", ItemRemarkView.class);
    target.nsvView = Utils.findRequiredViewAsType(source, R.id.nsv_view, "field 'nsvView'", NestedScrollView.class);
    // The back icon only gets a click route; onClick tells it apart from the book label by view
    // id.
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
    CustomerContractDetailActivity target = this.target;
    // A second unbind fails here because the first already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.sdvBg = null;
    target.tvCourseName = null;
    target.tvCourseType = null;
    target.tvAppoint = null;
    target.itemContractCoach = null;
    target.itemContractCourseNum = null;
    target.itemContractCourseSurplus = null;
    target.itemContractSurplusDay = null;
    target.itemContractBuyTime = null;
    target.itemContractValidDay = null;
    target.itemContractSales = null;
    target.itemRemark = null;
    target.nsvView = null;

    // Removing the listeners means the views no longer hold the captured activity after unbind.
    viewTvAppoint.setOnClickListener(null);
    viewTvAppoint = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
