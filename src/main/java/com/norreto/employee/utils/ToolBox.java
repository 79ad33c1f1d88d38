package com.norreto.employee.utils;

import com.jalneto.commonlib.utils.StringUtil;

/**
 * Small checks used by the app's own code.
 */
public class ToolBox {

    public static boolean isEmpty(String str) {
        return StringUtil.isEmpty(str);
    }
}
