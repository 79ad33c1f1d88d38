/*
 * Shows a title line above either a selection tip or a tag container, using a vertical
 * LinearLayout that switches between the two depending on whether tags are present. The
 * constructor inflates the layout and makes the tag container display-only. It then starts in tip
 * mode and styles the background, padding, title, icons and tag text from styled attributes.
 * setTagList chooses the mode from the list, clears the old tags and loads the new ones.
 * changeTagView can also be called directly to switch modes without changing the tags.
 */
package com.norreto.employee.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.lujun.androidtagview.TagContainerLayout;

import com.jalneto.commonlib.utils.DensityUtils;
import com.jalneto.commonlib.utils.StringUtil;
import com.jalneto.commonlib.utils.ViewUtils;
import com.norreto.employee.R;

import java.util.List;

public class ItemTagView extends LinearLayout {
    private static final String TAG = "ItemTagView";
    private TextView tvItemTitle;
    private TextView tvSelectTip;
    private LinearLayout llTag;
    private TagContainerLayout tagContainerLayout;
    private TextView ivInto;
    private EditText etNote;
    /**
     * The default sizes are in sp. A positive dimension attribute replaces them with a value
     * converted from pixels by DensityUtils.
     */
    private float leftTitleSize = 16;
    private float secondTitleSize = 14;
    private int tagChildBg;

    public ItemTagView(Context context) {
        this(context, null);
    }

    public ItemTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        View view = LayoutInflater.from(context).inflate(R.layout.item_tag_view, this, true);
        tvItemTitle = view.findViewById(R.id.tv_item_title);
        tvSelectTip = view.findViewById(R.id.tv_select_tip);
        llTag = view.findViewById(R.id.ll_tag);
        tagContainerLayout = view.findViewById(R.id.tag_view);
        // Focus, dragging, tag clicks, the cross icon and the enabled state are all turned off, so
        // the container only shows tags and ignores touches.
        tagContainerLayout.setFocusable(false);
        tagContainerLayout.setDragEnable(false);
        tagContainerLayout.setIsTagViewClickable(false);
        tagContainerLayout.setClickable(false);
        tagContainerLayout.setEnabled(false);
        tagContainerLayout.setEnableCross(false);


        ivInto = view.findViewById(R.id.iv_into);
        // This starts in tip mode, but index 12 later resets the tip's visibility and defaults to
        // false. With that attribute unset, the tip and the tag row both start hidden.
        changeTagView(false);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemTagView);
        if (typedArray != null) {
            // The 15dp padding on every side comes after the super constructor, so it replaces any
            // padding given in XML.
            this.setBackgroundResource(typedArray.getResourceId(0, R.drawable.shape_bg_default_wihte));
            setPadding(DensityUtils.dp2px(context, 15), DensityUtils.dp2px(context, 15), DensityUtils.dp2px(context, 15), DensityUtils.dp2px(context, 15));

            int leftTitleColor = typedArray.getColor(4, getResources().getColor(R.color.c_item_bar_title));
            int secondTitleColor = typedArray.getColor(1, getResources().getColor(R.color.c_et_hint));
            String leftTitle = typedArray.getString(6);
            String secondTitle = typedArray.getString(3);

            // getDimension returns pixels. Only a positive value replaces the default size, so
            // zero or a missing attribute keeps 16.
            if (typedArray.getDimension(5, 0f) > 0) {
                leftTitleSize = DensityUtils.px2dp(context, typedArray.getDimension(5, 0));
            }

            if (typedArray.getDimension(2, 0f) > 0) {
                secondTitleSize = DensityUtils.px2dp(context, typedArray.getDimension(2, 14));
            }

            // With a second title, StringUtil.getDoubleStyle combines both parts into one text,
            // each with its own size and color. Otherwise only the left title is shown, with its
            // color and size applied to the TextView. A null left title leaves the text empty.
            if (!TextUtils.isEmpty(secondTitle)) {
                tvItemTitle.setText(StringUtil.getDoubleStyle(context, leftTitle, secondTitle, leftTitleSize, secondTitleSize, leftTitleColor, secondTitleColor));
            } else {
                tvItemTitle.setTextColor(leftTitleColor);
                tvItemTitle.setText(leftTitle);
                tvItemTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, leftTitleSize);
            }


            tvSelectTip.setVisibility(typedArray.getBoolean(12, false) ? View.VISIBLE : View.GONE);
            ivInto.setVisibility(typedArray.getBoolean(10, false) ? View.VISIBLE : View.GONE);
            // The tip and the arrow share one right-side drawable, which defaults to ic_more_into.
            int rightResId = typedArray.getResourceId(11, R.mipmap.ic_more_into);
            ViewUtils.setDrawble(tvSelectTip, 2, rightResId);
            ViewUtils.setDrawble(ivInto, 2, rightResId);

            tagChildBg = typedArray.getResourceId(8, getResources().getColor(R.color.c_tag_child_bg));
            tagContainerLayout.setTagTextColor(typedArray.getColor(8, getResources().getColor(R.color.c_tag_text)));

            // Without a positive size, the tag container keeps its own text size.
            if (typedArray.getDimension(9, 0f) > 0) {
                tagContainerLayout.setTagTextSize(DensityUtils.px2dp(context, typedArray.getDimension(9, 0)));
            }


            typedArray.recycle();
        }
    }


    /**
     * After this call, exactly one of the tip and the tag row is visible. Passing true shows the
     * tag row.
     */
    public void changeTagView(boolean isStyle) {
        tvSelectTip.setVisibility(isStyle ? View.GONE : View.VISIBLE);
        llTag.setVisibility(isStyle ? View.VISIBLE : View.GONE);
    }

    public void setTagList(List<String> tags) {
        // The mode is chosen first: a non-empty list shows the tag row, and null or an empty list
        // shows the tip. Clearing runs in every case, so calling setTagList(null) still removes
        // the tags shown before.
        changeTagView((tags != null && tags.size() > 0));
        clearTag();
        if (tags != null)
            tagContainerLayout.setTags(tags);
    }

    /**
     * Removes the tags without switching modes, so the tag row can stay visible but empty.
     */
    public void clearTag() {
        tagContainerLayout.removeAllTags();
    }
}
