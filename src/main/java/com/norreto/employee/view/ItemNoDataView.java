/*
 * A RelativeLayout placeholder built from item_no_data that fills its parent and holds a title
 * text and a second text line. The one-argument constructor, used from code, inflates through the
 * application context and underlines the second line. The XML constructor instead styles the view
 * from the ItemNoDataView attributes (background, title text, color, size and icon) and leaves the
 * second line's paint as the layout made it. setEmptyView, setOtherTv and setNoMoreMemberVisible
 * change the children after creation.
 */
package com.norreto.employee.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalneto.commonlib.utils.DensityUtils;
import com.jalneto.commonlib.utils.ViewUtils;
import com.norreto.employee.R;

public class ItemNoDataView extends RelativeLayout{

    private final static String TAG = "ItemNoDataView";
    /**
     * 其他提示文字
     */
    private TextView tvMembership;
    private TextView tvTitle;
    private Context mContext;
    private String title;
    /**
     * The XML constructor applies this 16 sp default when index 6 gives no positive dimension.
     */
    private float tvTitleSize = 16;
    private int tvTitleColor;
    private int tvTitleDrawble;

    public TextView getTvMembership() {
        return tvMembership;
    }

    /**
     * This replaces only the field; the view already in the layout stays. Later setOtherTv and
     * setNoMoreMemberVisible calls then act on the passed view.
     */
    public void setTvMembership(TextView tvMembership) {
        this.tvMembership = tvMembership;
    }

    public ItemNoDataView(Context context) {
        super(context);
        this.mContext = context.getApplicationContext();
        // Fills the parent in both directions; a parent that adds the view with its own params
        // will replace these.
        this.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT));
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_no_data,this,true);
        tvTitle = view.findViewById(R.id.tv_no_data);
        tvMembership = view.findViewById(R.id.tv_no_membership);
        //设置下划线及抗锯齿
        tvMembership.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // Needed because setFlags above replaced every paint flag with just the underline flag,
        // which dropped anti-aliasing.
        tvMembership.getPaint().setAntiAlias(true);
    }

    public ItemNoDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        View view = LayoutInflater.from(context).inflate(R.layout.item_no_data, this, true);
        tvTitle = view.findViewById(R.id.tv_no_data);
        tvMembership = view.findViewById(R.id.tv_no_membership);
        TypedArray attribute = context.obtainStyledAttributes(attrs, R.styleable.ItemNoDataView);

        if (attribute != null) {
            // The background color comes from index 0 and falls back to c_f4.
            setBackgroundColor(attribute.getColor(0,
                    getResources().getColor(R.color.c_f4)));
            final String title = attribute.getString(4);
            // An empty or absent title keeps the layout's text.
            if (!TextUtils.isEmpty(title)) {
                tvTitle.setText(title);
            }

            tvTitle.setTextColor(attribute.getColor(5,
                    getResources().getColor(R.color.c_item_left)));

            // A positive pixel dimension at index 6 is turned into sp through DensityUtils.px2sp;
            // otherwise 16 sp is applied.
            if (attribute.getDimension(6, 0) > 0) {
                tvTitleSize = DensityUtils.px2sp(context, attribute.getDimension(6, 0));
            }
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, tvTitleSize);

            // Index 2 chooses between ic_no_data and -1 for position 1 of ViewUtils.setDrawble.
            if (attribute.getBoolean(2, false)) {
                ViewUtils.setDrawble(tvTitle, 1, R.mipmap.ic_no_data);
            } else {
                ViewUtils.setDrawble(tvTitle, 1, -1);
            }
            attribute.recycle();
        }
    }

    public void setNoMoreMemberVisible(boolean isShow){
        tvMembership.setVisibility(isShow ? VISIBLE : GONE);
    }

    /**
     * 设置提示其他文字
     */
    public void setOtherTv(int textColor,String text){
        tvMembership.setTextColor(textColor);
        tvMembership.setText(text);
    }

    /**
     * index is the drawable position given to ViewUtils.setDrawble, the same argument the XML
     * constructor passes as 1. isEnable sets tvTitle's enabled state.
     */
    public void setEmptyView(int drawbleId,String title,int index,boolean isEnable){
        tvTitle.setText(title);
        ViewUtils.setDrawble(tvTitle,index,drawbleId);
        tvTitle.setEnabled(isEnable);
    }

    public void setTvTitleSize(float tvTitleSize) {
        this.tvTitleSize = tvTitleSize;
    }

    public void setTvTitleColor(int tvTitleColor) {
        this.tvTitleColor = tvTitleColor;
    }

    public void setTvTitleDrawble(int tvTitleDrawble) {
        this.tvTitleDrawble = tvTitleDrawble;
    }

    public void setTitle(String title){
        this.title = title;
    }

    public TextView getTvTitle(){
        return tvTitle;
    }

}
