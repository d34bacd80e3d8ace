/*
 * Brings up a dialog layout that can appear over the lock screen and turn the display on, and on
 * destroy unregisters itself from the default EventBus.
 */
package com.student.safeDesktop.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.WindowManager;

import com.student.safeDesktop.client.R;

import org.greenrobot.eventbus.EventBus;

public class ControlHomeKeyActivity extends Activity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // must do before set content
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
        );

        setContentView(R.layout.activity_dialog);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }


}
