/*
 * Hosts three bottom tabs (schedule, customers, mine) in a pager that cannot be swiped and is
 * driven by a JPTabBar. When the view is built, a pending push notification is routed to its
 * target screen. The unread-message flag is fetched at start, when index 0 or 1 reaches
 * onInterruptSelect, and on two bus event codes. The result is then rebroadcast on the event bus
 * for the pages. The static isForeground flag follows this activity's resume and pause, and
 * leaving the app takes two back presses within two seconds.
 */
package com.norreto.employee;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalneto.commonlib.utils.JumpUtils;
import com.jalneto.commonlib.utils.eventbus.Event;
import com.jalneto.commonlib.utils.eventbus.EventBusUtil;
import com.githang.statusbar.StatusBarCompat;
import com.jpeng.jptabbar.BadgeDismissListener;
import com.jpeng.jptabbar.JPTabBar;
import com.jpeng.jptabbar.OnTabSelectListener;
import com.jpeng.jptabbar.animate.AnimationType;
import com.jpeng.jptabbar.anno.NorIcons;
import com.jpeng.jptabbar.anno.SeleIcons;
import com.jpeng.jptabbar.anno.Titles;
import com.mitebex.logical.ModelService;
import com.norreto.employee.application.ApplicationInfo;
import com.norreto.employee.base.BaseActivity;
import com.norreto.employee.bean.Contans;
import com.norreto.employee.bean.JPushBean;
import com.norreto.employee.modules.bottomtab.CustomerManagerFragment;
import com.norreto.employee.modules.bottomtab.MineFragment;
import com.norreto.employee.modules.bottomtab.ScheduleListFragment;
import com.norreto.employee.modules.mine.ui.MineAppointPrivateDetailActivity;
import com.norreto.employee.modules.msg.ui.MessageActivity;
import com.norreto.employee.modules.schedule.adapter.Adapter;
import com.norreto.employee.netservice.exception.ApiException;
import com.norreto.employee.netservice.subscriber.DefaultHttpSubscriber;
import com.norreto.employee.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 主页面
 */
