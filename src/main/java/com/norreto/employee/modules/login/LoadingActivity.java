/*
 * Shows the loading_login_view layout and starts the login_loading animation on its image view in
 * initView; the other hooks do nothing.
 */
package com.norreto.employee.modules.login;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.norreto.employee.R;
import com.norreto.employee.base.BaseActivity;

public class LoadingActivity extends BaseActivity {

    @BindView(R.id.iv_login_loading)
    ImageView ivLoginLoading;
    @BindView(R.id.tv_login_show)
    TextView tvLoginShow;

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.login_loading);
        ivLoginLoading.startAnimation(animation);
    }

    @Override
    protected void otherViewClick(View view) {

    }

    @Override
    protected int getLayoutId() {
        // This layout must hold iv_login_loading and tv_login_show, because
        // LoadingActivity_ViewBinding looks up both as required views.
        return R.layout.loading_login_view;
    }
}
