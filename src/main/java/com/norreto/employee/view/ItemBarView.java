/*
 * Row item that inflates item_auto_view into itself, with a left label, a right text, a right edit
 * field and a header image, and configures them all once from the ItemBarView attributes in the
 * constructor. The attributes decide whether the edit field shows and accepts input, which filters
 * cap its length, and which icons flank the texts. Afterwards callers update texts, colors,
 * filters and the image through the setters, and read values back through getEtText and
 * getRightText.
 */
package com.norreto.employee.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalneto.commonlib.utils.DensityUtils;
import com.jalneto.commonlib.utils.FrescoUtils;
import com.jalneto.commonlib.utils.StringUtil;
import com.jalneto.commonlib.utils.ViewUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.norreto.employee.R;

/**
 * @类 名: ItemBarView
 * @功 能: 自定义BP
 */

public class ItemBarView extends RelativeLayout {
    private static final String TAG = "ItemBarView";
    /**
     * Default sizes in sp for the left and right texts, replaced only by a dimension attribute
     * above 0.
     */
    private float leftTitleSize = 16;
    private float rightTitleSize = 14;

    private TextView tvLeft;
    private TextView tvRight;
    private EditText etRight;
    private SimpleDraweeView ivHeader;
    /**
     * Kept after construction, but nothing else in this class reads it.
     */
    private int rightTitleColor;

    public SimpleDraweeView getIvHeader() {
        return ivHeader;
    }

    public void setIvHeader(SimpleDraweeView ivHeader) {
        this.ivHeader = ivHeader;
    }

    public ItemBarView(Context context) {
        this(context, null);
    }

