/*
 * Settings screen that shows the app version and the current merchant, and routes row clicks to
 * password change, upgrade check, merchant switch, privacy policy, the logout dialog or back.
 * Switching merchant chains three steps: fetch the merchant list, let the user pick one in a
 * dialog, then request a token for that merchant. When a token comes back, its value and the
 * merchant's name and id are written into the saved login record and saved. An event then asks
 * listeners to reload unread messages, and the screen closes.
 */
package com.norreto.employee.modules.mine.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalneto.commonlib.utils.JumpUtils;
import com.jalneto.commonlib.utils.PackageUtils;
import com.jalneto.commonlib.utils.eventbus.Event;
import com.jalneto.commonlib.utils.eventbus.EventBusUtil;
import com.mitebex.logical.ModelService;
import com.mitebex.logical.login.LoginModel;
import com.norreto.employee.R;
import com.norreto.employee.base.BaseActivity;
import com.norreto.employee.modules.login.bean.LoginBean;
import com.norreto.employee.modules.login.bean.MerchantBean;
import com.norreto.employee.modules.login.bean.UserDataBean;
import com.norreto.employee.netservice.exception.ApiException;
import com.norreto.employee.netservice.subscriber.DefaultHttpSubscriber;
import com.norreto.employee.usermanager.UserConfig;
import com.norreto.employee.view.HeaderToolBarView;
import com.norreto.employee.view.ItemBarView;
import com.norreto.employee.view.MerchantsDialog;
import com.tencent.bugly.beta.Beta;

import java.util.List;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.header_view)
    HeaderToolBarView headerView;
    @BindView(R.id.item_setting_update_pwd)
    ItemBarView itemSettingUpdatePwd;
    @BindView(R.id.item_setting_update_version)
    ItemBarView itemSettingUpdateVersion;
    @BindView(R.id.item_setting_change)
    ItemBarView itemSettingChange;
    @BindView(R.id.item_setting_exit)
    ItemBarView itemSettingExit;
    @BindView(R.id.item_setting_private)
    ItemBarView itemSettingPrivate;
    /**
     * Phone number the caller passed under "phone". It is only forwarded to the password screen
     * and is null if the extra is absent.
     */
    private String phone;
    private LoginModel loginModel;

    public SettingActivity() {
        // Fetched once at construction, before any lifecycle callback runs.
        loginModel = ModelService.getModelService().getLoginModel();
    }

    @Override protected void initView() {
        // Shows the label followed directly by the version name, with no separator.
        itemSettingUpdateVersion.setRightTitle(new StringBuffer("当前版本").append(PackageUtils.getVersionName()).toString());
        // Falls back to an empty string when the saved login has no merchant name, so the row
        // never shows "null".
        itemSettingChange.setRightTitle(
            !TextUtils.isEmpty(UserConfig.getInstance().getLoginMsg().merchantName) ? UserConfig.getInstance().getLoginMsg().merchantName : "");
        phone = getIntent().getStringExtra("phone");

    }

    @Override protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override protected void initListener() {

    }

    @Override protected void initData() {
    }

    @Override
    @OnClick({R.id.item_setting_update_pwd, R.id.iv_back, R.id.item_setting_update_version,
        R.id.item_setting_exit, R.id.item_setting_change, R.id.item_setting_private})
    public void onClick(View v) {
        Bundle bundle;
        // An id reaches this switch only if it is also listed in the @OnClick annotation above.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.item_setting_update_pwd:
                bundle = new Bundle();
                // Forwards the phone received from the caller; a null value is passed on as is.
                bundle.putString("phone", phone);
                JumpUtils.JumpTo(this, MineUpdatePwdActivity.class, bundle);
                break;
            case R.id.item_setting_update_version:
                // Hands the upgrade check to Bugly's Beta module.
                Beta.checkUpgrade();
                break;
            case R.id.item_setting_change:
                getBrandList();
                break;
            case R.id.item_setting_exit:
                onExitLogin(getResources().getString(R.string.tv_auth_dialog_exit_title),
                    getResources().getString(R.string.tv_auth_dialog_exit_content),
                    getResources().getString(R.string.tv_auth_dialog_exit_close),
                    getResources().getString(R.string.tv_auth_dialog_exit_logout));
                break;
            case R.id.item_setting_private:
                JumpUtils.JumpTo(this, PrivacyPolicyActivity.class);
                break;

        }
    }

    @Override protected void otherViewClick(View v) {

    }

    //切换商户
    private void getBrandList() {
        // An error shows the server message. A null or empty list shows nothing at all.
        loginModel.getMerchants(new DefaultHttpSubscriber<List<MerchantBean>>() {
            @Override public void onComplete(List<MerchantBean> merchants, ApiException e) {
                // The base subscriber's handling runs first, even when there is an error.
                super.onComplete(merchants, e);
                if (e != null) {
                    toast(e.getMessage());
                    return;
                }
                if (merchants != null && merchants.size() > 0) {
                    showMerchants(merchants);
                }
            }
        });
    }

    private void showMerchants(List<MerchantBean> merchants) {

        MerchantsDialog.Builder builder = new MerchantsDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.tv_merchant_list_title));
        builder.setmDatasList(merchants);
        // Picking a merchant updates the row at once, before the token request in getUserData
        // answers.
        builder.setDialogListener(new MerchantsDialog.Builder.DialogListener() {
            @Override public void getUserInfo(MerchantBean datasBean) {
                itemSettingChange.setRightTitle(datasBean.getName());
                getUserData(datasBean);
            }
        });
        builder.create().show();
    }

    private void getUserData(MerchantBean datasBean) {
        // Asks for a token for the chosen merchant id. The stored login changes only if a token
        // comes back.
        loginModel.getUserInfo(datasBean.getId(), new DefaultHttpSubscriber<UserDataBean.TokenBean>() {
            @Override public void onComplete(UserDataBean.TokenBean tokenBean, ApiException e) {
                super.onComplete(tokenBean, e);
                if (e != null) {
                    toast(e.getMessage());
                    return;
                }
                if (tokenBean != null) {
                    showSucessful(SettingActivity.this, "切换成功");
                    LoginBean loginBean = UserConfig.getInstance().getLoginMsg();
                    loginBean.brandToken = tokenBean.getToken();
                    loginBean.merchantName = datasBean.getName();
                    loginBean.merchantId = datasBean.getId();
                    UserConfig.getInstance().saveUserTokenId(loginBean);

                    //签到消息--切换商户后 重 拉数据进行显示  isShowUnReadMsg:true
                    sendEventUnReadMsg(true);
                    // The screen closes only after the record is saved and the event is sent.
                    finish();
                } else {
                    // A null token without an error counts as a failure and leaves the stored
                    // login untouched.
                    toast(getResources().getString(R.string.tv_com_error_tip));

                }
            }
        });
    }
    /**
     * 如果这次更新的内容涉及到未读消息，触发EventBus，主页面收到之后重新拉取信息
     */
    public void sendEventUnReadMsg(boolean isShowUnReadMsg) {
        // Listeners match on this numeric code, so it has to agree with the code they check.
        EventBusUtil.sendEvent(new Event<Boolean>(7829367, isShowUnReadMsg));
    }
}
