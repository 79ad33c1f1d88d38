/*
 * Shows a user row with a header image, four text fields, a call icon, an icon for the effective
 * state and a right-hand container, on a RelativeLayout. The constructor sets the visibility of
 * each of these once from styled attributes. The call icon always has the click listener. The
 * header has it only when attribute index 6 is true. Both clicks reach ViewOnClick.onMoreClick
 * with the clicked view's id. Text setters either set plain text or pass it through
 * StringUtil.matcherSearchTitle, and getters give direct access to the inner views.
 */
package com.norreto.employee.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalneto.commonlib.utils.FrescoUtils;
import com.jalneto.commonlib.utils.StringUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.norreto.employee.R;
import com.norreto.employee.modules.lisenter.ViewOnClick;

public class ItemUserInfoView extends RelativeLayout implements View.OnClickListener {
    private static final String TAG = "ItemUserInfoView";
    private SimpleDraweeView ivHeader;
    private TextView tvLeftTop;
    private TextView tvLeftBottom;
    private TextView tvRightTop;
    private TextView tvRightBottom;
    private ImageView ivCall;
    private ImageView ivEffect;
    private RelativeLayout rlRightLayout;

    private ViewOnClick viewOnClick;

    public ItemUserInfoView(Context context) {
        this(context, null);
    }

    public ItemUserInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attributes are read by raw index into this styleable array, so the order of its
        // entries decides which flag each index reads.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemUserInfoView);
        View view = LayoutInflater.from(context).inflate(R.layout.item_user_base_info, this, true);
        ivHeader = view.findViewById(R.id.iv_user_header);
        tvLeftTop = view.findViewById(R.id.tv_start_top);
        tvLeftBottom = view.findViewById(R.id.tv_start_bottom);
        tvRightTop = view.findViewById(R.id.tv_end_top);
        tvRightBottom = view.findViewById(R.id.tv_right_bottom);
        ivCall = view.findViewById(R.id.iv_call);
        ivEffect = view.findViewById(R.id.iv_is_effective);
        rlRightLayout = view.findViewById(R.id.rl_right_layout);
        // The listener is set whatever the attributes say. The icon stays GONE, and so receives no
        // taps, unless index 1 is true.
        ivCall.setOnClickListener(this);


        if (typedArray != null) {
            if (typedArray.getBoolean(6, false)) {
                ivHeader.setOnClickListener(this);
            }
            // Every flag here defaults to false. With no attributes, the right texts, the right
            // container and both icons are GONE. In ItemScheduleInfoView, by contrast, the right
            // texts default to visible.
            tvRightTop.setVisibility(typedArray.getBoolean(4, false) ? VISIBLE : View.GONE);
            tvRightBottom.setVisibility(typedArray.getBoolean(3, false) ? VISIBLE : View.GONE);
            rlRightLayout.setVisibility(typedArray.getBoolean(5, false) ? VISIBLE : View.GONE);
            ivCall.setVisibility(typedArray.getBoolean(1, false) ? VISIBLE : GONE);
            ivEffect.setVisibility(typedArray.getBoolean(2, false) ? VISIBLE : GONE);


            typedArray.recycle();
        }
    }

    public void loadHeaderImg(String url, String uploadUrl, int defaultImgId) {
        FrescoUtils.loadImageSetFailImg(url, uploadUrl, ivHeader, defaultImgId, true);
    }

    public void setTvLeftTop(String contentStr) {
        tvLeftTop.setText(contentStr);
    }

    /**
     * Sets whatever StringUtil.matcherSearchTitle builds from the content, key and color, not the
     * raw string.
     */
    public void setTvLeftTop(String contentStr, String key, int color) {
        tvLeftTop.setText(StringUtil.matcherSearchTitle(contentStr, key, color));
    }

    public void setTvLeftBottom(String contentStr) {
        tvLeftBottom.setText(contentStr);
    }

    public void setTvLeftBottom(String contentStr, String key, int color) {
        tvLeftBottom.setText(StringUtil.matcherSearchTitle(contentStr, key, color));
    }

    public void setTvEndTop(String contentStr) {
        tvRightTop.setText(contentStr);
    }

    public void setTvEndBottom(String contentStr) {
        tvRightBottom.setText(contentStr);
    }

    /**
     * Can show the bottom right text at runtime even if its attribute hid it.
     */
    public void setTvEndBottomVisible(boolean isShow) {
        tvRightBottom.setVisibility(isShow ? VISIBLE : GONE);
    }

    public SimpleDraweeView getIvHeader() {
        return ivHeader;
    }

    public ImageView getIvCall() {
        return ivCall;
    }

    public ImageView getIvEffect() {
        return ivEffect;
    }

    public TextView getTvLeftTop() {
        return tvLeftTop;
    }

    public TextView getTvLeftBottom() {
        return tvLeftBottom;
    }

    public TextView getTvRightTop() {
        return tvRightTop;
    }

    public TextView getTvRightBottom() {
        return tvRightBottom;
    }

    /**
     * Lets callers toggle the right-hand container at runtime, after the constructor has set its
     * visibility.
     */
    public RelativeLayout getRlRightLayout() {
        return rlRightLayout;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
        // Clicks before setViewOnClick are dropped. The id lets the listener tell a call-icon tap
        // from a header tap.
        if (viewOnClick != null) {
            viewOnClick.onMoreClick(ItemUserInfoView.this, v.getId());
        }
    }

    public void setViewOnClick(ViewOnClick viewOnClick) {
        this.viewOnClick = viewOnClick;
    }
}
