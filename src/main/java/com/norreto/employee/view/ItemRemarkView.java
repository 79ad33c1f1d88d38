/*
 * A vertical LinearLayout remark block built from item_remark_view that pairs a title with a note
 * EditText. The constructor reads the ItemRemarkView attributes by positional index to style the
 * title and the note, and caps the note's length. It then calls setEtRemarkEdit, which either
 * makes the note editable, focuses it and installs a 14dp hint, or disables it. etHint is read
 * before that call so that setHintAttr can use it. setEtRemarkTitle and getEtContent write and
 * read the note text.
 */
package com.norreto.employee.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalneto.commonlib.utils.DensityUtils;
import com.jalneto.commonlib.utils.StringUtil;
import com.norreto.employee.R;

/**
 * 自定义备注条目：标题和备注编辑框
 */

public class ItemRemarkView extends LinearLayout {
    private static final String TAG = "ItemRemarkView";
    //左侧备注标题
    private TextView tvRemarkTitle;
    // 备注编辑栏
    private EditText etNote;
    // 备注左侧标题
    private float leftTitleSize = 16;
    // 备注编辑栏字体大小
    private float etNoteSize = 14;

    /**
     * Set from index 2 in the constructor and read only by setHintAttr, so it must be assigned
     * before setEtRemarkEdit runs.
     */
    private String etHint;

    public ItemRemarkView(Context context) {
        this(context, null);
    }

    public ItemRemarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        View view = LayoutInflater.from(context).inflate(R.layout.item_remark_view, this, true);

        //备注内容界面布局
        tvRemarkTitle = view.findViewById(R.id.tv_remark_title);
        etNote = view.findViewById(R.id.et_note);

        TypedArray attribute = context.obtainStyledAttributes(attrs, R.styleable.ItemRemarkView);

        if (attribute != null) {
            setBackgroundResource(attribute.getResourceId(0,
                    R.drawable.shape_bg_default_wihte));
            // Fixed padding of 20dp left and right and 15dp top and bottom, replacing any padding
            // from XML.
            setPadding(DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 15),
                    DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 15));

            int leftColor = attribute.getColor(10,
                    getResources().getColor(R.color.c_item_bar_title));

            int rightColor = attribute.getColor(7,
                    getResources().getColor(R.color.c_et_hint));


            String leftTitle = attribute.getString(12);
            String rightTitle = attribute.getString(9);
            // With a non-empty index 9 text, getDoubleStyle joins it with the title at sizes 16
            // and 14 using their colors, and the view's own text color is not set; otherwise the
            // left title is shown in leftColor.
            if (!TextUtils.isEmpty(rightTitle)) {
                tvRemarkTitle.setText(StringUtil.getDoubleStyle(context,
                        leftTitle, rightTitle, 16, 14, leftColor, rightColor));
            }else {
                tvRemarkTitle.setTextColor(leftColor);
                tvRemarkTitle.setText(leftTitle);
            }
            // Only a positive dimension replaces the 16 sp default, so the fallback of 14 in the
            // second read is never reached.
            if (attribute.getDimension(11,0f)>0){
                leftTitleSize = DensityUtils.px2sp(context,attribute.getDimension(11,14));
            }
            // 设置备注左侧标题字体大小
            tvRemarkTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP,leftTitleSize);

            // 备注编辑内容
            final String etNoteText = attribute.getString(6);
            if (!TextUtils.isEmpty(etNoteText)){
                etNote.setText(etNoteText);
            }
            // 备注内容字体颜色
            etNote.setTextColor(attribute.getColor(4,
                    getResources().getColor(R.color.c_com_title)));
            // 设置备注是否可编辑
            boolean isEnable = attribute.getBoolean(1,true);
            // 设置hint文案
            etHint = attribute.getString(2);
            // 设置备注编辑栏字体大小
            if (attribute.getDimension(5,0f)>0){
                // A positive index 5 dimension is turned into sp and replaces the 14 sp default
                // for the note text.
                etNoteSize = DensityUtils.px2sp(context,attribute.getDimension(5,0f));
            }
            etNote.setTextSize(TypedValue.COMPLEX_UNIT_SP,etNoteSize);
            // 设置最大长度
            int maxLength = attribute.getInt(3,8);
            Log.e(TAG, "ItemRemarkView: --->" + maxLength);
            etNote.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
            // Must run after etHint is read, because the editable branch builds the hint from it.
            setEtRemarkEdit(isEnable);

            attribute.recycle();
        }

    }

    /**
     * 设置备注可编辑状态
     * @param isEdit
     */
    private void setEtRemarkEdit(boolean isEdit) {
        if (isEdit) {
            etNote.setEnabled(true);
            etNote.setFocusableInTouchMode(true);
            etNote.setFocusable(true);
            // An editable note takes focus as soon as the view is built.
            etNote.requestFocus();

            // The hint is installed only in the editable branch; a disabled note keeps whatever
            // hint the layout gave it.
            setHintAttr();
        } else {
            etNote.setFocusable(false);
            etNote.setFocusableInTouchMode(false);
            etNote.setEnabled(false);
        }
    }

    /**
     * 设置hint属性
     */
    private void setHintAttr() {
        // Falls back to et_hint_remark_tip when etHint is null or empty.
        SpannableString hintSpans = new SpannableString(!TextUtils.isEmpty(etHint) ?
                etHint : getResources().getString(R.string.et_hint_remark_tip));
        // The true flag makes 14 a dip size, so the hint stays 14dp whatever etNoteSize is; with
        // etNoteSize at 18 sp, typed text is 18 sp while the hint is 14dp.
        AbsoluteSizeSpan textSizeSpan = new AbsoluteSizeSpan(14, true);
        // The span covers the whole hint, from 0 to its length, and is exclusive at both ends.
        hintSpans.setSpan(textSizeSpan, 0, hintSpans.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        etNote.setHint(new SpannedString(hintSpans));
    }

    /**
     * 设置备注内容
     * @param string
     */
    public void setEtRemarkTitle(String string){
        etNote.setText(string);
    }

    /**
     * 获取用户编辑的内容
     * @return
     */
    public String getEtContent(){
        // Returns the note's current text as a plain String, dropping any spans.
        return etNote.getText().toString();
    }
}
