/*
 * Builds the whole menu once in the constructor: one row per string in list order, each with its
 * own click handler, plus a cancel row that only closes the window. The callback field is read at
 * tap time, so setItemLisener may be called before or after show. show attaches the window to the
 * activity's decor view at the bottom.
 */
package com.norreto.employee.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norreto.employee.R;

import java.util.List;

/**
 * Menu of text items at the bottom of the screen, with a cancel button under them. Tapping an item
 * closes the menu and hands the item's text to the ItemCallBack set at that moment.
 */
public class BottomPopupWindow extends PopupWindow {
    /**
     * Null until setItemLisener is called; while null, tapping an item only closes the menu.
     */
    private ItemCallBack itemCallBack;

    public BottomPopupWindow(Activity activity, List<String> items) {
        // The final true makes the window focusable, so it takes focus and the back key can close
        // it.
        super(LayoutInflater.from(activity).inflate(R.layout.popup_bottom_menu, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View contentView = getContentView();
        LinearLayout llItems = contentView.findViewById(R.id.ll_popup_items);
        // Duplicate strings give separate rows that report the same text; an empty list leaves
        // only the cancel row.
        for (final String item : items) {
            TextView tvItem = (TextView) LayoutInflater.from(activity).inflate(R.layout.item_popup_menu, llItems, false);
            tvItem.setText(item);
            tvItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    // The window is already dismissed here, whether or not a callback is set.
                    if (itemCallBack != null) {
                        itemCallBack.dataCallBack(item);
                    }
                }
            });
            llItems.addView(tvItem);
        }
        contentView.findViewById(R.id.tv_popup_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Together with setOutsideTouchable, a non-null background lets a tap outside the menu
        // close it; transparent keeps the layout's own look.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setAnimationStyle(R.style.menu_animation);
    }

    public void show(Activity activity) {
        // Offsets of 0 place the full-width menu flush with the bottom of the activity's window.
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public void setItemLisener(ItemCallBack itemCallBack) {
        this.itemCallBack = itemCallBack;
    }

    public interface ItemCallBack {
        void dataCallBack(String str);
    }
}
