/*
 * Resets the login password: the phone number receives a reset-type SMS code, and then that code
 * and a new password are submitted. Views are looked up in initView, and clicks on send and
 * submit, with this activity as their listener, are handled in otherViewClick. Sending starts a
 * 60-second countdown before the request and cancels it if the request fails; onDestroy cancels
 * the timer again. When the update succeeds, onPasswordUpdated shows a message and closes the page
 * after a delay.
 */
package com.norreto.employee.modules.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jalneto.commonlib.utils.CountDownTimerUtils;
import com.jalneto.commonlib.utils.StringUtil;
import com.mitebex.logical.ModelService;
import com.mitebex.logical.login.LoginModel;
import com.norreto.employee.R;
import com.norreto.employee.base.BaseActivity;
import com.norreto.employee.netservice.exception.ApiException;
import com.norreto.employee.netservice.subscriber.DefaultHttpSubscriber;

/**
 * 功能 忘记密码
 * 手机号 + 短信验证码（重置类型）+ 新密码，重设登录密码。ForgetPwdActivity_ViewBinding 不绑定任何控件，
 * 控件在 initView 中查找。
 */
public class ForgetPwdActivity extends BaseActivity {
    private static final String TAG = "ForgetPwdActivity";

    protected TextView tvTitle;
    protected EditText etPhone;
    private EditText etCode;
    private TextView tvSend;
    private EditText etNewPwd;
    private Button btnSubmit;

    private CountDownTimerUtils countDownTimerUtils;
    /**
     * Fetched once, when the activity is constructed, and shared by both requests.
     */
    private LoginModel loginModel = ModelService.getModelService().getLoginModel();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void initView() {
        tvTitle = findViewById(R.id.tv_forget_title);
        etPhone = findViewById(R.id.et_forget_phone);
        etCode = findViewById(R.id.et_forget_code);
        tvSend = findViewById(R.id.tv_forget_send);
        etNewPwd = findViewById(R.id.et_forget_new_pwd);
        btnSubmit = findViewById(R.id.btn_forget_submit);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        tvSend.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
    }

    @Override
    protected void otherViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_forget_send://获取验证码
                getVCode();
                break;
            case R.id.btn_forget_submit://确认修改
                updatePassword();
                break;
            default:
                break;
        }
    }

    /**
     * 获取验证码，类型不是 "login"，即重置密码的验证码
     */
    private void getVCode() {
        String phone = etPhone.getText().toString();
        // An invalid number stops here, before the countdown starts, so the send button stays
        // usable.
        if (!StringUtil.isMobile(phone)) {
            toast(getResources().getString(R.string.tv_auth_toast_phone_error));
            return;
        }
        // Created once and reused on later sends.
        if (countDownTimerUtils == null) {
            // 60000 ms in total with a 1000 ms tick, so sixty one-second steps driving tvSend.
            countDownTimerUtils = new CountDownTimerUtils(tvSend, 60000L, 1000L);
        }
        // The countdown starts before the request so the button is blocked at once; a failed
        // request cancels it below.
        countDownTimerUtils.start();
        loginModel.getVCode(phone, "reset", new DefaultHttpSubscriber<Boolean>() {
            @Override
            public void onComplete(Boolean result, ApiException e) {
                super.onComplete(result, e);
                if (e != null) {
                    // Cancelling lets the user ask for a new code right away.
                    countDownTimerUtils.cancelTime();
                    toast(e.getMessage());
                    return;
                }
                // A null or false result without an exception shows nothing and leaves the
                // countdown running.
                if (result != null && result) {
                    toast("验证码发送成功");
                }
            }
        });
    }

    /**
     * 用验证码设置新密码
     */
    private void updatePassword() {
        String code = etCode.getText().toString();
        String pwd = etNewPwd.getText().toString();
        if (TextUtils.isEmpty(code)) {
            toast(getResources().getString(R.string.tv_auth_toast_code_empty));
            return;
        }
        // The code must be exactly 6 characters: "12345" is rejected here, and no request is sent.
        if (code.length() != 6) {
            toast(getResources().getString(R.string.tv_auth_toast_code_error));
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            // The new-password hint text also serves as the empty-password message.
            toast(getResources().getString(R.string.forget_pwd_et_hint_new));
            return;
        }
        showNetDialog("", 0);
        loginModel.updatePassword(code, pwd, new DefaultHttpSubscriber<Boolean>() {
            @Override
            public void onComplete(Boolean result, ApiException e) {
                super.onComplete(result, e);
                dismissNetDialog();
                if (e != null) {
                    toast(e.getMessage());
                    return;
                }
                // A false result without an exception dismisses the dialog and silently stays on
                // the page.
                if (result != null && result) {
                    onPasswordUpdated();
                }
            }
        });
    }

    /**
     * 密码已修改：提示成功，回到登录页
     */
    protected void onPasswordUpdated() {
        showSucessful(this, getResources().getString(R.string.forget_pwd_success));
        onFinishPageDelayed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when no code was ever requested.
        if (countDownTimerUtils != null) {
            countDownTimerUtils.cancel();
        }
    }
}