public class MainActivity extends BaseActivity implements BadgeDismissListener,
        OnTabSelectListener {
    private static final String TAG = "MainActivity";
    /**
     * 判断是否前台运行
     */
    public static boolean isForeground = false;
    /**
     * Titles and icons reach JPTabBar through these annotated arrays from Contans; each index
     * lines up with the fragment added at the same position in initView.
     */
    @Titles
    private static final String[] mTitles = Contans.mMainTitle;
    @SeleIcons
    private static final int[] mSelectIcons = Contans.mSelectIcons;
    @NorIcons
    private static final int[] mNormalIcon = Contans.mNormalIcon;

    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;
    @BindView(R.id.tabbar)
    JPTabBar tabbar;

    private List<Fragment> list = new ArrayList<>();
    /**
     * Shared application state; jumpIntoPage reads its pending-notification flag and stored push
     * bean, then clears the flag.
     */
    ApplicationInfo app = ApplicationInfo.getInstance();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        // Only the unread-message check runs here; the pages themselves are built in initView.
        getUnreadMessage();

    }

    @Override
    protected void initView() {

        // A true "login" extra shows the success message. Without the extra the value defaults to
        // false and nothing is shown.
        if (getIntent().getBooleanExtra("login", false)) {
            showSucessful(this, "登录成功");
        }

        // Swiping is turned off, so pages change only through the tab bar.
        viewPager.setNoScroll(true);
        list.add(new ScheduleListFragment());
        list.add(new CustomerManagerFragment());
        list.add(new MineFragment());
        viewPager.setAdapter(new Adapter(getSupportFragmentManager(), list));
        // With three pages, a limit of 3 keeps every fragment alive once it is created, so
        // switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(3);
        tabbar.isBadgeShow(1);
        tabbar.setContainer(viewPager);
        tabbar.setDismissListener(this);
        tabbar.setTabListener(this);
        tabbar.setAnimation(AnimationType.NONE);
        // Runs after the tabs are built, so any screen opened for a notification sits on top of a
        // ready main screen.
        jumpIntoPage();
    }

    /**
     * jg 消息跳转处理
     */
    private void jumpIntoPage() {
        if (app.isHasNotifyMsg) {
            JPushBean jpushbean = ApplicationInfo.getInstance().jPushBean;
            if (jpushbean != null) {
                Bundle bundle = new Bundle();
                // A null routeKey is switched on as "". Any key other than "coachBookInfo",
                // including "noticeList" and none, opens the message list.
                switch (jpushbean.routeKey == null ? "" : jpushbean.routeKey) {
                    // The private-appointment route opens the detail screen and passes the push
                    // targetId under the key "id".
                    case Contans.JpshTagPrivate:
                        bundle.putString("id", jpushbean.targetId);
                        JumpUtils.JumpToTagWithParamActivity(this, MineAppointPrivateDetailActivity.class, bundle);
                        break;
                    case "noticeList":
                    default:
                        JumpUtils.JumpToTagActivity(this, MessageActivity.class);
                        break;

                }
            }
        }
        // The flag is cleared even when no bean is stored or the key is unknown, so each pending
        // notification is acted on once.
        app.isHasNotifyMsg = false;
    }

    @Override
    protected void initListener() {

    }

    @OnClick({})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    protected void otherViewClick(View v) {
    }


    @Override
    public void onDismiss(int position) {

    }

    @Override
    public void onTabSelect(int index) {
    }

    @Override
    public boolean onInterruptSelect(int index) {
        // Selecting index 0 or 1 refreshes the unread flag; index 2 does not.
        switch (index) {
            case 0:
            case 1:
                getUnreadMessage();
                break;
            default:
                break;
        }

        // 通知对应的页面刷新
        switch (index) {
            case 0:
                sendEventNotify(8947848, true);
                break;
            case 1:
                sendEventNotify(2236962, true);
                break;
            case 2:
                sendEventNotify(3355443, true);
                break;
            default:
                break;
        }
        // Returning false does not interrupt the selection, so the tab bar goes on and switches to
        // the chosen tab.
        return false;
    }

    private void getUnreadMessage() {
        // Both an ApiException and a null result show the same generic error toast; only a
        // non-null Boolean is broadcast.
        ModelService.getModelService().getMessageModel().getUnReadMsg(new
                                                                              DefaultHttpSubscriber<Boolean>() {
            @Override
            public void onComplete(Boolean result, ApiException e) {
                super.onComplete(result, e);
                if (e != null) {
                    toast(getResources().getString(R.string.tv_com_error_tip));
                    return;
                }
                if (result != null) {

                    // The flag goes out on the event bus rather than to a view, so any registered
                    // receiver listening for this code can react to it.
                    sendEventNotify(1118481, result);
                } else {
                    toast(getResources().getString(R.string.tv_com_error_tip));
                }
            }
        });
    }

    public void sendEventNotify(int event, boolean data) {
        // Wraps the code and the flag in an Event; receivers tell events apart through getCode.
        EventBusUtil.sendEvent(new Event<Boolean>(event, data));

    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(Event event) {
        switch (event.getCode()) {
            // These two codes trigger a fresh unread-message request; every other code is ignored
            // here.
            case 4473924:
            case 7829367:
                getUnreadMessage();
                break;
            default:
                break;
        }
    }

    /**
     * Set by the first back press and cleared by a timer after 2000 ms. A second press while it is
     * still true exits.
     */
    private boolean mBackKeyPressed = false;//记录是否有首次按键

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (!mBackKeyPressed) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                mBackKeyPressed = true;
                // The task runs on the Timer's own thread and only resets the flag, so a press
                // after two seconds counts as a first press again.
                new Timer().schedule(new TimerTask() {//延时两秒，如果超出则擦错第一次按键记录
                    @Override
                    public void run() {
                        mBackKeyPressed = false;
                    }
                }, 2000);
                return true;
            } else {//退出程序
                // Moves the task back, brings up the home screen in a new task, and then ends the
                // process with System.exit.
                this.moveTaskToBack(false);
                Intent i = new Intent(Intent.ACTION_MAIN);
                i.addCategory(Intent.CATEGORY_HOME);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
                System.exit(0);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // isForeground is static, so other code can check whether this screen is showing without
        // holding a reference to the activity.
        isForeground = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isForeground = true;
    }

    @Override
    public void setStatusBarColor() {
        super.setStatusBarColor();
        // Applies the c_white_per75 colour after the base class has set its own status bar colour.
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.c_white_per75), true);
    }
}
