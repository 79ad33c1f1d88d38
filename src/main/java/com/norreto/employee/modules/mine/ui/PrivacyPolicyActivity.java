/*
 * Shows the bundled privacy page in a WebView. getLayoutId names the layout, initView loads the
 * page into the bound WebView, and tapping the back icon finishes the activity. initData,
 * initListener and otherViewClick do nothing here.
 */
package com.norreto.employee.modules.mine.ui;

import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norreto.employee.R;
import com.norreto.employee.base.BaseActivity;
import com.norreto.employee.view.HeaderToolBarView;

/**
 * 隐私政策：显示随应用一起发布的页面（assets/privacy_policy.html）
 */
public class PrivacyPolicyActivity extends BaseActivity {
    @BindView(R.id.wv_load_page)
    WebView wvLoadPage;
    @BindView(R.id.header_view)
    HeaderToolBarView headerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy_policy;
    }

    @Override
    protected void initView() {
        wvLoadPage.loadUrl("file:///android_asset/privacy_policy.html");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }

    @Override
    @OnClick({R.id.iv_back})
    public void onClick(View v) {
        // Only the back icon is bound through @OnClick; any other id falls through and does
        // nothing.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void otherViewClick(View v) {
    }
}
