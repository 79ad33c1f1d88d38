/*
 * Shows a schedule row made of a header image and five text fields, on a RelativeLayout. The
 * constructor inflates the row's layout and then sets click wiring and visibility from styled
 * attributes. Callers fill the row through setters, which either set plain text or pass it through
 * StringUtil.matcherSearchTitle with a key and a color. Getters give direct access to the inner
 * views. The header takes clicks only when attribute index 4 is true, and each click goes to the
 * ViewOnClick given by setViewOnClick, together with the clicked view's id.
 */
package com.norreto.employee.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalneto.commonlib.utils.FrescoUtils;
import com.jalneto.commonlib.utils.StringUtil;
import com.jalneto.commonlib.utils.ViewUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.norreto.employee.R;
import com.norreto.employee.application.ApplicationInfo;
import com.norreto.employee.modules.lisenter.ViewOnClick;

public class ItemScheduleInfoView extends RelativeLayout implements View.OnClickListener {
    private static final String TAG = "ItemScheduleInfoView";
    private SimpleDraweeView ivHeader;
    private TextView tvLeftTop;
    private TextView tvLeftMiddle;
    private TextView tvLeftBottom;
    private TextView tvRightTop;
    private TextView tvRightBottom;

    private ViewOnClick viewOnClick;

    public TextView getTvLeftMiddle() {
        return tvLeftMiddle;
    }

    public ItemScheduleInfoView(Context context) {
        // With null attrs, every flag read below falls back to its default: the header is not
        // clickable, and the right top, right bottom and left middle texts are visible.
        this(context, null);
    }

    public ItemScheduleInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attributes are read below by raw index into this styleable array, so reordering its
        // entries in the attrs resource changes which flag each index reads.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemScheduleInfoView);

        // Because attachToRoot is true, the inflated views become children of this view and the
        // call returns this view, so findViewById searches those children.
        View view = LayoutInflater.from(context).inflate(R.layout.item_schedule_info, this, true);
        ivHeader = view.findViewById(R.id.iv_user_header);
        tvLeftTop = view.findViewById(R.id.tv_start_top);
        tvLeftMiddle = view.findViewById(R.id.tv_start_mid);
        tvLeftBottom = view.findViewById(R.id.tv_start_bottom);
        tvRightTop = view.findViewById(R.id.tv_end_top);
        tvRightBottom = view.findViewById(R.id.tv_right_bottom);


        if (typedArray != null) {
            // When this flag is false, the header gets no listener, and taps on it never reach
            // onClick or the ViewOnClick listener.
            if (typedArray.getBoolean(4, false)) {
                ivHeader.setOnClickListener(this);
            }
            tvRightTop.setVisibility(typedArray.getBoolean(2, true) ? VISIBLE : View.GONE);
            tvRightBottom.setVisibility(typedArray.getBoolean(1, true) ? VISIBLE : View.GONE);
            // The left middle text uses INVISIBLE rather than GONE, so it keeps its space in the
            // layout when hidden, while the right-hand texts collapse.
            tvLeftMiddle.setVisibility(typedArray.getBoolean(7, true) ? VISIBLE : View.INVISIBLE);

            // Once recycled, the array must not be read again.
            typedArray.recycle();
        }
    }

    public void loadHeaderImg(String url, String uploadUrl, int defaultImgId) {
        FrescoUtils.loadImageSetFailImg(url, uploadUrl, ivHeader, defaultImgId, true);
    }

    public void setTvLeftTop(String contentStr) {
        tvLeftTop.setText(contentStr);
    }

    public void setTvLeftTop(String contentStr, String key, int color) {
        // Sets whatever StringUtil.matcherSearchTitle builds from the content, key and color, not
        // the raw string.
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

    public void setTvStartMiddle(String contentStr) {
        tvLeftMiddle.setText(contentStr);
    }

    public void setEndBottomColor(int colorId) {
        // The argument is a color resource id, not a color value. It is resolved through the
        // context held by ApplicationInfo.
        tvRightBottom.setTextColor(ApplicationInfo.getmContext().getResources().getColor(colorId));
    }

    public void setTvStartMiddleBackGround(int resID) {
        ViewUtils.setDrawble(tvLeftMiddle, 0, resID);
    }

    /**
     * Can show the bottom right text again after the attribute hid it with GONE.
     */
    public void setTvEndBottomVisible(boolean isShow) {
        tvRightBottom.setVisibility(isShow ? VISIBLE : GONE);
    }

    public SimpleDraweeView getIvHeader() {
        return ivHeader;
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
        // Clicks that arrive before setViewOnClick is called are dropped. Passing this row and the
        // clicked id lets one listener serve several rows and children.
        if (viewOnClick != null) {
            viewOnClick.onMoreClick(ItemScheduleInfoView.this, v.getId());
        }
    }

    /**
     * Replaces any earlier listener. Passing null stops forwarding.
     */
    public void setViewOnClick(ViewOnClick viewOnClick) {
        this.viewOnClick = viewOnClick;
    }
}
