package com.jalneto.commonlib;

import android.content.Context;

/**
 * Holds the application context for the static helpers that take no Context of their own.
 * The application sets it once in onCreate through init.
 */
public class ContextUtils {

    private static final ContextUtils instance = new ContextUtils();

    private Context context;

    private ContextUtils() {
    }

    public static void init(Context context) {
        instance.context = context;
    }

    public static ContextUtils getInstance() {
        return instance;
    }

    public Context getContext() {
        return context;
    }
}
