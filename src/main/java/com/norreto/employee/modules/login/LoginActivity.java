/*
 * Runs the phone login screen: a tab switches between verification-code login (loginType 0) and
 * password login (loginType 1), and a shared TextWatcher keeps userPhone and userpwd in step with
 * the two fields. Tapping login validates the second field for the chosen mode, then chains three
 * LoginModel calls: login, getMerchants, then getUserInfo for the chosen merchant, each continuing
 * only on success. The merchant comes from a MerchantsDialog when there are several, or is taken
 * directly when there is one. The final step saves the brand token in UserConfig and opens
 * MainActivity.
 */
package com.norreto.employee.modules.login;

import android.Manifest;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalneto.commonlib.utils.CountDownTimerUtils;
import com.jalneto.commonlib.utils.DensityUtils;
import com.jalneto.commonlib.utils.JumpUtils;
import com.jalneto.commonlib.utils.PermissionsUtils;
import com.jalneto.commonlib.utils.StringUtil;
import com.githang.statusbar.StatusBarCompat;
import com.google.android.material.tabs.TabLayout;
import com.mitebex.logical.ModelService;
import com.mitebex.logical.login.LoginModel;
import com.norreto.employee.MainActivity;
import com.norreto.employee.R;
import com.norreto.employee.base.BaseActivity;
import com.norreto.employee.bean.Contans;
import com.norreto.employee.modules.login.bean.LoginBean;
import com.norreto.employee.modules.login.bean.MerchantBean;
import com.norreto.employee.modules.login.bean.UserDataBean;
import com.norreto.employee.netservice.exception.ApiException;
import com.norreto.employee.netservice.subscriber.DefaultHttpSubscriber;
import com.norreto.employee.usermanager.UserConfig;
import com.norreto.employee.view.EnhanceTabLayout;
import com.norreto.employee.view.MerchantsDialog;

import java.util.List;

/**
 * 功能 登陆界面
 * 登陆和登录密码可切换
 */

