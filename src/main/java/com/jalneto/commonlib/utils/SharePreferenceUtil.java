package com.jalneto.commonlib.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalneto.commonlib.ContextUtils;

/**
 * The app's own preferences file, in the application context that ContextUtils holds; getInstance is
 * null until the application has set that context.
 */
public class SharePreferenceUtil {
    private static final String FILE = "share_data";
    private static final SharePreferenceUtil instance = new SharePreferenceUtil();

    private SharePreferenceUtil() {
    }

    public static SharePreferenceUtil getInstance() {
        return ContextUtils.getInstance().getContext() != null ? instance : null;
    }

    private SharedPreferences preferences() {
        return ContextUtils.getInstance().getContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    /**
     * "" when nothing is stored under the key.
     */
    public String getString(String key) {
        return preferences().getString(key, "");
    }

    public void clearData() {
        preferences().edit().clear().apply();
    }
}
