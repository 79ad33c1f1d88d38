package com.jalneto.commonlib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Starts activities. A context that is not an Activity (a receiver's or the application's) starts
 * the page in a new task, as Android requires.
 */
public class JumpUtils {

    public static void JumpTo(Context context, Class<?> cls) {
        JumpTo(context, cls, null);
    }

    public static void JumpTo(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void JumpToForResult(Activity activity, Class<?> cls, int requestCode, Bundle bundle) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    public static void JumpToChild(Context context, Class<?> cls) {
        JumpTo(context, cls);
    }

    public static void JumpToTagActivity(Context context, Class<?> cls) {
        JumpTo(context, cls);
    }

    public static void JumpToTagWithParamActivity(Context context, Class<?> cls, Bundle bundle) {
        JumpTo(context, cls, bundle);
    }

    /**
     * Opens the page as the only one of a new task, so no earlier page stays under it (used on
     * logout).
     */
    public static void JumpToActivity(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