public class LoginActivity extends BaseActivity {
    private static final String TAG = "LoginActivity";
    /**
     * Tab titles; their order must put the code tab at position 0 and the password tab at 1,
     * because onTabSelected stores the position as loginType.
     */
    private String[] sTitle = Contans.mLoginTitle;
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.et_login_id)
    EditText etLoginId;
    @BindView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_login_tip)
    TextView tvLoginTip;
    @BindView(R.id.enhance_tab_layout)
    EnhanceTabLayout mEnhanceTabLayout;
    @BindView(R.id.et_pwd_code)
    EditText etCodePwd;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.cv_login_div)
    RelativeLayout cvLoginDiv;


    private String token;

    private int loginType = 0;//0代表验证码登录    1代表密码登录
    /**
     * userPhone and userpwd stay null until the first edit of either field, and only the watcher
     * refreshes them.
     */
    private String userPhone;
    private String userpwd;

    /**
     * Taken from the ModelService singleton when the activity is constructed; every network call
     * here goes through it.
     */
    private LoginModel loginModel = ModelService.getModelService().getLoginModel();

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_PAN makes the window pan rather than resize when the keyboard opens, so the
        // layout keeps its sizes.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    protected void initData() {


        // If PermissionsUtils reports refusal through forbitPermissons, the screen finishes and
        // login cannot go on.
        final String[] permissions = new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        PermissionsUtils.showSystemSetting = true;
        PermissionsUtils.getInstance().chekPermissions(this, permissions, permissionsResult);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionsUtils.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * A field initializer, so it already exists when initData passes it to chekPermissions, even
     * though it is declared further down.
     */
    PermissionsUtils.IPermissionsResult permissionsResult = new PermissionsUtils.IPermissionsResult() {
        @Override
        public void passPermissons() {

        }

        @Override
        public void forbitPermissons() {
            LoginActivity.this.finish();
            Toast.makeText(LoginActivity.this, "权限不通过!", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void initListener() {
        // One watcher serves both fields, so an edit to either one refreshes both userPhone and
        // userpwd.
        etLoginId.addTextChangedListener(watcher);
        etCodePwd.addTextChangedListener(watcher);
        // Forgot-password uses setOnClickListener(this) rather than the @OnClick list, and ends up
        // in the same onClick switch.
        tvForgetPwd.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.c_status_bar_login));

        // The header takes 32% of the screen height, truncated to int; a 2000 px screen gives 640
        // px.
        ivHeader.getLayoutParams().height = (int) (DensityUtils.getScreenHeight(this) * 0.32f);


        tvLoginTip.setText(StringUtil.handleStyle(this, "登录", "   Sign In", 28, 18, R.color.c_white, R.color.c_per_52_white));

        mEnhanceTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.e("log", "onTabSelected");
                loginType = tab.getPosition();

                // Position 0 applies the code rules and every other position the password rules,
                // matching the loginType set just above.
                setCodeAndPwdRule(tab.getPosition() == 0);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        mEnhanceTabLayout.setmTabList(sTitle);
    }

    /**
     * 切换登录方式时设置 密码输入框的规则
     */
    private void setCodeAndPwdRule(boolean isCode) {
        tvSend.setVisibility(isCode ? View.VISIBLE : View.GONE);

        // Clearing the field also runs the watcher once it is attached, so userpwd becomes empty
        // and text typed in one mode is never sent in the other.
        etCodePwd.setText("");

        if (isCode) {
            // Code mode allows at most 6 characters, shown in plain text, with the allowed
            // characters taken from login_et_digts_code.
            etCodePwd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            etCodePwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            etCodePwd.setKeyListener(DigitsKeyListener.getInstance(getResources().getString(R.string.login_et_digts_code)));
            // setInputType also replaces the key listener, so the number input type set last
            // decides the final key handling here, unlike the setRawInputType call in the password
            // branch.
            etCodePwd.setInputType(InputType.TYPE_CLASS_NUMBER);
            etCodePwd.setHint(getResources().getString(R.string.login_et_hint_code));
        } else {
            // Password mode allows up to 28 characters, masked, limited to the characters in
            // login_et_digts.
            etCodePwd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(28)});
            etCodePwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            etCodePwd.setKeyListener(DigitsKeyListener.getInstance(getResources().getString(R.string.login_et_digts)));
            // setRawInputType changes the keyboard only and keeps the digits key listener above.
            etCodePwd.setRawInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            etCodePwd.setHint(getResources().getString(R.string.login_et_hint_pwd));
        }

    }


    @Override
    protected void otherViewClick(View view) {

    }

    @Override
    @OnClick({R.id.btn_login, R.id.tv_send})
    public void onClick(View view) {


        switch (view.getId()) {
            case R.id.btn_login://登录
                login();
                break;
            case R.id.tv_send://获取验证码
                // The empty check comes first because userPhone stays null until the phone field
                // is edited.
                if (TextUtils.isEmpty(userPhone) || !StringUtil.isMobile(userPhone)) {
                    toast(getResources().getString(R.string.tv_auth_toast_phone_error));
                    return;
                }
                // The timer is built once and reused; with 60000 ms total and 1000 ms steps it
                // counts 60 one-second ticks, bound to tvSend.
                if (countDownTimerUtils == null) {
                    countDownTimerUtils = new CountDownTimerUtils(tvSend, 60000L, 1000L);
                }
                // The countdown starts before the request, so it runs even if getVCode fails; only
                // error CodeInt30101 cancels it.
                countDownTimerUtils.start();
                getVCode();
                break;
            case R.id.tv_forget_pwd://忘记密码
                // Reached through the listener set in initListener, not through @OnClick.
                JumpUtils.JumpTo(this, ForgetPwdActivity.class);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    private CountDownTimerUtils countDownTimerUtils;

    private TextWatcher watcher = new TextWatcher() {


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            // Both fields are read on every change, so login() and getVCode see the latest values
            // without reading the views.
            userPhone = etLoginId.getText().toString();
            userpwd = etCodePwd.getText().toString();

            // Once the phone number validates, focus jumps to the code or password field; this
            // also runs on edits to that field, where focus already is.
            if (StringUtil.isMobile(userPhone)) {
                etCodePwd.requestFocus();
            }

            // The login button is enabled exactly when the phone number passes StringUtil.isMobile
            // after the last edit; login() does not check the number again.
            btnLogin.setEnabled(StringUtil.isMobile(userPhone));

        }


        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is null unless a code was requested, because it is created on the first send
        // tap.
        if (countDownTimerUtils != null) {
            countDownTimerUtils.cancel();
        }
    }

    /**
     * 登录
     */
    private void login() {

        // The checks depend on the mode: password mode only needs non-empty text, while code mode
        // needs exactly 6 characters.
        if (loginType == 1 && TextUtils.isEmpty(userpwd)) {
            toast(getResources().getString(R.string.tv_auth_toast_phone_pwd));
            return;
        }

        if (loginType == 0 && TextUtils.isEmpty(userpwd)) {
            toast(getResources().getString(R.string.tv_auth_toast_code_empty));
            return;
        }

        // With loginType 0 and userpwd "1234", length 4 is not 6, so the code-error toast shows;
        // "123456" passes on to the request.
        if (loginType == 0 && !TextUtils.isEmpty(userpwd) && userpwd.length() != 6) {
            toast(getResources().getString(R.string.tv_auth_toast_code_error));
            return;
        }
        // The loading dialog covers only the login request; onComplete dismisses it first, before
        // handling success or error.
        showNetDialog(getResources().getString(R.string.login_loading_show), R.mipmap.iv_login_loading);
        loginModel.login(userPhone, userpwd, loginType, new DefaultHttpSubscriber<Object>() {

            @Override
            public void onComplete(Object result, ApiException e) {
                super.onComplete(result, e);
                LoginActivity.this.dismissNetDialog();
                if (e != null) {
                    // Known error codes map to a password toast, a code toast or a failure dialog
                    // via onFailOrError; any other code gets the generic error toast.
                    switch (e.getErrorCode()) {
                        case Contans.CodeInt10404://密码错误
                            toast(getResources().getString(R.string.tv_auth_toast_phone_pwd));
                            break;
                        case Contans.CodeInt10405://验证码错误
                            toast(getResources().getString(R.string.tv_auth_toast_code_error));
                            break;
                        case Contans.CodeInt10401:
                            onFailOrError(getResources().getString(R.string.tv_auth_dialog_title_fail),
                                    getResources().getString(R.string.tv_auth_40101), getResources().getString(R.string.tv_auth_dialog_ok));
                            break;
                        case Contans.CodeInt10403:
                            onFailOrError(getResources().getString(R.string.tv_auth_dialog_title_fail),
                                    getResources().getString(R.string.tv_auth_40103), getResources().getString(R.string.tv_auth_dialog_ok));
                            break;
                        default:
                            toast(getResources().getString(R.string.tv_com_error_tip));
                            break;
                    }
                    return;
                }
                // A null result without an error only closes the dialog; a non-null one moves on
                // to loading merchants.
                if (result != null) {


                    getBrandList();
                }
            }
        });
    }

    /**
     * 获取品牌列表
     */
    private void getBrandList() {
        loginModel.getMerchants(new DefaultHttpSubscriber<List<MerchantBean>>() {
            @Override
            public void onComplete(List<MerchantBean> datasBeans, ApiException e) {
                super.onComplete(datasBeans, e);

                // Errors here toast e.getMessage() directly rather than one of the mapped strings
                // used for login.
                if (e != null) {
                    toast(e.getMessage());
                    return;
                }

                if (datasBeans != null) {

                    // Several merchants go through the picker dialog, exactly one is used straight
                    // away, and an empty or null list leaves the user here with no message.
                    if (datasBeans.size() > 1) {
                        showMerchants(datasBeans);
                    } else if (datasBeans.size() == 1) {
                        getUserData(datasBeans.get(0));
                    }

                }

            }
        });

    }

    /**
     * The dialog's listener hands the picked merchant to getUserData, joining the same path as the
     * single-merchant case.
     */
    private void showMerchants(List<MerchantBean> datasBeans) {
        MerchantsDialog.Builder builder = new MerchantsDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.tv_merchant_list_title));
        builder.setmDatasList(datasBeans);
        builder.setDialogListener(new MerchantsDialog.Builder.DialogListener() {
            @Override
            public void getUserInfo(final MerchantBean datasBean) {
                getUserData(datasBean);
            }
        });
        builder.create().show();
    }

    /**
     * 获取用户品牌token
     */
    private void getUserData(final MerchantBean datasBean) {

        // Fetches the token for the chosen merchant's id; datasBean is final so the callback can
        // copy its name and id.
        loginModel.getUserInfo(datasBean.getId(), new DefaultHttpSubscriber<UserDataBean.TokenBean>() {
            @Override
            public void onComplete(UserDataBean.TokenBean tokenBean, ApiException e) {
                super.onComplete(tokenBean, e);

                if (e != null) {
                    toast(e.getMessage());
                    return;
                }

                if (tokenBean != null) {

                    // The stored login record is updated in place with the brand token, merchant
                    // name and merchant id before it is saved back.
                    LoginBean loginBean = UserConfig.getInstance().getLoginMsg();
                    loginBean.brandToken = tokenBean.getToken();
                    loginBean.merchantName = datasBean.getName();
                    loginBean.merchantId = datasBean.getId();

                    //保存用户token
                    UserConfig.getInstance().saveUserTokenId(loginBean);

                    Bundle bundle = new Bundle();
                    // MainActivity receives "login" = true in its extras, and finishing here
                    // removes the login screen from the back stack.
                    bundle.putBoolean("login", true);
                    JumpUtils.JumpTo(LoginActivity.this, MainActivity.class, bundle);
                    LoginActivity.this.finish();
                }
            }
        });

    }

    /**
     * 获取验证码
     */
    private void getVCode() {

        loginModel.getVCode(userPhone, "login", new DefaultHttpSubscriber<Boolean>() {
            @Override
            public void onComplete(Boolean result, ApiException e) {
                super.onComplete(result, e);
                if (e != null) {

                    // countDownTimerUtils is non-null here because onClick creates it before
                    // calling getVCode; for CodeInt30101 the countdown stops and a failure dialog
                    // is shown.
                    if (e.getErrorCode() == Contans.CodeInt30101) {
                        countDownTimerUtils.cancelTime();
                        onFailOrError(getResources().getString(R.string.tv_auth_dialog_title_code_fail),
                                getResources().getString(R.string.tv_auth_30101), getResources().getString(R.string.tv_auth_dialog_ok));
                    } else {
                        Log.e(TAG, "onComplete: " + e.toString());
                        toast(getResources().getString(R.string.tv_com_error_tip));
                    }

                    return;
                }

                // result is a Boolean, so a null or false result shows no toast.
                if (result != null && result) {
                    toast("验证码发送成功");
                }

            }
        });

    }
}
