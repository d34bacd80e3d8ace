package com.student.safeDesktop.utils;

import android.os.CountDownTimer;
import android.util.Log;

public class MyCountDownTimer {

    public static CountDownTimer timer ;

    /**
     * One timer is shared process-wide. Starting a new one cancels the previous timer, so its
     * onFinish does not fire. Ticks come every 1000 ms over millisInFuture milliseconds.
     */
    public static void setCountDownTimer( long millisInFuture, final MyCountDownTimerListener listener){
        try {
            if (timer != null)
                timer.cancel();
        } catch (Exception e) {
            Log.e("judgeTime","timer关闭异常");
            e.printStackTrace();
        }

        timer = new CountDownTimer(millisInFuture, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                listener.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                listener.onFinish();
            }
        };
        timer.start();
    }


    public interface MyCountDownTimerListener{

        void onTick(long millisUntilFinished);
        void onFinish();

    }
}
