/*
 * A horizontal LinearLayout form row built from item_mult_auto_view with a left title, a right
 * title, a right edit field and a two-button radio group. The constructor sets up all of these
 * from XML attributes. It reads the styleable by positional index and applies the background,
 * padding, text, size, color, icon and visibility choices to the child views, then recycles the
 * array. After construction, callers change content through the setters or take the child views
 * from the getters. setRbSelect sets both radio buttons together.
 */
package com.norreto.employee.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jalneto.commonlib.utils.DensityUtils;
import com.jalneto.commonlib.utils.StringUtil;
import com.jalneto.commonlib.utils.ViewUtils;
import com.norreto.employee.R;

/**
 * 自定义条目：左侧标题、右侧标题或输入框、单选按钮组
 */

public class ItemMultBarView extends LinearLayout{
    private static final String TAG = "ItemMultBarView";
    private TextView tvLeft;
    private TextView tvRight;
    private EditText etRight;
    private RadioGroup rgSingle;
    private RadioButton rbSingleFirst;
    private RadioButton rbSingleSecond;

    // 左侧标题大小
    private float leftTitleSize = 16;
    // 右侧标题大小
    private float rightTitleSize = 16;

    public ItemMultBarView(Context context) {
        this(context, null);
    }

    public ItemMultBarView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(LinearLayout.HORIZONTAL);

        // With attachToRoot true the inflated children sit directly under this LinearLayout, so
        // the orientation and gravity set above apply to them.
        View view = LayoutInflater.from(context).inflate(R.layout.item_mult_auto_view, this, true);

        tvLeft = view.findViewById(R.id.tv_left_title);
        tvRight = view.findViewById(R.id.tv_right_title);
        etRight = view.findViewById(R.id.et_right_title);
        rgSingle = view.findViewById(R.id.rg_single);
        rbSingleFirst = view.findViewById(R.id.rb_single_first);
        rbSingleSecond = view.findViewById(R.id.rb_single_second);

        // Every read below uses a positional index into R.styleable.ItemMultBarView, so each index
        // depends on the attribute order in that styleable.
        TypedArray attribute = context.obtainStyledAttributes(attrs,R.styleable.ItemMultBarView);

        // 默认选中第一个
        rbSingleFirst.setChecked(true);

        if (attribute != null) {
            // 是否全部设置 padding
            boolean isAllPadding = attribute.getBoolean(21,true);
            // 设置默认背景
            setBackgroundResource(attribute.getResourceId(0,R.drawable.shape_bg_default_wihte));
            // 设置padding
            if (!isAllPadding){
                // When index 21 is false, the padding is replaced with 15dp at top and bottom and
                // zero at left and right; when it is true, the default, padding is left as it was.
                setPadding(0, DensityUtils.dp2px(context,15),0,DensityUtils.dp2px(context,15));
            }

            // 左边标题
            final String leftTitle = attribute.getString(8);
            // 左边标题后缀
            final String leftSuffix = attribute.getString(4);
            // 左边标题颜色
            final int leftTitleColor = attribute.getColor(5,
                    getResources().getColor(R.color.c_item_bar_title));
            // 左边后缀标题颜色
            final int leftSuffixColor = attribute.getColor(3,
                    getResources().getColor(R.color.c_et_hint));

            // Index 6 is read as a pixel dimension; a positive value becomes leftTitleSize through
            // DensityUtils.px2sp, while 0 or an absent value keeps 16.
            if (attribute.getDimension(6, 0) > 0) {
                leftTitleSize = DensityUtils.px2sp(context, attribute.getDimension(6, 0));
            }

            // With a suffix, StringUtil.getDoubleStyle joins title and suffix using leftTitleSize
            // for the title, 14 for the suffix and each part's color, and tvLeft's own size and
            // color are not set; without a suffix the plain title is shown in that size and color.
            if (!TextUtils.isEmpty(leftSuffix)){
                Log.e(TAG, "ItemMultBarView: leftTitle---> " + StringUtil.getDoubleStyle(context, leftTitle,
                        leftSuffix, leftTitleSize, 14, leftTitleColor, leftSuffixColor));
                tvLeft.setText(StringUtil.getDoubleStyle(context, leftTitle, leftSuffix, leftTitleSize
                        ,14,leftTitleColor,leftSuffixColor));
            }else {
                // 设置左边标题大小和颜色
                tvLeft.setTextSize(TypedValue.COMPLEX_UNIT_SP,leftTitleSize);
                tvLeft.setTextColor(leftTitleColor);
                tvLeft.setText(leftTitle);
            }

            // 设置左边标题上的图标
            if (attribute.getBoolean(2, false)){
                // Index 2 chooses what goes to position 0 of ViewUtils.setDrawble: ic_back when
                // true, -1 otherwise.
                ViewUtils.setDrawble(tvLeft,0,R.mipmap.ic_back);
            }else {
                ViewUtils.setDrawble(tvLeft,0,-1);
            }

            // 是否显示右侧标题
            tvRight.setVisibility(attribute.getBoolean(19, true) ? View.VISIBLE : View.GONE);
            // 设置右侧标题颜色
            tvRight.setTextColor(attribute.getColor(14,
                    getResources().getColor(R.color.c_com_second_title)));

            // 设置右边标题大小
            if (attribute.getDimension(16, 0) > 0) {
                rightTitleSize = DensityUtils.px2sp(context, attribute.getDimension(16, 0));
            }
            // The right title and the edit field share rightTitleSize, so a positive index 16
            // dimension sizes both, and otherwise both use 16 sp.
            tvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP,rightTitleSize);
            etRight.setTextSize(TypedValue.COMPLEX_UNIT_SP,rightTitleSize);

