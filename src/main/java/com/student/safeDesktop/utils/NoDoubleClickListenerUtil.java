/*
 * A click listener that forwards a click to onNoDoubleClick only if more than 3000 ms have passed
 * since the last forwarded click.
 */
package com.student.safeDesktop.utils;

import android.view.View;

import java.util.Calendar;

public abstract class NoDoubleClickListenerUtil implements View.OnClickListener {

    /**
     * 两次点击按钮之间的点击间隔不能少于3000毫秒
     */
    public static final int MIN_CLICK_DELAY_TIME = 3000;
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // The first click always passes, as lastClickTime starts at 0. Ignored clicks don't move
        // lastClickTime, so after a click accepted at t, a click at t+2000 is dropped and one at
        // t+3500 passes.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }
    }

    protected abstract void onNoDoubleClick(View v);
}
