/*
 * Broadcast receiver that, on the install_and_start action, looks up the launch intent for the
 * client package, starts that activity and then clears the boot receiver's static flag.
 */
package com.student.safeDesktop.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.student.safeDesktop.utils.LogUtil;

/**
 * 应用安装成功后广播拉起Safe Desktop应用
 */
public class StartSafeAppReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The action is compared ignoring case, so any capitalisation of install_and_start
        // triggers the launch.
        if (intent.getAction().equalsIgnoreCase("install_and_start")) {
            try {
                PackageManager packageManager = context.getPackageManager();
                LogUtil.i("packageManager2", packageManager);
                Intent launchIntent = packageManager.getLaunchIntentForPackage("com.student.safeDesktop.client");

                // Any exception from the lookup or the start is caught and printed below, and the
                // flag reset that follows is then skipped.
                context.startActivity(launchIntent);
                BootBroadcastReceiver.inBootBroadcastReceiverFlag = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
