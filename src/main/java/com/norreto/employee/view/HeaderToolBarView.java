/*
 * Title bar that inflates header_title_layout into itself and styles it once in the constructor
 * from the HeaderToolBarView attributes. Its parts are the back icon, the center title, the right
 * text and the message-tip dot. When an attribute is absent, the background drawable and back icon
 * are on, the tip is hidden and both text sizes are 16sp. After construction, callers change the
 * text, the title arrow and visibility through the setters, or reach the views directly through
 * the getters.
 */
package com.norreto.employee.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalneto.commonlib.utils.DensityUtils;
import com.jalneto.commonlib.utils.ViewUtils;
import com.norreto.employee.R;

/**
 * @类 名: HeaderToolBarView
 * @功 能: 标题栏布局
 */

public class HeaderToolBarView extends RelativeLayout {

    private static final String TAG = "HeaderToolBarView";

    private ImageView ivBack;
    private TextView tvRight;
    private TextView tvTitle;
    private ImageView ivMsgTip;
    /**
     * Default sizes in sp, kept when the matching dimension attribute is missing or not above 0.
     */
    private float titleSize = 16;
    private float rightTitleSize = 16;


    public HeaderToolBarView(Context context) {
        this(context, null);
    }

    public HeaderToolBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so inflate returns this view itself and the lookups below find the
        // inflated children.
        View inflate = LayoutInflater.from(context).inflate(R.layout.header_title_layout, this, true);
        ivBack = inflate.findViewById(R.id.iv_back);
        tvRight = inflate.findViewById(R.id.tv_title_right);
        tvTitle = inflate.findViewById(R.id.tv_title);
        ivMsgTip = inflate.findViewById(R.id.iv_msg_tip);

        // attributes are read by their index in R.styleable.HeaderToolBarView
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HeaderToolBarView);
        if (a != null) {
            //设置背景
            boolean isHasBg = a.getBoolean(1, true);
            if (isHasBg) {
                int resId = a.getResourceId(0, R.drawable.shape_cardview_shadow_bottom);
                setBackgroundResource(resId);
            }
            //设置图标
            int backIconId = a.getResourceId(6, R.mipmap.ic_back);
            ivBack.setImageResource(backIconId);

            //是否需要显示
            boolean isShowIcon = a.getBoolean(7, true);
            ivBack.setVisibility(isShowIcon ? View.VISIBLE : View.GONE);
            //标题
            String title = a.getString(2);
            if (!TextUtils.isEmpty(title)) {
                tvTitle.setText(title);
            }
            //标题颜色
            int titleColor = a.getColor(3, getResources().getColor(R.color.c_title));
            tvTitle.setTextColor(titleColor);

            //标题大小
            float size = a.getDimension(4, 0);
            if (size > 0) {
                titleSize = DensityUtils.px2sp(context, a.getDimension(4, 0));
            }
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);

            //中间下拉框
            int center_icon = a.getResourceId(5, -1);
            ViewUtils.setDrawble(tvTitle, 2, center_icon);

            int rightColor = a.getColor(9, getResources().getColor(R.color.c_item_left));
            tvRight.setTextColor(rightColor);

            //右边标题大小
            float rightTextSize = a.getDimension(10, 0);
            if (rightTextSize > 0) {
                rightTitleSize = DensityUtils.px2sp(context, a.getDimension(10, 0));
            }
            tvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, rightTitleSize);
            //右边图标
            int right_icon1 = a.getResourceId(12, -1);
            int right_icon2 = a.getResourceId(11, -1);
            ViewUtils.setDrawables(tvRight, 0, -1, 2, -1, right_icon2, -1, right_icon1, -1);
            String rightText = a.getString(13);
            if (!TextUtils.isEmpty(rightText)) {
                tvRight.setText(rightText);
            }

            boolean isShowTip = a.getBoolean(8, false);
            ivMsgTip.setVisibility(isShowTip ? View.VISIBLE : View.GONE);
            // Recycled only after the last read, since reading from the array afterwards is not
            // allowed.
            a.recycle();
        }
    }

    public ImageView getIvBack() {
        return ivBack;
    }

    /**
     * Only swaps the stored reference used by later calls; the inflated view stays in the layout.
     */
    public void setIvBack(ImageView ivBack) {
        this.ivBack = ivBack;
    }

    public TextView getTvRight() {
        return tvRight;
    }

    public void setTvRight(TextView tvRight) {
        this.tvRight = tvRight;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public void setTvTitle(TextView tvTitle) {
        this.tvTitle = tvTitle;
    }

    public void setCenterTitle(String title) {
        tvTitle.setText(title);
    }

    public void setRightTitle(String rightTitle) {
        tvRight.setText(rightTitle);
    }

    public void setRightVisible(boolean visble) {
        tvRight.setVisibility(visble ? VISIBLE : GONE);
    }

    /**
     * Swaps the title's position-2 drawable, the same slot the constructor filled from index 5,
     * between the up and down arrows.
     */
    public void setCenterImage(boolean isUP) {
        ViewUtils.setDrawble(tvTitle, 2, isUP ? R.mipmap.ic_up : R.mipmap.ic_down);
    }

    //提示是否显示
    public void setIvMsgTipVisible(boolean isVisable) {
        // Hides with INVISIBLE, unlike GONE in the constructor, so the tip keeps its space in the
        // layout.
        ivMsgTip.setVisibility(isVisable ? VISIBLE : INVISIBLE);
    }

}