            // 设置右侧标题图标
            if (attribute.getBoolean(9, false)){
                // Index 9 chooses ic_into or -1 for position 2 of ViewUtils.setDrawble on the
                // right title.
                ViewUtils.setDrawble(tvRight,2,R.mipmap.ic_into);
            }else {
                ViewUtils.setDrawble(tvRight,2,-1);
            }

            // 右边标题文本内容
            final String rightText = attribute.getString(20);
            // An empty or absent index 20 leaves the layout's own text in tvRight.
            if (!TextUtils.isEmpty(rightText)){
                tvRight.setText(rightText);
            }

            // 设置是否可编辑文本
            if (attribute.getBoolean(10,false)){
                // This only ever makes etRight VISIBLE; when index 10 is false its visibility
                // stays as the layout set it.
                etRight.setVisibility(VISIBLE);
            }

            // 编辑框提示信息
            final String etRightHint = attribute.getString(15);
            if (!TextUtils.isEmpty(etRightHint)){
                etRight.setHint(etRightHint);
            }

            //判断文本类型
            final String etInputType = attribute.getString(17);
            if (!TextUtils.isEmpty(etInputType)){
                // Only the exact value phone is recognized: it sets the phone input type and caps
                // input at 11 characters. Any other value leaves the input type and filters
                // untouched.
                if (etInputType.equals("phone")){
                    etRight.setInputType(InputType.TYPE_CLASS_PHONE);
                    etRight.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                }
            }

            // The radio group is GONE unless index 11 is true.
            rgSingle.setVisibility(attribute.getBoolean(11,false)?VISIBLE:GONE);

            // 设置左侧按钮文本
            final String rbFirstText = attribute.getString(12);
            if (!TextUtils.isEmpty(rbFirstText)) {
                rbSingleFirst.setText(rbFirstText);
            }

            final String rbSecondText = attribute.getString(13);
            if (!TextUtils.isEmpty(rbSecondText)) {
                rbSingleSecond.setText(rbSecondText);
            }
            // The recycle sits inside the null check, so it runs only for an array that was
            // actually read.
            attribute.recycle();
        }

    }

    public RadioGroup getRgSingle() {
        return rgSingle;
    }

    public RadioButton getRbSingleFirst() {
        return rbSingleFirst;
    }

    public RadioButton getRbSingleSecond() {
        return rbSingleSecond;
    }

    public TextView getTvLeft() {
        return tvLeft;
    }

    public EditText getEtRight() {
        return etRight;
    }

    public TextView getTvRight() {
        return tvRight;
    }

    /**
     * 设置左侧标题
     * @param leftStr
     */
    public void setLeftTitle(String leftStr){
        tvLeft.setText(leftStr);
    }

    /**
     * 设置右侧标题
     * @param text
     */
    public void setRightTitle(String text){
        tvRight.setText(text);
    }

    public void setTvRightColor(int color){
        tvRight.setTextColor(color);
    }

    /**
     * 单选按钮是否选中
     * @param first
     */
    public void setRbSelect(boolean first){
        // Both buttons are set explicitly, so passing false checks the second button and unchecks
        // the first, undoing the constructor's default of the first button checked.
        rbSingleFirst.setChecked(first);
        rbSingleSecond.setChecked(!first);
    }

}
