/*
 * Reuses the inherited password-reset flow for a known number. initView first runs the parent's
 * setup, then retitles the screen and fills and locks the phone field. onPasswordUpdated replaces
 * the parent's success step.
 */
package com.norreto.employee.modules.mine.ui;

import com.norreto.employee.R;
import com.norreto.employee.modules.login.ForgetPwdActivity;

/**
 * 功能 修改密码
 * 与忘记密码同一流程，手机号取设置页传入的 "phone"；修改成功后退出登录，用新密码重新登录。
 */
public class MineUpdatePwdActivity extends ForgetPwdActivity {

    @Override
    protected void initView() {
        // The parent's setup runs first, so the title and phone set below are applied on top of
        // it.
        super.initView();
        tvTitle.setText(R.string.update_pwd_title);
        etPhone.setText(getIntent().getStringExtra("phone"));
        etPhone.setEnabled(false);
    }

    @Override
    protected void onPasswordUpdated() {
        showSucessful(this, getResources().getString(R.string.forget_pwd_success));
        onExitLoginPageDelayed();
    }
}
