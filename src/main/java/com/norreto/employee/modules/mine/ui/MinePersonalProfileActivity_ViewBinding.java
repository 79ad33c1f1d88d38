/*
 * Binds the profile activity's views from a root view into the activity's fields and routes four
 * clickable views to the activity's onClick. The two-argument constructor looks up each id under
 * the root, assigns the typed view to its field and attaches a debouncing listener where a click
 * is handled. Views that carry a listener are also kept here, because unbind needs them to detach
 * the listeners. unbind clears the target reference first, then nulls every field and listener, so
 * a second call throws instead of running twice.
 */
package com.norreto.employee.modules.mine.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.norreto.employee.R;
import com.norreto.employee.view.HeaderToolBarView;
import com.norreto.employee.view.ItemBarView;
import com.norreto.employee.view.ItemMultBarView;
import com.norreto.employee.view.ItemRemarkView;

public class MinePersonalProfileActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind and used as the marker that bindings
   * are cleared.
   */
  private MinePersonalProfileActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the activity's field is nulled
   * separately.
   */
  private View itemMineHeaderView;

  private View itemMineBirthView;

  private View ivBackView;

  private View tvTitleRightView;

  @UiThread
  public MinePersonalProfileActivity_ViewBinding(MinePersonalProfileActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MinePersonalProfileActivity_ViewBinding(final MinePersonalProfileActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the given description if the id is missing or the view is
    // of another type.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderToolBarView.class);
    // This view is both a field and a click target, so it is found untyped once, cast for the
    // field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.item_mine_header, "field 'itemMineHeader' and method 'onClick'");
    target.itemMineHeader = Utils.castView(view, R.id.item_mine_header, "field 'itemMineHeader'", SimpleDraweeView.class);
    itemMineHeaderView = view;
    // The debouncing listener drops a click that arrives before the previous one has been
    // dispatched, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.itemMineName = Utils.findRequiredViewAsType(source, R.id.item_mine_name, "field 'itemMineName'", ItemBarView.class);
    target.itemHeader = Utils.findRequiredViewAsType(source, R.id.item_header, "field 'itemHeader'", RelativeLayout.class);
    target.itemMinePhone = Utils.findRequiredViewAsType(source, R.id.item_mine_phone, "field 'itemMinePhone'", ItemBarView.class);
    target.itemMineSex = Utils.findRequiredViewAsType(source, R.id.item_mine_sex, "field 'itemMineSex'", ItemMultBarView.class);
    target.itemMineIdCard = Utils.findRequiredViewAsType(source, R.id.item_mine_id_card, "field 'itemMineIdCard'", ItemBarView.class);
    view = Utils.findRequiredView(source, R.id.item_mine_birth, "field 'itemMineBirth' and method 'onClick'");
    target.itemMineBirth = Utils.castView(view, R.id.item_mine_birth, "field 'itemMineBirth'", ItemBarView.class);
    itemMineBirthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.itemMineStrong = Utils.findRequiredViewAsType(source, R.id.item_mine_strong, "field 'itemMineStrong'", ItemRemarkView.class);
    target.itemMineHonor = Utils.findRequiredViewAsType(source, R.id.item_mine_honor, "field 'itemMineHonor'", ItemRemarkView.class);
    target.itemRemark = Utils.findRequiredViewAsType(source, R.id.item_remark, "field 'itemRemark'", ItemRemarkView.class);
    target.tvPhotoTitle = Utils.findRequiredViewAsType(source, R.id.tv_photo_title, "field 'tvPhotoTitle'", TextView.class);
    target.mPhotosSnpl = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'mPhotosSnpl'", BGASortableNinePhotoLayout.class);
    target.nsvView = Utils.findRequiredViewAsType(source, R.id.nsv_view, "field 'nsvView'", NestedScrollView.class);
    // The back button has no field on the activity; only its listener is bound, so only this class
    // holds a reference.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    MinePersonalProfileActivity target = this.target;
    // Guards against a second unbind, which would otherwise hit the already nulled listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.itemMineHeader = null;
    target.itemMineName = null;
    target.itemHeader = null;
    target.itemMinePhone = null;
    target.itemMineSex = null;
    target.itemMineIdCard = null;
    target.itemMineBirth = null;
    target.itemMineStrong = null;
    target.itemMineHonor = null;
    target.itemRemark = null;
    target.tvPhotoTitle = null;
    target.mPhotosSnpl = null;
    target.nsvView = null;

    // Detaching the listeners drops the anonymous listeners, which hold the activity, from views
    // that may outlive it.
    itemMineHeaderView.setOnClickListener(null);
    itemMineHeaderView = null;
    itemMineBirthView.setOnClickListener(null);
    itemMineBirthView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvTitleRightView.setOnClickListener(null);
    tvTitleRightView = null;
  }
}
