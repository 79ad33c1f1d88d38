/*
 * Forwards every OkHttp logging-interceptor line to LogUtil at info level under the tag "Http".
 */
package com.norreto.employee.netservice.log;

import com.jyq.android.common.log.LogUtil;

import okhttp3.logging.HttpLoggingInterceptor;

public class FileLogger implements HttpLoggingInterceptor.Logger {
    private static final String TAG = "Http";

    @Override
    public void log(String message) {
        LogUtil.i(TAG, message);
    }
}
