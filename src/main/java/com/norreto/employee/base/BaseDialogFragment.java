/*
 * Base class for dialog fragments that appear full-width at the bottom of the screen. onCreateView
 * strips the title, clears the background, sets window animations, inflates the subclass layout,
 * binds it with ButterKnife, then runs initView and loadData in that order. onStart sizes and
 * places the window, and while the dialog is started, subclasses that opt in get Event deliveries
 * routed to receiveEvent or receiveStickyEvent. One reused loading dialog closes when dismissed,
 * after 20 seconds, or when the view is destroyed.
 */
package com.norreto.employee.base;

import android.app.Activity;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.DrawableRes;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalneto.commonlib.utils.eventbus.Event;
import com.jalneto.commonlib.utils.eventbus.EventBusUtil;
import com.norreto.employee.R;
import com.norreto.employee.application.ApplicationInfo;
import com.norreto.employee.view.CommonDialogUtils;
import com.norreto.employee.view.NetDialog;
import com.norreto.employee.view.ToastDialogFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.Nullable;

public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * Simple name of the runtime subclass, so log lines name the concrete dialog.
     */
    private final String TAG = this.getClass().getSimpleName();
    protected View decorView;
    /**
     * Captured once in onCreate; onFailOrError shows its dialog on this activity.
     */
    protected Activity mAct;
    private NetDialog netDialog;
    /**
     * Created in onCreate, so showNetDialog and dismissNetDialog must not run before onCreate.
     */
    private Handler mainHandler = null;
    private Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAct = getActivity();
        // The main-looper handler makes the loading dialog's timeout run on the UI thread.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //去掉标题栏
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        //透明背景
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        //出入动画效果
        getDialog().getWindow().setWindowAnimations(R.style.menu_animation);

        decorView = inflater.inflate(getLayoutId(), container, false);
        // Binding comes before initView so bound fields are already set when subclasses use them.
        unbinder = ButterKnife.bind(this, decorView);

        initView();

        // loadData runs on every view creation, directly after initView.
        loadData();
        return decorView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration always has subscribers because the @Subscribe methods below are declared
        // here. It is undone in onStop, so a dialog started again registers again.
        if (isRegisterEventBus()) {
            EventBusUtil.register(this);
        }

        Log.i(TAG, "onStart: ");
        //宽度铺满屏幕，显示在底部
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Width becomes the display width in pixels, e.g. 1080 on a 1080-pixel-wide screen, while
        // the height keeps whatever the window attributes already hold.
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(params);
    }

    /**
     * 获取布局id
     *
     * @return
     */
    protected abstract int getLayoutId();

    /**
     * 布局、控件的初始化工作
     */
    protected abstract void initView();

    /**
     * 数据加载
     */
    protected abstract void loadData();


    /**
     * 是否应该注册EventBus
     */
    protected boolean isRegisterEventBus() {
        // Default false, so the subscriber methods below receive nothing unless a subclass
        // overrides this.
        return false;
    }

    @Override
    public void onStop() {
        if (isRegisterEventBus()) {
            EventBusUtil.unregister(this);
        }
        super.onStop();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Dismissing first also cancels the pending timeout, so it cannot fire after the view is
        // gone.
        dismissNetDialog();
        super.onDestroyView();
        // Releases the bindings created in onCreateView.
        unbinder.unbind();

    }

    /**
     * EventBus Sticky=false 事件分发
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(Event event) {
        // Null events are dropped; MAIN thread mode makes receiveEvent run on the UI thread.
        if (event != null) {
            receiveEvent(event);
        }
    }

    /**
     * EventBus Sticky=true 事件分发
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onStickyEventBusCome(Event event) {
        // EventBus delivers the latest sticky Event right at registration, so receiveStickyEvent
        // can run inside onStart.
        if (event != null) {
            receiveStickyEvent(event);
        }
    }

    /**
     * 接受 Sticky=false Event
     */
    protected void receiveEvent(Event event) {
    }

    /**
     * 接受 Sticky=true Event
     */
    protected void receiveStickyEvent(Event event) {
    }

    public void showNetDialog(String tip, @DrawableRes int resId) {
        // One NetDialog is created lazily and reused across calls.
        if (netDialog == null) {
            netDialog = new NetDialog(getActivity());
        }
        if (netDialog.isShowing()) {
            // Closing a showing dialog also cancels its earlier timeout, leaving only the new
            // timer pending.
            dismissNetDialog();
        }
        if (resId == 0) {
            // A resId of 0 means no image was given, so the default loading image is used.
            resId = R.mipmap.iv_login_loading;
        }
        // Not cancelable, so only dismissNetDialog or the timeout close it.
        netDialog.setCancelable(false);
        netDialog.setTip(tip);
        netDialog.setIvLoginOk(resId);
        netDialog.show();
        // 20 * 1000 ms gives an automatic dismiss after 20 seconds.
        mainHandler.postDelayed(DelayDismissRunnable, 20 * 1000);
    }

    public void dismissNetDialog() {
        // Removing the timeout first keeps a stale timer from closing a later dialog.
        mainHandler.removeCallbacks(DelayDismissRunnable);
        if (netDialog != null) {
            if (netDialog.isShowing()) {
                netDialog.stopLoading();
                netDialog.dismiss();
            }
        }
    }

    /**
     * The same instance must be passed to postDelayed and removeCallbacks for removal to match.
     */
    private Runnable DelayDismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismissNetDialog();
        }
    };


    public void showSucessful(Activity activity, String msg) {
        ToastDialogFragment.success(activity, msg);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * Both buttons do nothing, so the dialog only informs the user.
     */
    public void onFailOrError(String title, String content, String sure) {
        CommonDialogUtils.getInstance().simpleDialog(mAct, new CommonDialogUtils.DialogListener() {
            @Override
            public void confirm() {

            }

            @Override
            public void cancel() {

            }
        }, title, content, sure);
    }

    public void onExitLogin(String title, String content, String sure) {
        CommonDialogUtils.getInstance().simpleDialog(getActivity(), new CommonDialogUtils.DialogListener() {
            @Override
            public void confirm() {
                // Confirming runs the app-wide exitLogin; cancel only closes the dialog.
                ApplicationInfo.getInstance().exitLogin();
            }

            @Override
            public void cancel() {
            }
        }, title, content, sure);
    }

    /**
     * 智能管理activity栈回退如果需要控制back,重写onBackPressed返回true 否则不要返回
     */
    public boolean onBackPressed() {
        // False means back is not handled here; subclasses return true to take it over.
        return false;
    }
}