    public ItemBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_auto_view, this, true);
        tvLeft = inflate.findViewById(R.id.tv_left_title);
        tvRight = inflate.findViewById(R.id.tv_right_title);
        etRight = inflate.findViewById(R.id.et_right_title);
        ivHeader = inflate.findViewById(R.id.iv_user_header);

        // attributes are read by their index in R.styleable.ItemBarView
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ItemBarView);
        if (a != null) {
            //设置背景
            int resId = a.getResourceId(0, R.drawable.shape_bg_default_wihte);
            if (0 != resId) {
                setBackgroundResource(resId);
            }
            //图片图标
            int leftIconId = a.getResourceId(7, R.mipmap.ic_back);
            int rightIconId = a.getResourceId(21, R.mipmap.ic_more_into);

            setBackgroundResource(resId);
            //左边文字
            String title = a.getString(8);
            String subTitle = a.getString(4);
            int leftTextColor = a.getColor(5, getResources().getColor(R.color.c_item_left));
            int leftSubColor = a.getColor(3, getResources().getColor(R.color.c_et_hint));
            //标题大小
            float size = a.getDimension(6, 0);
            if (size > 0) {
                leftTitleSize = DensityUtils.px2sp(context, a.getDimension(6, 0));
            }
            // With a subtitle, the left text becomes one styled string from getDoubleStyle, with
            // the title at leftTitleSize and the subtitle at 14, instead of plain text with its
            // own size and color.
            if (!TextUtils.isEmpty(subTitle)) {
                tvLeft.setText(StringUtil.getDoubleStyle(context, title, subTitle, leftTitleSize, 14, leftTextColor, leftSubColor));
            } else {
                tvLeft.setTextSize(TypedValue.COMPLEX_UNIT_SP, leftTitleSize);
                tvLeft.setTextColor(leftTextColor);
                tvLeft.setText(title);
            }


            //左边是否需要图标
            boolean leftIconRequest = a.getBoolean(2, false);
            if (leftIconRequest) {
                ViewUtils.setDrawble(tvLeft, 0, leftIconId);
            } else {
                ViewUtils.setDrawble(tvLeft, 0, -1);
            }
            //右边属性
            rightTitleColor = a.getColor(15, getResources().getColor(R.color.c_com_title));
            tvRight.setTextColor(rightTitleColor);
            //标题大小
            float rightTextSize = a.getDimension(19, 0);
            if (rightTextSize > 0) {
                rightTitleSize = DensityUtils.px2sp(context, a.getDimension(19, 0));
            }
            tvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, rightTitleSize);
            etRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, rightTitleSize);
            //设置文字后是否显示更多
            boolean rightMoreRequest = a.getBoolean(9, false);
            if (rightMoreRequest) {
                ViewUtils.setDrawble(tvRight, 2, rightIconId);
            } else {
                ViewUtils.setDrawble(tvRight, 2, -1);
            }
            //右边标题内容
            String rightTitle = a.getString(22);
            if (!TextUtils.isEmpty(rightTitle)) {
                tvRight.setText(rightTitle);
            }
            //是否可以编辑
            boolean etEditable = a.getBoolean(12, false);
            boolean etShowMore = a.getBoolean(13, false);
            boolean isShowEt = a.getBoolean(14, false);
            int etRightIconId = a.getResourceId(16, R.mipmap.ic_more_into);
            if (etEditable) {
                etRight.setVisibility(VISIBLE);
                ViewUtils.setEtDrawable(etRight, 2, etShowMore ? etRightIconId : -1);
            } else {
                etRight.setVisibility(isShowEt ? VISIBLE : GONE);
                ViewUtils.setEtDrawable(etRight, 2, etRightIconId);
                setEtRightLockEdit();//不可点击修改
            }
            tvRight.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);

            //edit hint
            String etHint = a.getString(17);
            if (!TextUtils.isEmpty(etHint)) {
                etRight.setHint(etHint);
            }
            // The length cap defaults to 8 characters when index 18 is absent.
            int inputSize = a.getInt(18, 8);
            String inputType = a.getString(20);
            String digits = a.getString(10);

            // When set, only the characters in this string are accepted by the edit field.
            if (!TextUtils.isEmpty(digits)) {
                etRight.setKeyListener(DigitsKeyListener.getInstance(digits));
            }

            // Only the exact value phone switches to the phone keyboard with an 11-character cap;
            // any other or missing value uses inputSize, so inputType number with no index 18 caps
            // at 8.
            if (!TextUtils.isEmpty(inputType)) {
                if (inputType.equals("phone")) {
                    etRight.setInputType(InputType.TYPE_CLASS_PHONE);
                    etRight.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                } else {
                    etRight.setFilters(new InputFilter[]{new InputFilter.LengthFilter(inputSize)});
                }
            } else {
                etRight.setFilters(new InputFilter[]{new InputFilter.LengthFilter(inputSize)});
            }


            boolean isShowHeader = a.getBoolean(11, false);
            ivHeader.setVisibility(isShowHeader ? VISIBLE : GONE);
            a.recycle();
        }

    }

    /**
     * setFilters replaces the whole array, so the cap chosen in the constructor is dropped; the
     * given filter is kept together with a fresh length cap.
     */
    public void setInputFilter(InputFilter filter, int inputSize) {
        etRight.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(inputSize)});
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

    public void setLeftTitle(String title) {
        tvLeft.setText(title);
    }

    public void setRightTitle(String rightTitle) {
        tvRight.setText(rightTitle);
    }

    public void setTvRightDrawableVisibile(int resId) {
        ViewUtils.setDrawble(tvRight, 2, resId);
    }

    public void setRightEtTitle(String etRightTitle) {
        etRight.setText(etRightTitle);
    }

    public void setRightTitle(String rightTitle, int color) {
        tvRight.setText(rightTitle);
        tvRight.setTextColor(color);
    }

    public void setTvRightColor(int color) {
        tvRight.setTextColor(color);
    }

    /**
     * Hides the cursor, blocks focus and disables the field so it cannot be typed into; the
     * constructor calls it for non-editable rows and nothing here undoes it.
     */
    public void setEtRightLockEdit() {
        etRight.setCursorVisible(false);
        etRight.setFocusable(false);
        etRight.setFocusableInTouchMode(false);
        etRight.setEnabled(false);
    }

    /**
     * Returns the edit text untrimmed, whereas getRightText trims the right label.
     */
    public String getEtText() {
        return etRight.getText().toString();
    }

    public String getRightText() {
        return tvRight.getText().toString().trim();
    }

    /**
     * The path is passed to FrescoUtils with a fixed base address and shown in the header image,
     * with failImgId passed along for a failed load.
     */
    public void setRightImage(String path, int failImgId) {
        FrescoUtils.loadImageSetFailImg("http://img.example/", path, ivHeader, failImgId, true);
    }

    /**
     * Loads a local photo into the same header image view that setRightImage uses.
     */
    public void setLocalRightImage(String uri) {
        FrescoUtils.loadLocalPhoto(uri, ivHeader, 0, 0);
    }
}
