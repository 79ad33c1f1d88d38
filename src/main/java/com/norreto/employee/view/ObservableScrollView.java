/*
 * Scroll view built on NoScrollView that reports every scroll position change to at most one
 * listener. onScrollChanged lets the superclass run first, then passes the new and old offsets, so
 * scrolling from 0 to 120 gives y=120 and oldy=0, a delta of 120. Passing null to the setter stops
 * notifications, and nothing is reported while no listener is set.
 */
package com.norreto.employee.view;

import android.content.Context;
import android.util.AttributeSet;

public class ObservableScrollView extends NoScrollView {
    public interface ScrollViewListener {
        void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    private ScrollViewListener scrollViewListener = null;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}
