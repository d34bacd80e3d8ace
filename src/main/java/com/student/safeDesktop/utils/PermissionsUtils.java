package com.student.safeDesktop.utils;

import android.Manifest;
import android.content.Context;
import android.os.Build;

import com.student.safeDesktop.utils.mobileControlUtils.HuaweiUtils;
import com.student.safeDesktop.utils.useAppUtils.AppUsageUtil;

public class PermissionsUtils {

    /**
     * 1 when every grant the permission screen asks for is in place, else 0 (the same rule as
     * ActivityPermissionNew's next button).
     */
    public static int checkPermission(Context context) {
        boolean granted = PermissionUtil.selfPermissionGranted(context, Manifest.permission.READ_PHONE_STATE)
                && PermissionUtil.selfPermissionGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && PermissionUtil.selfPermissionGranted(context, Manifest.permission.ACCESS_FINE_LOCATION)
                && PermissionUtil.selfPermissionGranted(context, Manifest.permission.CALL_PHONE)
                && PermissionUtil.selfPermissionGranted(context, Manifest.permission.CAMERA)
                && PermissionUtil.selfPermissionGranted(context, Manifest.permission.RECORD_AUDIO)
                && AppUsageUtil.checkAppUsagePermission(context)
                && NotificationsUtils.notificationListenerEnable(context)
                && FloatWindowsUtil.checkFloatPermission(context);
        if (granted && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            granted = context.getPackageManager().canRequestPackageInstalls()
                    && (HuaweiUtils.getInstance().getEMUI() < 110 || HuaweiUtils.getInstance().isAdminActive());
        }
        return granted ? 1 : 0;
    }
}
