package com.jalneto.commonlib.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.jalneto.commonlib.ContextUtils;

/**
 * Short toasts from anywhere: a call off the main thread is handed to it.
 */
public class ToastUtil {

    public static void setToast(final String text) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(ContextUtils.getInstance().getContext(), text, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    setToast(text);
                }
            });
        }
    }
}
