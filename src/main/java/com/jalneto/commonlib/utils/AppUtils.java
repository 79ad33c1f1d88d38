/*
 * Static device and app facts: the app's task state from the running-task list, the build model
 * and release strings, and a device id and version code. The device id and version code are read
 * through Utils with the context ContextUtils holds, so they need the application to have set that
 * context first.
 */
package com.jalneto.commonlib.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import com.jalneto.commonlib.ContextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Facts about the device and the app's state.
 */
public class AppUtils {

    /**
     * 1: the app's task is in front; 2: it runs in the background; 3: it has no task (not running).
     */
    public static int getAppSatus(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the 20 most recent tasks are checked, and the first entry is taken as the one in
        // front. A package seen only further down counts as background, and one beyond these 20
        // counts as not running.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(20);
        if (tasks == null || tasks.isEmpty()) {
            return 3;
        }
        if (tasks.get(0).topActivity != null && packageName.equals(tasks.get(0).topActivity.getPackageName())) {
            return 1;
        }
        for (ActivityManager.RunningTaskInfo task : tasks) {
            if (task.topActivity != null && packageName.equals(task.topActivity.getPackageName())) {
                return 2;
            }
        }
        return 3;
    }

    public static String getDeviceId() {
        String info = Utils.getDeviceInfo(ContextUtils.getInstance().getContext());
        try {
            return info == null ? null : new JSONObject(info).optString("device_id");
        } catch (JSONException e) {
            return null;
        }
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static int getVerCode() {
        return Utils.getVersion(ContextUtils.getInstance().getContext());
    }
}
