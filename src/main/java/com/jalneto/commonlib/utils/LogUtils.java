package com.jalneto.commonlib.utils;

import android.util.Log;

/**
 * Log helper that tags each line with the simple name of the calling class.
 */
public class LogUtils {

    public static void e(Class<?> clazz, String msg) {
        Log.e(clazz.getSimpleName(), msg);
    }
}
