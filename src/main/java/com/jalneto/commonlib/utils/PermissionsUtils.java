/*
 * One shared instance runs the permission rounds. chekPermissions stores the callback and requests
 * only the missing permissions under code 100. The activity must forward its
 * onRequestPermissionsResult here so that the callback is answered. A set that is already fully
 * granted passes at once without any request. Each new check replaces the stored callback, so only
 * the latest caller hears the outcome of a round.
 */
package com.jalneto.commonlib.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions: asks for the ones not yet granted and reports the outcome through
 * IPermissionsResult. When one is refused and showSystemSetting is set, a dialog offers the app's
 * system settings page; leaving the dialog counts as a refusal.
 */
public class PermissionsUtils {

    /**
     * Request code that ties the system's answer back to this helper; onRequestPermissionsResult
     * ignores answers with other codes.
     */
    private final int mRequestCode = 100;
    /**
     * Static and writable, so changing it changes what happens on a refusal for every caller.
     */
    public static boolean showSystemSetting = true;

    private static PermissionsUtils permissionsUtils;
    private IPermissionsResult mPermissionsResult;

    private PermissionsUtils() {
    }

    /**
     * Created on first call and then kept, so the callback stored by a check is still there when
     * the result arrives.
     */
    public static PermissionsUtils getInstance() {
        if (permissionsUtils == null) {
            permissionsUtils = new PermissionsUtils();
        }
        return permissionsUtils;
    }

    public void chekPermissions(Activity context, String[] permissions, IPermissionsResult permissionsResult) {
        mPermissionsResult = permissionsResult;
        List<String> missingPermissions = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(permission);
            }
        }
        // With nothing missing, no request is made and the callback is answered before this method
        // returns.
        if (missingPermissions.size() > 0) {
            ActivityCompat.requestPermissions(context, missingPermissions.toArray(new String[0]), mRequestCode);
        } else {
            permissionsResult.passPermissons();
        }
    }

    public void onRequestPermissionsResult(Activity context, int requestCode, String[] permissions, int[] grantResults) {
        // Drops answers for other request codes, and answers that arrive before any check has
        // stored a callback.
        if (requestCode != mRequestCode || mPermissionsResult == null) {
            return;
        }
        boolean hasPermissionDismiss = false;
        // One refused entry is enough to treat the whole round as refused; an empty grantResults
        // array counts as all granted.
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                hasPermissionDismiss = true;
                break;
            }
        }
        if (!hasPermissionDismiss) {
            mPermissionsResult.passPermissons();
        } else if (showSystemSetting) {
            showSystemPermissionsSettingDialog(context);
        } else {
            mPermissionsResult.forbitPermissons();
        }
    }

    private void showSystemPermissionsSettingDialog(final Activity context) {
        new AlertDialog.Builder(context)
                .setMessage("已禁用权限，请手动授予")
                .setCancelable(false)
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.parse("package:" + context.getPackageName()));
                        context.startActivity(intent);
                        // Opening settings does not wait for the user's choice there: the round is
                        // reported as refused at once, and the caller has to check again later.
                        mPermissionsResult.forbitPermissons();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPermissionsResult.forbitPermissons();
                    }
                })
                .show();
    }

    public interface IPermissionsResult {
        void passPermissons();

        void forbitPermissons();
    }
}
