/*
 * Process-wide singleton that keeps MDMService alive by binding to it and, once connected, also
 * starting it as a foreground service. startService binds from the given context, first unbinding
 * a connection held for a different context; stopService unbinds and forgets both. If the binding
 * drops while the Hawk value IsBinding is true, the connection callback unbinds and binds again
 * from its captured context.
 */
package com.student.safeDesktop.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.support.v4.app.ActivityCompat;

import com.orhanobut.hawk.Hawk;
import com.student.safeDesktop.utils.LogUtils;

/**
 * 开启守护进程
 */

public class MDMServiceManager {
    private Context mContext;
    private ServiceConnection mServiceConnection;

    public static MDMServiceManager getInstance() {
        return MDMServiceManager.SingleHolder.instance;
    }

    public void startService(final Context context) {
        // Only a different context triggers the unbind; a repeat call with the same context keeps
        // the existing connection object and binds again.
        if(mContext != null && mContext != context) {
            LogUtils.i("MDMService", "MDMServiceManager:startService()" + context+ "..1.."+ mContext);
            mContext.unbindService(mServiceConnection);
            // Clearing the connection makes initServiceConnection build a new one that captures
            // the new context.
            mServiceConnection = null;
        }
        LogUtils.i("MDMService", "MDMServiceManager:startService()" + context+ "..." + mContext +"..this:"+this);
        initServiceConnection(context);
        Intent intent = new Intent(context, MDMService.class);
        context.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
        mContext = context;
    }

    public void stopService() {
        LogUtils.i("MDMService","MDMServiceManager:stopService()"+ mContext +"..this:"+this);
        // A null connection means nothing is bound, so a second call does nothing.
        if(mServiceConnection != null) {
            mContext.unbindService(mServiceConnection);
            mServiceConnection = null;
            mContext = null;
        }
    }

    private void initServiceConnection(final Context context) {
        if (mServiceConnection == null) {
            mServiceConnection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                    LogUtils.i("MDMService", "MDMServiceManager:onServiceConnected");
                    Intent intent = new Intent(context, MDMService.class);
                    // On Android O and later this uses startForegroundService, and the started
                    // service must then call startForeground within the system's time limit.
                    ActivityCompat.startForegroundService(context, intent);
                }

                @Override
                public void onServiceDisconnected(ComponentName componentName) {
                    LogUtils.i("MDMService", "MDMServiceManager:onServiceDisconnected");
                    // stopService unbinds and clears the connection first, so startService below
                    // creates a fresh connection.
                    stopService();
                    boolean isBinding = Hawk.get("IsBinding", false);
                    if(isBinding) {
                        // Service 异常关闭，重新绑定
                        startService(context);
                    }
                }
            };
        }
    }

    private static class SingleHolder {
        /**
         * The holder class creates the instance when getInstance first touches it, and JVM class
         * loading makes that creation happen only once across threads.
         */
        private static MDMServiceManager instance = new MDMServiceManager();
    }
}
