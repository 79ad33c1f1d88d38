/*
 * Helpers for analytics: they reach the Piwik Tracker held by the ApplicationInfo singleton and
 * tag it with the logged-in user's nickname.
 */
package com.norreto.employee.Statistics;

import androidx.annotation.NonNull;

import com.jalneto.commonlib.utils.StringUtil;
import com.norreto.employee.application.ApplicationInfo;
import com.norreto.employee.usermanager.UserConfig;

import org.piwik.sdk.Tracker;

public class StatisticsUtils {

    private static final String TAG = "StatisticsUtils";

    /**
     * Depends on ApplicationInfo.getInstance(), which is assigned only in
     * ApplicationInfo.onCreate.
     */
    private static Tracker getTracker() {
        return ApplicationInfo.getInstance().getTracker();
    }

    /**
     * With an empty nickname the tracker's user id is left as it was.
     */
    public static void setUserId() {
        if (!StringUtil.isEmpty(UserConfig.getInstance().getNickName())) {
            getTracker().setUserId(UserConfig.getInstance().getNickName());
        }
    }

    /**
     * 事件统计，暂时不处理
     *
     * @param event_name 事件名称
     */
    public static void setComEnvent(@NonNull String event_name) {

    }
}
