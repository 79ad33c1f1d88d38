package com.norreto.employee.view.decoration;

import android.content.Context;

/**
 * Divider between the rows of a list, drawn with the theme's list divider. VERTICAL (1) is for
 * lists that scroll vertically.
 */
public class DividerItemDecoration extends androidx.recyclerview.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
