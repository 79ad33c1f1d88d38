/*
 * Shows a grid of photo tiles from path strings, with the item "-1" standing for the add-photo
 * tile. Each tile is a square sized to a quarter of the usable screen width.
 */
package com.norreto.employee.modules.mine.adapter;

import android.content.Context;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalneto.commonlib.utils.DensityUtils;
import com.jalneto.commonlib.utils.FrescoUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.norreto.employee.R;

import java.util.List;

public class PhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public PhotoAdapter(List<String> data, Context context) {
        super(R.layout.item_mine_photo, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        // Four tiles share the screen width less 80dp. For example, a 1080 px screen at density 3
        // loses 240 px, giving (1080 - 240) / 4 = 210 px per side.
        int width = (DensityUtils.getScreenWidth(mContext) - DensityUtils.dp2px(mContext, 40 * 2.0F)) / 4;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, width);
        SimpleDraweeView ivUserHeader = helper.getView(R.id.iv_user_header);
        ivUserHeader.setLayoutParams(layoutParams);
        if (item.equals("-1")) {
            FrescoUtils.loadLocalImage(R.mipmap.iv_add_photo, ivUserHeader);
        } else {
            FrescoUtils.loadLocalPhoto(item, ivUserHeader, width, width);
        }
    }

}
