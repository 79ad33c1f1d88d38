/*
 * Sets up process-wide services when the application starts. Shared helpers receive the
 * application context, the Fresco image pipeline is configured, push messaging starts on a
 * background thread, and crash reporting and leak detection are installed. The static mContext
 * lets other code reach the application context without holding this object. A Piwik tracker is
 * created lazily on its first request and flushed when the system reports low memory or a
 * UI-hidden or complete trim level.
 */
package com.norreto.employee;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Process;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import cn.jpush.android.api.JPushInterface;

import com.jalneto.commonlib.ContextUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.jyq.android.common.CommonKit;
import com.norreto.employee.bean.Contans;
import com.squareup.leakcanary.LeakCanary;
import com.tencent.bugly.Bugly;

import org.piwik.sdk.Piwik;
import org.piwik.sdk.Tracker;
import org.piwik.sdk.TrackerConfig;
import org.piwik.sdk.extra.DownloadTracker;
import org.piwik.sdk.extra.TrackHelper;

/**
 * @description :基础App
 */
public class BaseApp extends MultiDexApplication {
    private static final String TAG = "BaseApp";
    /**
     * Assigned in onCreate, so any code that reads it before the application is created sees null.
     */
    public static Context mContext;
    private Tracker mPiwikTracker;

    @Override
    public void onCreate() {
        super.onCreate();
        CommonKit.init(this);
        mContext = getApplicationContext();
        ContextUtils.init(mContext);
        // Fresco is ready before any activity inflates an image view; JPush starts on a background
        // thread, so it may not be ready when onCreate returns.
        initFresco();
        initThirdService();
        MultiDex.install(mContext);
        Bugly.init(mContext, Contans.buglyId, false);
        // Only the LeakCanary install is skipped in the analyzer process. Everything above this
        // check still runs in that process as well.
        if (LeakCanary.isInAnalyzerProcess(this)) {
            // This process is dedicated to LeakCanary for heap analysis.
            // You should not init your app in this process.
            return;
        }
        LeakCanary.install(this);
    }

    private void initThirdService() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Lowers this thread's priority so that push setup competes less with the main
                // thread during start-up.
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                initJpsh();
            }
        }).start();
    }

    private void initJpsh() {
        JPushInterface.setDebugMode(true);    // 设置开启日志,发布时请关闭日志
        JPushInterface.stopCrashHandler(this); //关闭JPush的自定义错误日志记录
        JPushInterface.init(this);            // 初始化 JPush
    }

    private void initFresco() {
        // Downsampling and network resize and rotate let large images decode at a smaller size.
        // RGB_565 stores two bytes per pixel instead of the four of ARGB_8888, which halves bitmap
        // memory.
        Fresco.initialize(this,
                ImagePipelineConfig.newBuilder(getApplicationContext())
                        .setDownsampleEnabled(true)
                        .setResizeAndRotateEnabledForNetwork(true)
                        .setBitmapsConfig(Bitmap.Config.RGB_565)
                        .build());
    }

    public Piwik getPiwik() {
        return Piwik.getInstance(this);
    }

    /**
     * 创建piwik跟踪器
     */
    public synchronized Tracker getTracker() {
        // Because the method is synchronized, two threads cannot both see null and each create a
        // tracker. After the first call, every caller gets the same instance.
        if (mPiwikTracker == null) {
            mPiwikTracker = Piwik.getInstance(this).newTracker(new TrackerConfig("https://analytics.example/", 3, "tracker"));
        }
        return mPiwikTracker;
    }

    @Override
    public void onLowMemory() {
        // Dispatches only when a tracker already exists, so low memory never creates one just to
        // flush it.
        if (mPiwikTracker != null) {
            mPiwikTracker.dispatch();
        }
        super.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        // Queued events stay in place for all other trim levels, such as the running-low levels.
        if (level == TRIM_MEMORY_UI_HIDDEN || level == TRIM_MEMORY_COMPLETE) {
            if (mPiwikTracker != null) {
                mPiwikTracker.dispatch();
            }
        }
        super.onTrimMemory(level);
    }

    private void initPiwik() {
        TrackHelper.track().download()
                .identifier(new DownloadTracker.Extra.ApkChecksum(this))
                .with(getTracker());
    }

    /**
     * Returns the same context as the public field, which is null before onCreate has run.
     */
    public static Context getmContext() {
        return mContext;
    }
}
