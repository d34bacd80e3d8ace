/*
 * Checks two screens that open over others: the eye-distance warning sizes its box from the
 * display metrics and closes on its OK button, and the home-key screen sets window flags so it can
 * appear on the lock screen.
 */
package com.student.safeDesktop.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.student.safeDesktop.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class OverlayActivitiesTest {

    @Test
    public void theEyeWarningTakesFourFifthsByAThirdAndClosesOnOk() {
        // MeasurementActivity keeps a static reference to itself, which getInstance returns while
        // it is running.
        MeasurementActivity activity = Robolectric.buildActivity(MeasurementActivity.class).setup().get();
        assertSame(activity, MeasurementActivity.getInstance());
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        View box = activity.findViewById(R.id.protect_eyes_dialog_Linear);
        // The box is four fifths of the display width and a third of its height, using integer
        // division: on a 1080×1920 display that is 864 by 640.
        assertEquals(dm.widthPixels * 4 / 5, box.getWidth());
        assertEquals(dm.heightPixels / 3, box.getHeight());
        assertTrue(((TextView) activity.findViewById(R.id.protect_eyes_dialog_desc)).getText().toString().startsWith("您的眼睛距离屏幕小于正常距离"));
        // The OK button finishes the activity instead of only hiding the box.
        activity.findViewById(R.id.protect_eyes_dialog_btn_true).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theHomeKeyScreenShowsOverTheLockScreenAndCloses() {
        ActivityController<ControlHomeKeyActivity> controller = Robolectric.buildActivity(ControlHomeKeyActivity.class).setup();
        int flags = controller.get().getWindow().getAttributes().flags;
        // Both flags must be set on the window, so testing each bit separately catches a missing
        // one.
        assertTrue((flags & WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED) != 0);
        assertTrue((flags & WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON) != 0);
        // The activity is taken through its whole lifecycle to check that it tears down without
        // throwing.
        controller.pause().stop().destroy();
        assertTrue(controller.get().isDestroyed());
    }
}
