/*
 * A RelativeLayout list row built from item_list_user_info that shows an avatar image, two stacked
 * left text lines and a right-hand text, set up first from XML attributes and then through
 * setters. The constructor binds the four child views and always makes the right text clickable.
 * It makes the avatar clickable only when the XML flag asks for it. Clicks from either child go
 * through onClick to the ViewOnClick listener given to setViewOnClick, which receives this row and
 * the clicked child's id. The getters return the child views themselves, so callers can change
 * them beyond what the setters cover.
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
import com.norreto.employee.modules.lisenter.ViewOnClick;

/**
 * 列表中的用户信息条目
 */

public class ItemListUserInfoView extends RelativeLayout implements View.OnClickListener {
    private final static String TAG = "ItemListUserInfoView";
    private SimpleDraweeView ivHeader;
    private TextView tvLeftTop;                 // 左侧第一个TextView---->标题
    private TextView tvLeftBottom;              // 左侧第二个TextView---->标题
    private TextView tvRight;
    /**
     * Optional listener; onClick checks it for null, so clicks made before setViewOnClick, or with
     * no listener, are simply dropped.
     */
    private ViewOnClick viewOnClick;

    /**
     * Chooses the gender icon in the constructor; it starts as 男 and no method here changes it, so
     * the constructor takes the ic_sex_boy branch.
     */
    private String sex = "男";


    public ItemListUserInfoView(Context context) {
        this(context, null);
    }

    public ItemListUserInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The reads below use positional indexes into R.styleable.ItemListUserInfoView, so each
        // index depends on the attribute order in that styleable.
        TypedArray attribute = context.obtainStyledAttributes(attrs, R.styleable.ItemListUserInfoView);

        // Inflating with attachToRoot true adds the layout's views under this RelativeLayout,
        // which is why findViewById on the returned view finds the children.
        View viewInfo = LayoutInflater.from(context).inflate(R.layout.item_list_user_info, this, true);
        ivHeader = viewInfo.findViewById(R.id.iv_user_header);
        tvLeftTop = viewInfo.findViewById(R.id.tv_start_top);
        tvLeftBottom = viewInfo.findViewById(R.id.tv_start_bottom);
        tvRight = viewInfo.findViewById(R.id.tv_end);
        // The right text always gets this view as its click listener, so its clicks reach onClick
        // whatever the XML says.
        tvRight.setOnClickListener(this);
        if (attribute != null) {
            // 设置图片是否可点击
            if (attribute.getBoolean(4, false)) {
                ivHeader.setOnClickListener(this);
            }
            // Index 3 decides visibility; false or absent gives GONE, which takes no space, and
            // setTvRightVisible can change this later.
            tvRight.setVisibility(attribute.getBoolean(3, false) ? VISIBLE : GONE);
            // The right drawable is applied only when index 2 is true, using the resource id at
            // index 1, which defaults to 0.
            if (attribute.getBoolean(2, false)) {
                setTvRightDrawable(attribute.getResourceId(1, 0));
            }
            if (sex.equals("男")) {
                setStartTopRightDrawable(R.mipmap.ic_sex_boy);
            } else {
                setStartTopRightDrawable(R.mipmap.ic_sex_girl);
            }
            // Recycling hands the TypedArray back to the framework, so it must not be read after
            // this line.
            attribute.recycle();
        }
    }

    /**
     * 加载用户头像
     *
     * @param url       图片地址前缀
     * @param path      头像路径
     * @param failImgId 加载失败时显示的图片
     */
    public void loadHeaderImg(String url, String path, int failImgId) {
        // 加载失败设置默认背景
        FrescoUtils.loadImageSetFailImg(url, path, ivHeader, failImgId, true);
    }

    /**
     * The constructor also uses this for the gender icon, so a later call replaces that icon on
     * tvLeftTop.
     */
    public void setStartTopRightDrawable(int drawble) {
        // 加载性别图像
        ViewUtils.setDrawble(tvLeftTop, 2, drawble);
    }

    /**
     * 设置最顶端左边的标题
     *
     * @param title
     */
    public void setTvLeftTop(String title) {
        this.tvLeftTop.setText(title);
    }

    /**
     * 设置最顶端左边的标题
     *
     * @param title
     */
    public void setTvLeftTop(String title, String searchStr, int color) {
        // The title goes through StringUtil.matcherSearchTitle together with the search string and
        // color, and whatever that returns becomes the text.
        this.tvLeftTop.setText(StringUtil.matcherSearchTitle(title,searchStr, color));
    }

    /**
     * 设置左边底部的标题
     *
     * @param title
     */
    public void setTvLeftBottom(String title) {
        this.tvLeftBottom.setText(title);
    }

    /**
     * 设置左边底部的标题
     *
     * @param title
     */
    public void setTvLeftBottom(String title, String searchStr, int color) {
        this.tvLeftBottom.setText(StringUtil.matcherSearchTitle(title,searchStr, color));
    }

    /**
     * 设置右边的标题
     *
     * @param title
     */
    public void setTvEndTop(String title) {
        // Same effect as setTvRightTitle(String); both write the one right-hand TextView.
        this.tvRight.setText(title);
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

    public TextView getTvRight() {
        return tvRight;
    }

    public void setTvRightBackGround(int drawable) {
        tvRight.setBackgroundResource(drawable);
    }

    public void setTvRightDrawable(int drawableId) {
        ViewUtils.setDrawble(tvRight, 2, drawableId);
    }

    public void setTvRightTitle(String title) {
        tvRight.setText(title);
    }

    /**
     * color is an actual color value, not a resource id, because it goes straight to setTextColor.
     */
    public void setTvRightTitle(String title, int color) {
        tvRight.setText(title);
        tvRight.setTextColor(color);
    }

    public void setTvRightEnable(boolean isEnable) {
        tvRight.setEnabled(isEnable);
    }

    /**
     * 设置右侧标题是否显示
     *
     * @param visiblity
     */
    public void setTvRightVisible(boolean visiblity) {
        tvRight.setVisibility(visiblity ? VISIBLE : GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
        if (viewOnClick != null) {
            // Passes this row and the clicked child's id, so one listener can tell
            // R.id.iv_user_header from R.id.tv_end and tell rows apart.
            viewOnClick.onMoreClick(this, v.getId());
        }
    }

    public void setViewOnClick(ViewOnClick viewOnClick) {
        this.viewOnClick = viewOnClick;
    }
}
