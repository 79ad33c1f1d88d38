/*
 * A plain ScrollView subclass. Its three constructors pass their arguments straight to ScrollView
 * and add no behaviour, so it scrolls like any ScrollView.
 */
package com.norreto.employee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView base of ObservableScrollView.
 */
public class NoScrollView extends ScrollView {

    public NoScrollView(Context context) {
        super(context);
    }

    public NoScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
