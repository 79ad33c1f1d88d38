/*
 * Application subclass that acts as a process-wide singleton: it sets up Baidu statistics, chooses
 * the server base URL and hands it to DataCenter, then serves that URL and the shared session
 * fields to other classes. The base URL comes from the saved login message when it has one and
 * otherwise from a fixed default; the setter methods can replace the field later. exitLogin tears
 * down the session by clearing stored user data, the token and the push tags and alias, and then
 * opening the login screen.
 */
package com.norreto.employee.application;

import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mobstat.StatService;
import com.jalneto.commonlib.utils.JumpUtils;
import com.norreto.employee.BaseApp;
import com.norreto.employee.bean.Contans;
import com.norreto.employee.bean.JPushBean;
import com.norreto.employee.modules.login.LoginActivity;
import com.norreto.employee.netservice.DataCenter;
import com.norreto.employee.netservice.storage.HttpPreference;
import com.norreto.employee.usermanager.UserConfig;

public class ApplicationInfo extends BaseApp {
    private static final String TAG = "ApplicationInfo";
    /**
     * Null until onCreate runs; getInstance() before that returns null.
     */
    private static ApplicationInfo instance;

    public String token;
    public String memberId;
    public JPushBean jPushBean;
    //是否有通知消息
    public boolean isHasNotifyMsg;

    public static ApplicationInfo getInstance() {
        return instance;
    }


    @Override
    public void onCreate() {
        /*---------- 百度统计 ---------- */
        StatService.setDebugOn(false);
        //设置appkey
        StatService.setAppKey("YOUR_BAIDU_APP_KEY");
        StatService.setStartType(true);
        StatService.autoTrace(this);
        StatService.setDebugOn(false);
        StatService.setAppKey("YOUR_BAIDU_APP_KEY");
        StatService.setStartType(true);
        StatService.autoTrace(this);
        // The singleton is assigned only after super.onCreate, so code that BaseApp.onCreate
        // reaches cannot use getInstance() yet.
        super.onCreate();
        instance = this;
        //设置服务器地址
        setDefaultBaseUrl();
        DataCenter.getInstance().init(this);
        DataCenter.getInstance().setBaseUrl(baseUrl);
    }

    /**
     * Falls back to the default URL when there is no login message, or when its baseUrl is null or
     * empty; e.g. a saved message with baseUrl "" still yields the default.
     */
    private void setDefaultBaseUrl() {
        if (UserConfig.getInstance().getLoginMsg() == null) {
            baseUrl = "https://cloud.app-host.example";
        } else {
            if (!TextUtils.isEmpty(UserConfig.getInstance().getLoginMsg().baseUrl)) {
                baseUrl = UserConfig.getInstance().getLoginMsg().baseUrl;
            } else {
                baseUrl = "https://cloud.app-host.example";
            }
        }

    }


    //测试服务器
    public void setDebugServerUrl() {
        // Only the field changes here; nothing in these setters passes the new value to
        // DataCenter.
        baseUrl = "http://member.fitness-host.example:8989/mbapp/";
        Log.e(TAG, "baseUrl=" + baseUrl);
    }

    //正式服务器
    public void setReleaseServerUrl() {
        baseUrl = "http://release.app-host.example";
        Log.e(TAG, "baseUrl=" + baseUrl);
    }

    //预生产服务器
    public void setDebugReleaseServerUrl() {
        baseUrl = "http://release.app-host.example";
        Log.e(TAG, "baseUrl=" + baseUrl);
    }

    //本地服务器
    public void setLocalServerUrl() {
          baseUrl = "http://192.168.3.66:8081/guigongInterface-employee/";
        Log.e(TAG, "baseUrl=" + baseUrl);
    }

    /**
     * Initialised at construction, before onCreate, so getBaseUrl returns this default until
     * setDefaultBaseUrl runs.
     */
    public String baseUrl = "https://cloud.app-host.example";

    public String getBaseUrl() {
        return baseUrl;
    }


    /**
     * Local user data and the token are cleared before the login screen opens, so the next
     * WelcomeActivity check of the authenticators sends the user to login.
     */
    public void exitLogin() {
        UserConfig.getInstance().clearHistory();
        HttpPreference.getInstance().clearToken();
        clearJpshAlia();
        JumpUtils.JumpToActivity(mContext, LoginActivity.class);
    }

    private void clearJpshAlia() {
        // JPushCode is the sequence number the push SDK returns in its result callback. Both calls use
        // it.
        JPushInterface.cleanTags(getmContext(), Contans.JPushCode);
        JPushInterface.deleteAlias(getmContext(), Contans.JPushCode);
    }


}
