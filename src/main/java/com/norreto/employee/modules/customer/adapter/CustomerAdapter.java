/*
 * Binds member rows for a customer list: avatar, name and mobile passed with keyWord, a gender
 * icon, and a right-hand booking button. The button's label, color, background and enabled state
 * follow whether the member has a course. Tapping it stores the member id in ApplicationInfo and
 * opens CustomerCourseListActivity. setContext must be called with an Activity before any row is
 * bound.
 */
package com.norreto.employee.modules.customer.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalneto.commonlib.utils.JumpUtils;
import com.norreto.employee.R;
import com.norreto.employee.application.ApplicationInfo;
import com.norreto.employee.modules.customer.bean.MemberBean;
import com.norreto.employee.modules.customer.ui.CustomerCourseListActivity;
import com.norreto.employee.utils.UserPermissionsUtil;
import com.norreto.employee.view.ItemListUserInfoView;

import java.util.List;

public class CustomerAdapter extends BaseQuickAdapter<MemberBean, BaseViewHolder> {

    /**
     * Public so the list owner can change it before a refresh. It is passed with the name and the
     * mobile to the row view together with the highlight color.
     */
    public String keyWord;
    private Activity context;
    private String type;

    public CustomerAdapter(List<MemberBean> data, String type) {
        super(R.layout.item_list_customer, data);
        this.type = type;
    }

    public void setContext(Activity context) {
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MemberBean bean) {
        Log.e(TAG, "convert: -----position--->" + helper.getLayoutPosition());
        ItemListUserInfoView item = helper.getView(R.id.item_customer_view);
        item.loadHeaderImg("http://img.cdn.example/", bean.avatar, R.mipmap.ic_default_header);
        // context is used here without a check, so binding a row before setContext throws
        // NullPointerException.
        item.setTvLeftTop(bean.name, keyWord, context.getResources().getColor(R.color.c_btn_com_n));
        item.setTvLeftBottom(bean.mobile, keyWord, context.getResources().getColor(R.color.c_btn_com_n));
        // Only an exact 'male' picks the boy icon. Null, empty or any other value shows the girl
        // icon.
        boolean isBoy = !TextUtils.isEmpty(bean.gender) && bean.gender.equals("male");
        item.setStartTopRightDrawable(isBoy ? R.mipmap.ic_sex_boy : R.mipmap.ic_sex_girl);

        boolean hasSurplusLesson = bean.hasCourse;


        // A 'search' type hides the button whatever the permission. Any other type, or none, shows
        // it only when the user holds the appointment permission.
        item.setTvRightVisible(!TextUtils.isEmpty(type) && type.equals("search") ? false : UserPermissionsUtil.isSamePermission("o-coach-appointment-app"));
        item.setTvRightTitle(hasSurplusLesson ? "预约" : "无课", context.getResources().getColor(hasSurplusLesson ? R.color.c_btn_com_n : R.color.c_btn_com_p));
        item.setTvRightBackGround(hasSurplusLesson ? R.drawable.shape_bg_btn_border_green : R.drawable.shape_bg_btn_border_gray);
        item.setTvRightEnable(hasSurplusLesson);
        item.getTvRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chosen member travels through the ApplicationInfo singleton rather than the
                // intent, since JumpToChild is given only the target class.
                ApplicationInfo.getInstance().memberId = bean.id;
                JumpUtils.JumpToChild(context, CustomerCourseListActivity.class);
            }
        });

    }


}
