package com.jalneto.commonlib.utils;

import android.content.Context;
import android.text.TextUtils;

/**
 * Reads and writes values in the app's preferences file kept by SharePreferenceUtil.
 */
public class SharedPreferencesUtils {

    public static void put(Context context, String key, Object object) {
        SharePreferenceUtil.getInstance().putString(key, String.valueOf(object));
    }

    /**
     * The stored value, or defaultObject when nothing is stored under the key.
     */
    public static Object get(Context context, String key, Object defaultObject) {
        String value = SharePreferenceUtil.getInstance().getString(key);
        return TextUtils.isEmpty(value) ? defaultObject : value;
    }
}
