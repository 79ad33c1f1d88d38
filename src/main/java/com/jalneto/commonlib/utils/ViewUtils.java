/*
 * Helpers that attach compound drawables to the sides of TextView, EditText and CheckBox widgets.
 * Sides are coded 0 left, 1 top, 2 right, 3 bottom. The resource-id variants treat -1 as "no
 * drawable" and load resources through a single Context captured when the class loads. Each method
 * passes all four sides to setCompoundDrawables in one call. In the single-side methods, the three
 * sides not chosen are therefore cleared to null. A chosen drawable gets bounds from its minimum
 * width and height, because setCompoundDrawables draws with whatever bounds the drawable already
 * has.
 */
package com.jalneto.commonlib.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.jalneto.commonlib.ContextUtils;

public class ViewUtils {
    /**
     * Read once at class initialisation, so ContextUtils must already hold a context before any
     * ViewUtils member is first used, and a context set later in ContextUtils is never seen here.
     */
    private static Context mContext = ContextUtils.getInstance().getContext();

    /**
     * 设置EditText 四周drawable
     */
    public static void setEtDrawables(EditText editText, int left, int top, int right, int bottom, Drawable leftDrawable, Drawable topDrawable, Drawable rightDrawable, Drawable bottomDrawable) {
        // Each flag must equal its own side's code (left 0, top 1, right 2, bottom 3) for bounds
        // to be set. A drawable whose flag does not match is still attached, keeping its existing
        // bounds: top = 1 resizes topDrawable, while top = 0 attaches it unchanged.
        if (left == 0 && leftDrawable != null) {
            leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
        }
        if (top == 1 && topDrawable != null) {
            topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
        }
        if (right == 2 && rightDrawable != null) {
            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
        }

        if (bottom == 3 && bottomDrawable != null) {
            bottomDrawable.setBounds(0, 0, bottomDrawable.getMinimumWidth(), bottomDrawable.getMinimumHeight());
        }
        // Unlike setCompoundDrawablesWithIntrinsicBounds, this call uses the bounds already set on
        // each drawable.
        editText.setCompoundDrawables(leftDrawable, topDrawable, rightDrawable, bottomDrawable);
    }

    /**
     * 设置TextView drawable
     */

    public static void setDrawables(TextView textView, int left, int top, int right, int bottom, int leftid, int topid, int rightid, int bottomid) {
        // A side is loaded only when its flag matches its code and its id is not -1. Otherwise it
        // stays null, and any drawable previously on that side is removed.
        Drawable d_left = null, d_right = null, d_top = null, d_bottom = null;
        if (left == 0 && leftid != -1) {
            // Loaded through the captured context's Resources without a theme, so theme attributes
            // inside the drawable are not resolved.
            d_left = mContext.getResources().getDrawable(leftid);
            d_left.setBounds(0, 0, d_left.getMinimumWidth(), d_left.getMinimumHeight());
        }
        if (top == 1 && topid != -1) {
            d_top = mContext.getResources().getDrawable(topid);
            d_top.setBounds(0, 0, d_top.getMinimumWidth(), d_top.getMinimumHeight());
        }
        if (right == 2 && rightid != -1) {
            d_right = mContext.getResources().getDrawable(rightid);
            d_right.setBounds(0, 0, d_right.getMinimumWidth(), d_right.getMinimumHeight());
        }

        if (bottom == 3 && bottomid != -1) {
            d_bottom = mContext.getResources().getDrawable(bottomid);
            d_bottom.setBounds(0, 0, d_bottom.getMinimumWidth(), d_bottom.getMinimumHeight());
        }
        textView.setCompoundDrawables(d_left, d_top, d_right, d_bottom);
    }

    /**
     * TextView 四边设置单个Drawable
     */
    public static void setDrawble(TextView textView, int side, int drawableId) {
        Drawable d_left = null, d_right = null, d_top = null, d_bottom = null;
        // A side outside 0–3 matches no case, so all four sides end up null and the view loses
        // every compound drawable.
        switch (side) {
            case 0:
                if (drawableId != -1) {
                    d_left = mContext.getResources().getDrawable(drawableId);
                    d_left.setBounds(0, 0, d_left.getMinimumWidth(), d_left.getMinimumHeight());
                }

                break;
            case 1:
                if (drawableId != -1) {
                    d_top = mContext.getResources().getDrawable(drawableId);
                    d_top.setBounds(0, 0, d_top.getMinimumWidth(), d_top.getMinimumHeight());
                }
                break;
            case 2:

                if (drawableId != -1) {
                    d_right = mContext.getResources().getDrawable(drawableId);
                    d_right.setBounds(0, 0, d_right.getMinimumWidth(), d_right.getMinimumHeight());
                }
                break;
            case 3:

                if (drawableId != -1) {
                    d_bottom = mContext.getResources().getDrawable(drawableId);
                    d_bottom.setBounds(0, 0, d_bottom.getMinimumWidth(), d_bottom.getMinimumHeight());
                }
                break;

        }
        // Always replaces all four sides, so a drawable set earlier on another side is removed.
        textView.setCompoundDrawables(d_left, d_top, d_right, d_bottom);
    }


