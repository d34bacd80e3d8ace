package com.student.safeDesktop.utils;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;

/** 通知使用权（消息管理） */
public class NotificationsUtils {

    public static boolean notificationListenerEnable(Context context) {
        String listeners = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        return !TextUtils.isEmpty(listeners) && listeners.contains(context.getPackageName() + "/");
    }

    public static void gotoNotificationAccessSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
