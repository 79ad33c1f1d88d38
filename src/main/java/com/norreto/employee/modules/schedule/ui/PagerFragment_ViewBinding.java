/*
 * Uses Butter Knife to bind PagerFragment's RecyclerView. The constructor finds R.id.recycleview
 * inside the source view and assigns it to the fragment. unbind clears that field and drops the
 * target, so a second unbind throws IllegalStateException.
 */
package com.norreto.employee.modules.schedule.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norreto.employee.R;

public class PagerFragment_ViewBinding implements Unbinder {
	private PagerFragment target;

	@UiThread
	public PagerFragment_ViewBinding(PagerFragment target, View source) {
		this.target = target;
		target.rvScheduleList = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'rvScheduleList'", RecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		PagerFragment target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.rvScheduleList = null;
	}
}
