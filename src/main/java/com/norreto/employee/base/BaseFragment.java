/*
 * Base class for support fragments that inflate a subclass layout, bind it with ButterKnife, call
 * initView, and then load data lazily. loadData runs once when the view exists and
 * setUserVisibleHint has marked the fragment visible, in either order. While the view exists,
 * subclasses that opt in get Event deliveries routed to receiveEvent or receiveStickyEvent. One
 * reused loading dialog closes when dismissed, after 20 seconds, or when the view is destroyed.
 * Subclasses must also implement onClick.
 */
package com.norreto.employee.base;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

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

public abstract class BaseFragment extends Fragment implements View.OnClickListener{

    private final String TAG = this.getClass().getSimpleName();
    protected View decorView;
    protected Activity mAct;
    private NetDialog netDialog;
    /**
     * Set true after initView; with isVisible it gates the one-time loadData call.
     */
    private boolean isInitView = false;
    /**
     * Set from setUserVisibleHint, and cleared after loading or when the fragment is hidden.
     */
    private boolean isVisible = false;
    private Handler mainHandler = null;
    private Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAct = getActivity();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        decorView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, decorView);
        // Clears the host activity's window background on every view creation.
        getActivity().getWindow().setBackgroundDrawable(null);
        initView();
        // Set before isCanLoadData so a fragment already marked visible loads right away.
        isInitView = true;
        isCanLoadData();
        // Tied to the view's lifetime: onDestroyView undoes it, and a view created again (e.g. in
        // a pager, without onCreate) registers again.
        if (isRegisterEventBus()) {
            EventBusUtil.register(this);
        }
        return decorView;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isVisible = true;
            // If the view already exists, becoming visible loads now; otherwise onCreateView loads
            // later.
            isCanLoadData();
        } else {
            isVisible = false;
        }
    }

    /**
     * 视图已初始化且对用户可见时才加载数据（懒加载）
     */
    private void isCanLoadData() {

        // Trace: when the fragment is visible before its view exists, isVisible is true and
        // isInitView false, so this returns; onCreateView then sets isInitView and loads. When the
        // view comes first while hidden, loading waits for setUserVisibleHint(true).
        if (!isInitView) {
            return;
        }
        if (isVisible) {
            loadData();

            // Both flags reset, so paging away and back does not reload; a new load needs the view
            // recreated and the fragment visible again.
            isInitView = false;
            isVisible = false;
        }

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
        return false;
    }

    @Override
    public void onStop() {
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
        // Cancels the loading dialog and its timeout before the view goes away.
        dismissNetDialog();
        super.onDestroyView();
        // This undoes the registration made in onCreateView. Here it is tied to the view's
        // lifetime rather than to onStop.
        if (isRegisterEventBus()) {
            EventBusUtil.unregister(this);
        }
        // Releases the bindings made in onCreateView.
        unbinder.unbind();
    }

    /**
     * EventBus Sticky=false 事件分发
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(Event event) {
        // Null events are dropped; MAIN mode delivers on the UI thread.
        if (event != null) {
            receiveEvent(event);
        }
    }

    /**
     * EventBus Sticky=true 事件分发
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onStickyEventBusCome(Event event) {
        // The latest sticky Event arrives right at registration, so this can run inside
        // onCreateView.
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
        // One NetDialog is created lazily and reused; a showing one is closed first, cancelling
        // its old timeout.
        if (netDialog == null) {
            netDialog = new NetDialog(getActivity());
        }
        if (netDialog.isShowing()) {
            dismissNetDialog();
        }
        if (resId == 0) {
            // A resId of 0 falls back to the default loading image.
            resId = R.mipmap.iv_login_loading;
        }
        netDialog.setCancelable(false);
        netDialog.setTip(tip);
        netDialog.setIvLoginOk(resId);
        netDialog.show();
        // The animation starts after show; stopLoading in dismissNetDialog ends it.
        netDialog.startAnim();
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


    public void onFailOrError(String title, String content, String sure) {
        // Uses the activity captured in onCreate; both buttons do nothing.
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
                // Confirming runs the app-wide exitLogin.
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
        // False leaves back handling to the caller; subclasses return true to take it over.
        return false;
    }
}
