/*
 * Passes info-level messages straight to Android's Log under the caller's tag.
 */
package com.jyq.android.common.log;

import android.util.Log;

/**
 * Log helper.
 */
public class LogUtil {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
