/*
 * Checks the app's small dialog views and its two-title tab control. Each dialog body is a View
 * that the test puts into a real Dialog and shows. setDialog is then called so the body's buttons
 * can close that dialog. The tab tests send raw touch-up events and read back the reported side. A
 * native-graphics test draws the control to a bitmap and checks its pixels.
 */
package com.student.safeDesktop.negativepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.student.safeDesktop.client.R;
import com.student.safeDesktop.views.MyTabLayout;
import com.student.safeDesktop.widget.DialogCheckIsOpenGPS;
import com.student.safeDesktop.widget.DialogMisplacedSIM;
import com.student.safeDesktop.widget.DialogProtectEyes;
import com.student.safeDesktop.widget.DialogRequestAccessNetwork;
import com.student.safeDesktop.widget.DialogShowStudentOnlyNum;
import com.student.safeDesktop.widget.DialogUpdateAppVersion;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WidgetDialogsTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Puts the body in a Dialog and shows it, as the widgets' setDialog expects, measured and laid out. */
    private Dialog show(View body) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(body);
        dialog.show();
        // Showing a dialog posts its layout to the main looper. Idling the looper runs that layout
        // before the body is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(body.isLaidOut());
        return dialog;
    }

    private static String text(View body, int id) {
        return ((TextView) body.findViewById(id)).getText().toString();
    }

    @Test
    public void eachDialogShowsItsTextAndItsButtonsDoWhatTheySay() {
        DialogCheckIsOpenGPS gps = new DialogCheckIsOpenGPS(activity);
        Dialog dialog = show(gps);
        gps.setDialog(dialog);
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The GPS dialog sizes its panel from the default display: four fifths of the width and a
        // third of the height, in integer pixels. For example, a 480×800 display gives 384×266.
        assertEquals(dm.widthPixels * 4 / 5, gps.findViewById(R.id.open_gps_dialog_Linear).getLayoutParams().width);
        assertEquals(dm.heightPixels / 3, gps.findViewById(R.id.open_gps_dialog_Linear).getLayoutParams().height);
        gps.findViewById(R.id.open_gps_dialog_btn_true).performClick();
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, settings.intent.getAction());
        // The confirm button starts accessibility settings for a result with request code 0. It
        // leaves the dialog showing.
        assertEquals(0, settings.requestCode);
        assertTrue(dialog.isShowing());

        final boolean[] confirmed = {false};
        // The confirm button runs the callback passed in. The one-element array lets the lambda
        // record that it ran.
        DialogMisplacedSIM sim = new DialogMisplacedSIM(activity, () -> confirmed[0] = true);
        dialog = show(sim);
        sim.setDialog(dialog);
        sim.setMessage("检测到SIM卡已更换");
        assertEquals("检测到SIM卡已更换", text(sim, R.id.show_misplaced_sim_dialog_desc));
        sim.findViewById(R.id.show_misplaced_sim_dialog_btn_true).performClick();
        assertTrue(confirmed[0]);

        // The distance 30.4 appears in the text as 30, with no decimals.
        DialogProtectEyes eyes = new DialogProtectEyes(activity, 30.4);
        dialog = show(eyes);
        eyes.setDialog(dialog);
        assertEquals("您的眼睛距离屏幕小于30cm,为了保护您的眼睛，请与手机屏幕保持30cm以上的距离。",
                text(eyes, R.id.protect_eyes_dialog_desc));
        eyes.findViewById(R.id.protect_eyes_dialog_btn_true).performClick();
        assertFalse(dialog.isShowing());

        // The network dialog's confirm and cancel buttons are each checked on a new dialog, and
        // both close it.
        for (int button : new int[]{R.id.request_access_network_dialog_btn_true, R.id.request_access_network_dialog_btn_false}) {
            DialogRequestAccessNetwork network = new DialogRequestAccessNetwork(activity);
            dialog = show(network);
            network.setDialog(dialog);
            network.findViewById(button).performClick();
            assertFalse(dialog.isShowing());
        }

        DialogShowStudentOnlyNum id = new DialogShowStudentOnlyNum(activity, "学生唯一码：20240001");
        dialog = show(id);
        id.setDialog(dialog);
        assertEquals("学生唯一码：20240001", text(id, R.id.show_student_id_dialog_desc));
        id.findViewById(R.id.show_student_id_dialog_btn_true).performClick();
        assertFalse(dialog.isShowing());

        // no downloaded package yet: it says so and stays
        DialogUpdateAppVersion update = new DialogUpdateAppVersion(activity, "http://server.example/app.apk");
        dialog = show(update);
        update.setDialog(dialog);
        assertEquals("发现版本已更新，请更新！", text(update, R.id.show_student_id_dialog_desc));
        update.findViewById(R.id.show_student_id_dialog_btn_true).performClick();
        assertEquals(activity.getString(R.string.str_down_update_app), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
    }

    /**
     * Sends a single ACTION_UP at height 10, with no matching down event. A side is reported from
     * this event alone.
     */
    private static void tap(View view, float x) {
        long now = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 10, 0));
    }

    @Test
    public void tabLayoutReportsATapOnTheOtherHalf() {
        MyTabLayout tabs = new MyTabLayout(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.leftTitle, "在校").addAttribute(R.attr.rightTitle, "离校").build());
        // At 400 pixels wide the halves split at 200: x=100 is the left half and x=300 is the
        // right half.
        tabs.layout(0, 0, 400, 90);
        final List<MyTabLayout.Position> taps = new ArrayList<>();
        tabs.setOnPositionClickListener(taps::add);

        // The left side starts selected, so the tap at 100 is ignored and only the tap at 300 is
        // reported, as RIGHT.
        tap(tabs, 100);
        tap(tabs, 300);
        assertEquals(1, taps.size());
        assertEquals(MyTabLayout.Position.RIGHT, taps.get(0));

        // the highlight moves only when the listener's owner says so
        tap(tabs, 300);
        assertEquals(2, taps.size());
        // After the owner moves the highlight to the right, taps on the right are ignored and a
        // tap at 100 is reported as LEFT.
        tabs.setPosition(MyTabLayout.Position.RIGHT);
        tap(tabs, 300);
        tap(tabs, 100);
        assertEquals(3, taps.size());
        assertEquals(MyTabLayout.Position.LEFT, taps.get(2));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void tabLayoutSetToTheRightBeforeItsFirstDrawHighlightsTheRight() {
        MyTabLayout tabs = new MyTabLayout(activity);
        tabs.setPosition(MyTabLayout.Position.RIGHT);
        tabs.layout(0, 0, 400, 90);
        Bitmap drawn = Bitmap.createBitmap(400, 90, Bitmap.Config.ARGB_8888);
        tabs.draw(new Canvas(drawn));
        // above the titles: highlight colour on the right half, background on the left
        assertEquals(Color.parseColor("#00c183"), drawn.getPixel(300, 5));
        assertEquals(Color.parseColor("#183f33"), drawn.getPixel(100, 5));
    }
}
