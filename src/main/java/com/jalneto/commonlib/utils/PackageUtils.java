package com.jalneto.commonlib.utils;

import com.jalneto.commonlib.ContextUtils;

/**
 * Facts about the app's own package.
 */
public class PackageUtils {

    public static String getVersionName() {
        return Utils.getVersionName(ContextUtils.getInstance().getContext());
    }
}
