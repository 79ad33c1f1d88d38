/*
 * A vertical, horizontally centred LinearLayout footer built from item_no_more_data with a title
 * line and a second text line. The one-argument constructor sets its own layout params,
 * orientation, gravity, a c_f4 background and an underlined second line. The XML constructor only
 * inflates and binds the two children, so the XML supplies the rest. setNoMoreTitle fills the
 * title, while setOtherTv and setNoMoreMemberVisible drive the second line.
 */
package com.norreto.employee.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norreto.employee.R;

public class ItemNoMoreDataView extends LinearLayout {

    private final static String TAG = "ItemNoMoreDataView";
    /**
     * 其他提示文字
     */
    private TextView tvMembership;
    private TextView tvTitle;
    private Context mContext;
    private String title;
    private float tvTitleSize = 16;
    private int tvTitleColor;
    private int tvTitleDrawble;

    public ItemNoMoreDataView(Context context) {
        super(context);
        this.mContext = context.getApplicationContext();
        // Full width and wrapped height; a parent that adds the view with its own params will
        // replace these.
        this.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        this.setOrientation(VERTICAL);
        this.setGravity(Gravity.CENTER_HORIZONTAL);
        this.setBackgroundColor(getResources().getColor(R.color.c_f4));
        // Inflates through the application context kept in mContext and attaches the children to
        // this view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_no_more_data,this,true);
        tvTitle = view.findViewById(R.id.tv_no_more_data);
        tvMembership = view.findViewById(R.id.tv_no_membership);
        //设置下划线及抗锯齿
        tvMembership.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // Brings anti-aliasing back after setFlags replaced all paint flags with only the
        // underline flag.
        tvMembership.getPaint().setAntiAlias(true);
    }

    public ItemNoMoreDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only inflates and binds here: no ItemNoMoreDataView attributes are read, and the second
        // line's paint is left as the layout made it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_no_more_data, this, true);
        tvTitle = view.findViewById(R.id.tv_no_more_data);
        tvMembership = view.findViewById(R.id.tv_no_membership);
    }

    public void setNoMoreMemberVisible(boolean isShow){
        tvMembership.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置提示其他文字
     * @param textColor
     * @param text
     */
    public void setOtherTv(int textColor,String text){
        tvMembership.setTextColor(textColor);
        tvMembership.setText(text);
    }

    public TextView getTvMembership() {
        return tvMembership;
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

    /**
     * 设置无更多数据的提示
     * @param noMore
     * @param noMoreColor
     * @param isUnderline
     */
    public void setNoMoreTitle(String noMore, int noMoreColor, boolean isUnderline){
        tvTitle.setText(noMore);
        tvTitle.setTextColor(noMoreColor);
        // setFlags replaces every flag on tvTitle's paint rather than adding underline, so
        // anti-aliasing is turned back on afterwards. Passing false leaves any earlier flags in place.
        if (isUnderline){
            //设置下滑线
            tvTitle.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tvTitle.getPaint().setAntiAlias(true);
        }
    }
}