    /**
     * Takes a Drawable object instead of a resource id. Passing null clears the chosen side along
     * with the other three.
     */
    public static void setEtDrawable(EditText editText, int side, Drawable drawable) {
        Drawable drawable_left = null, drawable_top = null, drawable_right = null, drawable_bottom = null;
        switch (side) {
            case 0:
                drawable_left = drawable;
                if (drawable != null) {
                    drawable_left.setBounds(0, 0, drawable_left.getMinimumWidth(), drawable_left.getMinimumHeight());
                }
                break;
            case 1:
                drawable_top = drawable;
                if (drawable != null) {
                    drawable_top.setBounds(0, 0, drawable_top.getMinimumWidth(), drawable_top.getMinimumHeight());
                }
                break;
            case 2:
                drawable_right = drawable;
                if (drawable != null) {
                    drawable_right.setBounds(0, 0, drawable_right.getMinimumWidth(), drawable_right.getMinimumHeight());
                }
                break;
            case 3:
                drawable_bottom = drawable;
                if (drawable != null) {
                    drawable_bottom.setBounds(0, 0, drawable_bottom.getMinimumWidth(), drawable_bottom.getMinimumHeight());
                }
                break;
        }
        // A side outside 0–3 leaves every slot null and clears the EditText's compound drawables.
        editText.setCompoundDrawables(drawable_left, drawable_top, drawable_right, drawable_bottom);
    }

    /**
     * Same side handling as the EditText overload, but applied to a CheckBox's compound drawables.
     */
    public static void setCbDrawable(CheckBox checkBox, int side, Drawable drawable) {
        Drawable drawable_left = null, drawable_top = null, drawable_right = null, drawable_bottom = null;
        switch (side) {
            case 0:
                drawable_left = drawable;
                if (drawable != null) {
                    drawable_left.setBounds(0, 0, drawable_left.getMinimumWidth(), drawable_left.getMinimumHeight());
                }
                break;
            case 1:
                drawable_top = drawable;
                if (drawable != null) {
                    drawable_top.setBounds(0, 0, drawable_top.getMinimumWidth(), drawable_top.getMinimumHeight());
                }
                break;
            case 2:
                drawable_right = drawable;
                if (drawable != null) {
                    drawable_right.setBounds(0, 0, drawable_right.getMinimumWidth(), drawable_right.getMinimumHeight());
                }
                break;
            case 3:
                drawable_bottom = drawable;
                if (drawable != null) {
                    drawable_bottom.setBounds(0, 0, drawable_bottom.getMinimumWidth(), drawable_bottom.getMinimumHeight());
                }
                break;
        }
        // As with the other single-side helpers, the sides not chosen are passed as null.
        checkBox.setCompoundDrawables(drawable_left, drawable_top, drawable_right, drawable_bottom);
    }

    /**
     * Resource-id form for EditText: -1, or a side outside 0–3, leaves the view with no compound
     * drawables.
     */
    public static void setEtDrawable(EditText editText, int side, int drawableId) {
        Drawable d_left = null, d_right = null, d_top = null, d_bottom = null;
        switch (side) {
            case 0:

                if (drawableId != -1) {
                    d_left = mContext.getResources().getDrawable(drawableId);
                    d_left.setBounds(0, 0, d_left.getMinimumWidth(), d_left.getMinimumHeight());
                }
                break;
            case 1:
                if (drawableId != -1) {
                    d_top = mContext.getResources().getDrawable(drawableId);
                    d_top.setBounds(0, 0, d_top.getMinimumWidth(), d_top.getMinimumHeight());
                }

                break;
            case 2:

                if (drawableId != -1) {
                    d_right = mContext.getResources().getDrawable(drawableId);
                    d_right.setBounds(0, 0, d_right.getMinimumWidth(), d_right.getMinimumHeight());
                }
                break;
            case 3:
                if (drawableId != -1) {
                    d_bottom = mContext.getResources().getDrawable(drawableId);
                    d_bottom.setBounds(0, 0, d_bottom.getMinimumWidth(), d_bottom.getMinimumHeight());
                }
                break;
        }
        // The drawable loaded from the captured context is attached with the bounds set above, and
        // all other sides are cleared.
        editText.setCompoundDrawables(d_left, d_top, d_right, d_bottom);
    }
}
