/*
 * Posts each pushed message as its own status-bar notification. The constructor gets the
 * NotificationManager and, on Android 8.0 and later, registers the "channel_push" channel that
 * setNotification posts to. Those versions require the channel before a notification can appear,
 * so a Notify must be constructed before setNotification is called.
 */
package com.student.safeDesktop.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.student.safeDesktop.client.R;

/**
 * 通知栏消息: shows a pushed notification (title and text) in the status bar.
 */
public class Notify {
    private static final String CHANNEL_ID = "channel_push";
    private Context mContext;
    private NotificationManager notificationManager;

    public Notify(Context context) {
        mContext = context;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26. Creating a channel whose id already exists leaves it in
        // place, so every new Notify can safely make this call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, "push", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    public void setNotification(String title, String content) {
        NotificationCompat.Builder notification = new NotificationCompat.Builder(mContext, CHANNEL_ID);
        // The ticker repeats the content text. With setAutoCancel, tapping the entry removes it.
        notification.setContentTitle(title).setContentText(content).setTicker(content)
                .setSmallIcon(R.mipmap.icon_logo).setAutoCancel(true)
                .setWhen(System.currentTimeMillis());
        // Each message keeps its own entry.
        notificationManager.notify((int) System.currentTimeMillis(), notification.build());
    }
}
