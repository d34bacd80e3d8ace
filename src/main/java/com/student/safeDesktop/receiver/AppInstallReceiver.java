/*
 * Reacts to package broadcasts to keep this app as the home screen. When any package is added or
 * removed while UserState is "1" and this app is not the default home, Launcher is made the
 * default launcher and brought up. When the package named below is replaced, Launcher is brought
 * up as well.
 */
package com.student.safeDesktop.receiver;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.orhanobut.hawk.Hawk;
import com.student.safeDesktop.Launcher;
import com.student.safeDesktop.utils.CommonUtil;
import com.student.safeDesktop.utils.LogUtil;
import com.student.safeDesktop.utils.LogUtils;
import com.student.safeDesktop.utils.mobileControlUtils.MobileControlUtil;

/**
 * APP安装广播
 */
public class AppInstallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.i("loadApps_new", "packageName_AppInstallReceiver_install--onReceive:" + intent.getAction());
        if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED) || intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)) {
            if (!CommonUtil.isDefaultHome(context) && "1".equals(Hawk.get("UserState", "0"))) {
                MobileControlUtil.getDelegate().setDefaultLauncher(new ComponentName(context, Launcher.class), true);
                CommonUtil.toLauncher(context, true);

            }
        }
        if (intent.getAction().equals(Intent.ACTION_PACKAGE_REPLACED)) {
            // For package broadcasts, the data URI's scheme-specific part is the package name.
            String packageName = intent.getData().getSchemeSpecificPart();
            LogUtil.i("AppInstallReceiver", "packageName_AppInstallReceiver_tihuan--" + packageName);
            if ("com.student.safeDesktop.client".equals(packageName)) {
                LogUtils.i("拉起界面", "APPInstallReceiver--39行更新判断到拉起页面");
                CommonUtil.toLauncher(context, true);
            }
        }
    }
}
