/*
 * Links FitnessTagListActivity's fields to views found by id in a source view, and connects the
 * add, back and title-right views so that each click calls the activity's onClick. The views that
 * get listeners are kept so that unbind can remove those listeners. unbind clears all of it and
 * can run only once.
 */
package com.norreto.employee.modules.customer.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norreto.employee.R;
import com.norreto.employee.view.HeaderToolBarView;

public class FitnessTagListActivity_ViewBinding implements Unbinder {
  private FitnessTagListActivity target;

  private View fitnessAddView;

  private View backView;

  private View titleRightView;

  @UiThread
  public FitnessTagListActivity_ViewBinding(FitnessTagListActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FitnessTagListActivity_ViewBinding(final FitnessTagListActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has the wrong type, naming the field in the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeRefresh'", SwipeToLoadLayout.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderToolBarView.class);
    target.searchEtInput = Utils.findRequiredViewAsType(source, R.id.search_et_input, "field 'searchEtInput'", EditText.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_add_fitness, "field 'ivAddFitness' and method 'onClick'");
    target.ivAddFitness = Utils.castView(view, R.id.iv_add_fitness, "field 'ivAddFitness'", ImageView.class);
    // Kept only so unbind can remove this listener later.
    fitnessAddView = view;
    // Repeated clicks that arrive close together are dropped before doClick forwards the view to
    // the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_right, "method 'onClick'");
    titleRightView = view;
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
    FitnessTagListActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of clearing
    // things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefresh = null;
    target.headerView = null;
    target.searchEtInput = null;
    target.llSearch = null;
    target.ivAddFitness = null;

    // Removing the listeners stops the views from holding a reference back to the activity.
    fitnessAddView.setOnClickListener(null);
    fitnessAddView = null;
    backView.setOnClickListener(null);
    backView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
  }
}
