/*
 * Static Android helpers for window setup, dp-to-pixel conversion, package version lookup, rounded
 * and state-based drawables, permission checks and a JSON string of device identifiers. No state
 * is kept between calls, and each method reads what it needs from the Context it is given or from
 * system resources. The drawable helpers chain together: getRoundSelectorDrawable builds two
 * rounded shapes through getRoundDrawalbe, which converts its radius with px, then hands them to
 * getStateListDrawable. getDeviceInfo calls checkPermission before asking TelephonyManager for an
 * id, then falls back to other identifiers.
 */
package com.jalneto.commonlib.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class Utils {

    public static int getColor(Context context, int color) {
        return context.getResources().getColor(color);
    }

    public static float getScreenWidth(Context context) {

        // Width in pixels of the default display, widened to float.
        return ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
    }

    /**
     * 去除标题
     */
    public static void setNoTitleBar(Activity activity) {

        // Android accepts this request only before the Activity's content view is set, so call it
        // early in onCreate.
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * 设置全屏
     */
    public static void setFullScreen(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 取消全屏
     */
    public static void cancelFullScreen(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * dp 转px
     */
    public static int px(float value) {
        // Uses the system density rather than a Context's, so no Context is needed. Adding 0.5f
        // before the int cast rounds positive values to the nearest pixel: 10 at density 2.75
        // gives 27.5 + 0.5 = 28.0, so 28.
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (value * scale + 0.5f);
    }

    /**
     * 获取版本名
     */
    public static String getVersionName(Context context) {
        // Stays empty when the package lookup throws.
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 获取版本号
     */
    public static int getVersion(Context context) {
        // -1 tells the caller the lookup failed.
        int version = -1;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }


    public static StateListDrawable getRoundSelectorDrawable(int alpha, int color, int radius) {
        // The pressed and selected states get the alpha-adjusted colour, and every other state
        // gets the full colour.
        return getStateListDrawable(getRoundDrawalbe(alpha, color, radius), getRoundDrawalbe(color, radius));
    }

    public static Drawable getRoundDrawalbe(int alpha, int color, int radius) {
        // Replaces the colour's own alpha with the given one: alpha 128 on 0xFFFF0000 gives
        // 0x80FF0000.
        return getRoundDrawalbe(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)), radius);
    }

    public static Drawable getRoundDrawalbe(int color, int radius) {
        // The radius is taken in dp. Both gradient stops are the same colour, so the fill is
        // solid.
        int px = px(radius);
        GradientDrawable bgDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{color, color});
        bgDrawable.setCornerRadius(px);
        return bgDrawable;
    }


    /**
     * @param pressDrawable 按下显示的图片
     * @param drawable      正常显示的图片
     */
    public static StateListDrawable getStateListDrawable(Drawable pressDrawable, Drawable drawable) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        // StateListDrawable uses the first entry that matches, so the empty state set, which
        // matches everything, must be added last or it would hide the pressed and selected
        // entries.
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressDrawable);
        stateListDrawable.addState(new int[]{android.R.attr.state_selected}, pressDrawable);
        stateListDrawable.addState(new int[]{}, drawable);
        return stateListDrawable;
    }


    /**
     * 针对setSelect  true 为选择， 反之未选择
     */
    public static StateListDrawable getSelectDrawable(int solidedColor) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        GradientDrawable selectedDrawable = new GradientDrawable();
        selectedDrawable.setShape(GradientDrawable.OVAL);
        selectedDrawable.setColor(solidedColor);
        stateListDrawable.addState(new int[]{android.R.attr.state_selected}, selectedDrawable);
        // With no drawable for the default state, nothing is drawn unless the view is selected.
        stateListDrawable.addState(new int[]{}, null);
        return stateListDrawable;
    }

    /**
     * @param permission 权限字符串
     * @return 权限状态 true已获取 反之未获取
     */
    public static boolean checkPermission(Context context, String permission) {
        boolean result = false;
        // From API 23 it calls Context.checkSelfPermission through reflection, and any reflection
        // failure counts as not granted. Earlier versions ask PackageManager whether the package
        // holds the permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                Class<?> clazz = Class.forName("android.content.Context");
                Method method = clazz.getMethod("checkSelfPermission", String.class);
                int status = (Integer) method.invoke(context, permission);
                if (status == PackageManager.PERMISSION_GRANTED) {
                    result = true;
                } else {
                    result = false;
                }
            } catch (Exception e) {
                result = false;
            }
        } else {
            PackageManager pm = context.getPackageManager();
            if (pm.checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                result = true;
            }
        }
        return result;
    }

    public static String getDeviceInfo(Context context) {
        try {
            JSONObject json = new JSONObject();
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            String device_id = null;
            // The telephony id is read only when READ_PHONE_STATE is granted; otherwise it stays
            // null.
            if (Utils.checkPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                device_id = tm.getDeviceId();
            }
            String mac = null;
            FileReader fstream = null;
            try {
                // Tries the wlan0 address file first and uses eth0 only if wlan0 cannot be opened.
                fstream = new FileReader("/sys/class/net/wlan0/address");
            } catch (FileNotFoundException e) {
                try {
                    fstream = new FileReader("/sys/class/net/eth0/address");
                } catch (FileNotFoundException e1) {
                    // Neither file opens: mac stays null and the fallbacks below still apply.
                }
            }
            BufferedReader in = null;
            if (fstream != null) {
                try {
                    in = new BufferedReader(fstream, 1024);
                    // Only the first line is read and taken as the MAC address.
                    mac = in.readLine();
                } catch (IOException e) {
                } finally {
                    if (fstream != null) {
                        try {
                            fstream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // With org.json, putting a null value removes the key, so "mac" is absent when no
            // address was read.
            json.put("mac", mac);
            // Fallback order is telephony id, then MAC, then ANDROID_ID. With no permission and
            // neither address file, device_id becomes ANDROID_ID.
            if (TextUtils.isEmpty(device_id)) {
                device_id = mac;
            }
            if (TextUtils.isEmpty(device_id)) {
                device_id = Settings.Secure.getString(context.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
            }
            json.put("device_id", device_id);
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when an exception escaped the block above, so callers get null instead of
        // JSON.
        return null;
    }
}
