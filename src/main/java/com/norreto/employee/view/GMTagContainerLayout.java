/*
 * Tag container that swallows every touch by returning false from dispatchTouchEvent, so its tags
 * never get touches and the gesture is left to the parent, which can still scroll.
 */
package com.norreto.employee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import co.lujun.androidtagview.TagContainerLayout;

/**
 * @类 名: GMTagContainerLayout
 * @功 能: 重构TagContainerLayout,父类可以滑动但子类不让滑动
 */

public class GMTagContainerLayout extends TagContainerLayout {
    public GMTagContainerLayout(Context context) {
        super(context);
    }

    public GMTagContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GMTagContainerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returning false without calling super means no child of this layout sees the event.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return false;
    }
}
