/*
 * Receives network change broadcasts but only keeps the context; nothing else happens on receipt.
 */
package com.student.safeDesktop.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;

/**
 * 网络状态改变
 */
public class InternetStaticBroadCastReceiver extends BroadcastReceiver {

    private Context mContext;
    Handler handler = new Handler();

    @Override
    public void onReceive(Context context, Intent intent) {
        mContext = context;
    }


    /**
     * Shows mText as a short toast through mContext, which is set by the last onReceive.
     */
    private class ToastRunnable implements Runnable {
        String mText;

        public ToastRunnable(String text) {
            mText = text;
        }

        @Override
        public void run() {
            Toast.makeText(mContext, mText, Toast.LENGTH_SHORT).show();
        }
    }
}
