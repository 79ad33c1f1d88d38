/*
 * Answers whether a page URL is among the current user's permitted resources, using the resource
 * list held by the UserConfig singleton. A separate path parses resources from the local
 * UserConfig.json file into ResourcesBean objects. isSamePermission depends only on
 * getServerPermission.
 */
package com.norreto.employee.utils;

import android.text.TextUtils;
import android.util.Log;

import com.jalneto.commonlib.utils.FastJsonUtils;
import com.jalneto.commonlib.utils.FileUtils;
import com.norreto.employee.bean.AddItemBean;
import com.norreto.employee.bean.Contans;
import com.norreto.employee.modules.login.bean.ResourcesBean;
import com.norreto.employee.usermanager.UserConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserPermissionsUtil {
    private static final String TAG = "UserPermissionsUtil";

    private static String[] mMemberShipTitle = Contans.mMemberShipTitle;

    private static String[] mCoachTitle = Contans.mCoachTitle;

    private static List<AddItemBean> mMemberData = new ArrayList<>();
    private static List<AddItemBean> mCoachData = new ArrayList<>();
    private static int[] mType = new int[]{1, 2, 3, 4, 5, 6};


    /**
     * Compares title exactly against each resource's URL and skips empty URLs; a null list gives
     * false. getServerPermission is called twice, so both calls must see the same list. A null
     * title reaching a non-empty URL throws NullPointerException.
     */
    public static boolean isSamePermission(String title) {
        if (getServerPermission() != null) {
            for (ResourcesBean resourcesBean : getServerPermission()) {
                if (!TextUtils.isEmpty(resourcesBean.getUrl())) {
                    if (title.equals(resourcesBean.getUrl())) {
                        Log.d("isSamePermission", "isSamePermission: ");
                        return true;
                    }
                }
            }
        }
        return false;
    }

    // Reads the "resources" array from the local UserConfig.json file.
    public static List<ResourcesBean> getPermission() {
        // Stays null when parsing fails or "resources" is absent, and the check below turns that
        // into an empty list instead of null.
        JSONArray mResources = null;
        try {
            JSONObject json = new JSONObject(FileUtils.getJson("UserConfig.json"));
            mResources = json.getJSONArray("resources");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (mResources == null) {
            return new ArrayList<>();
        }
        return FastJsonUtils.toList(mResources.toString(), ResourcesBean.class);
    }

    /**
     * Can return null, which isSamePermission guards against.
     */
    public static List<ResourcesBean> getServerPermission() {
        return UserConfig.getInstance().getResources();
    }

}
