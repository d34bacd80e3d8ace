/*
 * Listens for system-dialog close broadcasts to catch Home and Recents presses. When the reason is
 * one of those keys, UserState is "1" and this app is not the default home, Launcher is made the
 * default and brought up through the application context.
 */
package com.student.safeDesktop.receiver;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.orhanobut.hawk.Hawk;
import com.student.safeDesktop.Base.BaseApplicationLike;
import com.student.safeDesktop.Launcher;
import com.student.safeDesktop.utils.CommonUtil;
import com.student.safeDesktop.utils.LogUtil;
import com.student.safeDesktop.utils.mobileControlUtils.MobileControlUtil;

/**
 * Home键和最近任务键广播
 */
public class HomeAndTaskReceiver extends BroadcastReceiver {

    /**
     * These are values of the "reason" extra that the system attaches to
     * ACTION_CLOSE_SYSTEM_DIALOGS.
     */
    private final String SYSTEM_DIALOG_REASON_KEY = "reason";
    private final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
    private final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        LogUtil.i("SYSTEM_DIALOG_REASON_HOME_KEY_action", "SYSTEM_DIALOG_REASON_HOME_KEY");
        if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
            String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
            LogUtil.i("SYSTEM_DIALOG_REASON_HOME_KEY_action", "reason:" + reason);
            // Close-dialog broadcasts without a reason extra are ignored.
            if (reason == null) {
                return;
            }
            if (reason.equals(SYSTEM_DIALOG_REASON_HOME_KEY) || reason.equals(SYSTEM_DIALOG_REASON_RECENT_APPS)) {
                if ("1".equals(Hawk.get("UserState", "0"))) {
                    // 按下Home键或最近任务键发生
                    if (!CommonUtil.isDefaultHome(context)) {
                        MobileControlUtil.getDelegate().setDefaultLauncher(new ComponentName(context, Launcher.class), true);
                        // Starts the launcher from the application context rather than from the
                        // context given to onReceive.
                        CommonUtil.toLauncher(BaseApplicationLike.getInstanceContext(), true);
                    }
                }

            }
        }
    }
}
