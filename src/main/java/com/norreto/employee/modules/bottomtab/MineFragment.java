/*
 * Profile tab. initView finds the header, name, phone and merchant views and sends the clicks of
 * four rows to onClick. loadData, and the two event codes below, fetch the user profile through
 * LoginModel. A successful result fills the views and is kept in profile. The kept profile is
 * handed to the profile screen, and it supplies the phone passed to settings.
 */
package com.norreto.employee.modules.bottomtab;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalneto.commonlib.utils.FrescoUtils;
import com.jalneto.commonlib.utils.JumpUtils;
import com.jalneto.commonlib.utils.ToastUtil;
import com.jalneto.commonlib.utils.eventbus.Event;
import com.mitebex.logical.ModelService;
import com.mitebex.logical.login.LoginModel;
import com.norreto.employee.R;
import com.norreto.employee.base.BaseFragment;
import com.norreto.employee.modules.login.bean.UserProfileBean;
import com.norreto.employee.modules.mine.ui.MineAppointRecordActivity;
import com.norreto.employee.modules.mine.ui.MinePersonalProfileActivity;
import com.norreto.employee.modules.mine.ui.MineTimePlanActivity;
import com.norreto.employee.modules.mine.ui.SettingActivity;
import com.norreto.employee.netservice.exception.ApiException;
import com.norreto.employee.netservice.subscriber.DefaultHttpSubscriber;
import com.norreto.employee.usermanager.UserConfig;

/**
 * 我的：头像、姓名、手机号、当前商户，个人资料 / 预约记录 / 时间计划 / 设置 的入口
 */
public class MineFragment extends BaseFragment {

    private SimpleDraweeView ivHeader;
    private TextView tvName;
    private TextView tvPhone;
    private TextView tvBrand;
    private UserProfileBean profile;
    /**
     * Taken from ModelService when the fragment is constructed, and used for every profile
     * request.
     */
    private LoginModel loginModel = ModelService.getModelService().getLoginModel();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView() {
        ivHeader = decorView.findViewById(R.id.iv_mine_header);
        tvName = decorView.findViewById(R.id.tv_mine_name);
        tvPhone = decorView.findViewById(R.id.tv_mine_phone);
        tvBrand = decorView.findViewById(R.id.tv_mine_brand);
        decorView.findViewById(R.id.rl_mine_user).setOnClickListener(this);
        decorView.findViewById(R.id.item_mine_appoint).setOnClickListener(this);
        decorView.findViewById(R.id.item_mine_time_plan).setOnClickListener(this);
        decorView.findViewById(R.id.item_mine_setting).setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        getUserProfile();
    }

    private void getUserProfile() {
        loginModel.getUserProfile(new DefaultHttpSubscriber<UserProfileBean>() {
            @Override
            public void onComplete(UserProfileBean result, ApiException e) {
                // Runs the base subscriber's handling before the checks below; on an error this
                // method then returns without a toast of its own.
                super.onComplete(result, e);
                if (e != null) {
                    return;
                }
                // A success with no body shows the generic error toast and leaves the earlier
                // profile and views as they were.
                if (result == null) {
                    ToastUtil.setToast(getResources().getString(R.string.tv_com_error_tip));
                    return;
                }
                // Keeping the result lets onClick pass the loaded profile on; each successful
                // reload replaces it.
                profile = result;
                // An empty header path shows the default header image instead of starting a
                // request, and the picture is drawn as a circle.
                FrescoUtils.loadImageSetFailImg("http://img.studio.example/", result.getUserHeader(), ivHeader, R.mipmap.ic_default_header, true);
                tvName.setText(result.getUserName());
                tvPhone.setText(result.getUserPhone());
                // The merchant name comes from the stored login data, not from this response, so
                // it shows whatever UserConfig holds at this moment.
                tvBrand.setText(UserConfig.getInstance().getLoginMsg().merchantName);
            }
        });
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(Event event) {
        switch (event.getCode()) {
            // 3355443: tab re-selected or profile saved; 7829367: merchant switched.
            case 3355443:
            case 7829367:
                // Both codes just reload the profile, so the views and the kept profile are
                // refreshed together.
                getUserProfile();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // A new Bundle is made on each click and filled only for the rows that pass data on.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.rl_mine_user:
                // The profile screen edits what was loaded here, so it opens only once it has loaded.
                if (profile != null) {
                    bundle.putSerializable("profile", profile);
                    JumpUtils.JumpTo(getActivity(), MinePersonalProfileActivity.class, bundle);
                }
                break;
            case R.id.item_mine_appoint:
                JumpUtils.JumpTo(getActivity(), MineAppointRecordActivity.class);
                break;
            case R.id.item_mine_time_plan:
                JumpUtils.JumpTo(getActivity(), MineTimePlanActivity.class);
                break;
            case R.id.item_mine_setting:
                // Settings opens even before the profile has loaded, and in that case it receives
                // a null phone, which the receiving screen has to handle.
                bundle.putString("phone", profile != null ? profile.getUserPhone() : null);
                JumpUtils.JumpTo(getActivity(), SettingActivity.class, bundle);
                break;
            default:
                break;
        }
    }
}
