/*
 * Base class for screens: onCreate inflates the subclass layout, binds ButterKnife views and then
 * calls the subclass hooks in a fixed order: initView, initData, initListener, processLogic. It
 * also provides a loading dialog that closes itself after 20 seconds, hides the soft keyboard when
 * the user taps outside the focused EditText, and offers dialogs that end the session. A local
 * broadcast with Contans.ACTION_EXIT makes every live screen built on it show the
 * permission-removed dialog, whose confirm button logs the user out. EventBus registration is
 * optional per subclass, and onDestroy undoes each registration made in onCreate.
 */
package com.norreto.employee.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalneto.commonlib.utils.LogUtils;
import com.jalneto.commonlib.utils.eventbus.Event;
import com.jalneto.commonlib.utils.eventbus.EventBusUtil;
import com.githang.statusbar.StatusBarCompat;
import com.norreto.employee.R;
import com.norreto.employee.application.ApplicationInfo;
import com.norreto.employee.bean.Contans;
import com.norreto.employee.view.CommonDialogUtils;
import com.norreto.employee.view.NetDialog;
import com.norreto.employee.view.ToastDialogFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：基类
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Keeps the state bundle passed to onCreate so subclasses can read it outside processLogic.
     */
    public Bundle savedInstanceState;
    private Unbinder unbinder;
    protected NetDialog netDialog;
    private View decorView;
    private static final String TAG = "BaseActivity";
    /**
     * Created in onCreate on the main looper; the loading-dialog timeout is posted and removed
     * through it, so those calls must come after onCreate.
     */
    private Handler mainHandler = null;
    protected View view;

    // 子actvity来决定是否接收EventBus消息。
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
        mainHandler = new Handler(getMainLooper());
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);//半透明导航栏
        // Window features must be requested before setContentView, which is why this comes before
        // the layout is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去除标题
        getWindow().setBackgroundDrawable(null);//去除背景色
        setContentView(getView());
        decorView = getWindow().getDecorView();
        // Binding needs the content view already set, and initView below may use the bound views.
        unbinder = ButterKnife.bind(this);
        initView();
        initData();
        initListener();
        processLogic(savedInstanceState);
        if (isRegisterEventBus()) {
            EventBusUtil.register(this);
        }
        registerBroadCastExit();
        setStatusBarColor();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    //设置状态栏颜色
    public void setStatusBarColor() {
        StatusBarCompat.setStatusBarColor(BaseActivity.this, getResources().getColor(R.color.c_black_per30), true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isRegisterEventBus()) {
            EventBusUtil.unregister(this);
        }
        if (localBroadcastManager != null) {
            // The receiver is registered in every onCreate, so it is always removed here.
            localBroadcastManager.unregisterReceiver(broadcastReceiver);
        }
        // unbinder is set in onCreate, so this assumes onCreate reached the bind call.
        unbinder.unbind();
    }

    // 接收事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(Event event) {
        // Null events are dropped, so receiveEvent never sees null.
        if (event != null) {
            receiveEvent(event);
        }
    }

    protected void receiveEvent(Event event) {

    }

    // 接收粘性事件
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onStickyEventBusCome(Event event) {
        if (event != null)
            receiveStickyEvent(event);
    }

    protected void receiveStickyEvent(Event event) {

    }

    // 设置布局内容
    @LayoutRes
    protected abstract int getLayoutId();

    public View getView() {
        // Also stored in the protected field view so subclasses can reach the root layout.
        view = View.inflate(this, getLayoutId(), null);
        return view;
    }

    // 初始化相关
    protected abstract void initView();

    // 一些其他数据初始化等
    protected abstract void initData();

    // 一些其他监听
    protected abstract void initListener();

    // 做一些业务逻辑处理
    protected void processLogic(Bundle savedInstanceState) {
    }

    @Override
    public void onClick(View v) {
        // Every click on a view that uses this activity as its listener is routed to the
        // subclass's otherViewClick.
        otherViewClick(v);
    }

    // 做其他的一些处理
    protected abstract void otherViewClick(View v);

    public void toast(String res) {
        Toast.makeText(this, res, Toast.LENGTH_SHORT).show();
    }

    public void toast(int res) {
        Toast.makeText(this, res, Toast.LENGTH_SHORT).show();
    }

    public void LogE(String e) {
        LogUtils.e(getClass(), e);
    }


    /**
     * Non-cancelable loading dialog. A dialog that is already showing is dismissed first, and
     * resId 0 selects the default loading image.
     */
    public void showNetDialog(String tip, int resId) {
        // Created lazily and reused for later calls.
        if (netDialog == null) {
            netDialog = new NetDialog(BaseActivity.this);
        }

        if (netDialog.isShowing()) {
            dismissNetDialog();
        }

        // resId 0 picks the default image, e.g. showNetDialog("Loading", 0) shows
        // iv_login_loading.
        int imageRes = resId == 0 ? R.mipmap.iv_login_loading : resId;
        netDialog.setCancelable(false);
        netDialog.setTip(tip);
        netDialog.setIvLoginOk(imageRes);
        netDialog.show();
        netDialog.startAnim();
        // Safety timeout: if nothing dismisses the dialog within 20000 ms, DelayDismissRunnable
        // closes it.
        mainHandler.postDelayed(DelayDismissRunnable, 20000);
    }

    private Runnable DelayDismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismissNetDialog();
        }
    };

    public void dismissNetDialog() {
        // Removing the pending timeout first stops an old one from firing later.
        mainHandler.removeCallbacks(DelayDismissRunnable);
        if (netDialog != null && netDialog.isShowing()) {
            netDialog.stopLoading();
            netDialog.dismiss();
        }
    }

    //显示成功交易
    public void showSucessful(Activity activity, String content) {
        ToastDialogFragment.success(activity, content);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The dialog is closed whenever the screen stops being visible.
        dismissNetDialog();
    }

    /**
     * 点击空白位置隐藏软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN checks the keyboard; other actions go to the window and then to
        // onTouchEvent.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = this.getCurrentFocus();

            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) this
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }

        return onTouchEvent(ev);
    }

    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Example: an EditText at window position (100,200) sized 300x50 spans x 100–400 and y
        // 200–250; a tap at (150,220) returns false and keeps the keyboard, a tap at (50,220)
        // returns true. The comparisons are strict, so a tap exactly on the edge counts as
        // outside. When the focused view is not an EditText, or is null, the result is false.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen directly; the method returns false for every key, including
        // Back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//点击返回
            finish();
        }
        return false;
    }

    //用于请求接口失败或错误,或者覆盖面全局的弹窗 传入固定文案
    public void onFailOrError(String title, String content, String buttonText) {
        // Both listener callbacks are empty, so this dialog only informs the user.
        CommonDialogUtils.getInstance().simpleDialog(BaseActivity.this, new CommonDialogUtils.DialogListener() {
            @Override
            public void confirm() {

            }

            @Override
            public void cancel() {

            }
        }, title, content, buttonText);

    }

    //用于退出登录，并且关闭当前activity
    public void onExitLogin(String title, String content, String confirmText, String cancelText) {
        CommonDialogUtils.getInstance().complexDialog(BaseActivity.this, new CommonDialogUtils.DialogListener() {
            @Override
            public void confirm() {
                // The screen finishes before exitLogin opens LoginActivity.
                finish();
                ApplicationInfo.getInstance().exitLogin();
            }

            @Override
            public void cancel() {

            }
        }, title, content, confirmText, cancelText);
    }

    //用于用户权限被去除，退出登录，并且关闭当前activity
    public void onNotPermission(String title, String content, String buttonText) {

        CommonDialogUtils.getInstance().simpleDialog(BaseActivity.this, new CommonDialogUtils.DialogListener() {
            @Override
            public void confirm() {
                finish();
                ApplicationInfo.getInstance().exitLogin();
            }

            @Override
            public void cancel() {

            }
        }, title, content, buttonText);

    }

    /**
     * Only Contans.ACTION_EXIT is handled; an intent with no action is ignored after being logged.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e(TAG, "intercept: code--->" + intent.getAction());
            if (TextUtils.isEmpty(intent.getAction())) {
                return;
            }

            if (intent.getAction().equals(Contans.ACTION_EXIT)) {
                isHasUpdatePermission();
            }
        }
    };
    private LocalBroadcastManager localBroadcastManager;


    public void isHasUpdatePermission() {
        String title = getResources().getString(R.string.tv_update_permission_title);
        String content = getResources().getString(R.string.tv_update_permission_content);
        String buttonText = getResources().getString(R.string.tv_update_permission_ok);
        // Confirming this dialog finishes the screen and logs the user out.
        onNotPermission(title, content, buttonText);
    }

    private void registerBroadCastExit() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Contans.ACTION_EXIT);
        // Uses a local broadcast manager, so only broadcasts sent inside this app reach the
        // receiver.
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        localBroadcastManager.registerReceiver(broadcastReceiver, filter);
    }

    //页面延迟结束
    public void onFinishPageDelayed() {
        // new Handler() uses the looper of the calling thread, so call this from the main thread;
        // the screen finishes after 1000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1000);
    }

    //延迟退出账号登录
    public void onExitLoginPageDelayed() {
        // Finishes the screen and logs out after 800 ms, using the looper of the calling thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
                ApplicationInfo.getInstance().exitLogin();
            }
        }, 800);

    }

}
