/*
 * Broadcast receiver for the update-app alarm action; when the action matches exactly it only
 * writes a debug log, and every other action is ignored.
 */
package com.student.safeDesktop.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Function:更新APP定时广播
 */
public class UpdateAppAlarmReceiver extends BroadcastReceiver{

    @Override
    public void onReceive(Context context, Intent intent) {
        if("com.student.safeDesktop.alarm.UPDATEAPP".equals(intent.getAction())){
            Log.d("MyTag","10:00onclock......................");
        }

    }

}
