package com.student.safeDesktop.service;

import android.service.notification.NotificationListenerService;

/**
 * The app's notification listener. Granting it notification access is what
 * NotificationsUtils.notificationListenerEnable checks for.
 */
public class NotificationMonitorService extends NotificationListenerService {
}
