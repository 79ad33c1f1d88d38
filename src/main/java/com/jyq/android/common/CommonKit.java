/*
 * Thin wrapper over ContextUtils: init stores the context there and getContext reads it back, so
 * both holders share one context.
 */
package com.jyq.android.common;

import android.content.Context;

import com.jalneto.commonlib.ContextUtils;

/**
 * Application context holder; the context itself is kept by ContextUtils.
 */
public class CommonKit {

    private static final CommonKit instance = new CommonKit();

    private CommonKit() {
    }

    public static void init(Context context) {
        ContextUtils.init(context);
    }

    public static CommonKit getInstance() {
        return instance;
    }

    public Context getContext() {
        return ContextUtils.getInstance().getContext();
    }
}
