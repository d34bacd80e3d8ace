/*
 * Checks two things the Launcher sets up under policy 1002: the alarm it schedules for the end of
 * the segment in force, and the ACTION_CLOSE_SYSTEM_DIALOGS receiver that makes this app the
 * default home again after the Home and recents keys. setUp prepares the device and the answers
 * before any Launcher starts. The homeKey helper simulates one key press at a time, and the end of
 * the test checks that settling the Launcher unregisters the receiver.
 */
package com.student.safeDesktop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.orhanobut.hawk.Hawk;
import com.student.safeDesktop.receiver.HomeAndTaskReceiver;
import com.student.safeDesktop.testing.Backend;
import com.student.safeDesktop.utils.SharedPrefaceUtils;
import com.student.safeDesktop.utils.mobileControlUtils.MdmDevice;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.List;

/** Issue 12 through the Launcher: the Home / recents keys, and the policy alarms its sync sets. */
@RunWith(RobolectricTestRunner.class)
public class LauncherReceiversTest {
    private Application app;
    private Backend backend;
    private ActivityController<Launcher> controller;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        backend = Backend.start();
        MdmDevice.brand("google");
        MdmDevice.deviceOwner();
        LauncherFixture.boundChild();
        LauncherFixture.answerAll(backend, "1002");
    }

    @After
    public void tearDown() throws Exception {
        LauncherFixture.settle(backend, controller);
    }

    /** Another app has become the default home, then a system key closes the dialogs for this reason. */
    private String homeKey(String reason) {
        // Clearing this app's persistent preferred activities first means every press starts from
        // another app being home, so a started Launcher can only come from the receiver.
        MdmDevice.dpm().clearPackagePersistentPreferredActivities(MdmDevice.admin(), app.getPackageName());
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", reason));
        // Idling the main looper runs the receiver before the next started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void homeKeyTakesTheHomeBackAndPolicySyncSetsItsAlarm() throws Exception {
        // The current time in seconds is taken before the start; it is scaled to milliseconds for
        // the comparison.
        long now = System.currentTimeMillis() / 1000;
        controller = LauncherFixture.startHome();
        Backend.idleUntil(() -> !SharedPrefaceUtils.getString("alarmData").isEmpty());
        // the one "Out" segment in force ends in about 1830 s: one alarm then, no strategy after it
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
        long end = new JSONArray(SharedPrefaceUtils.getString("alarmData")).getJSONObject(0).getLong("Start");
        // With now = 1000, the expected time is 1,831,000 ms, so any Start from 1,826,000 to
        // 1,836,000 passes; the 5 s slack covers the start-up time.
        assertTrue(Math.abs(end - (now + 1830) * 1000) <= 5000);
        assertEquals(end, alarm.getTriggerAtMs());
        // An empty strategy extra marks an alarm with no policy following it.
        assertEquals("", shadowOf(alarm.operation).getSavedIntent().getStringExtra("strategy"));

        // Home and recents bring this app back as the home, other reasons do not
        MdmDevice.otherDefaultHome("com.other.home");
        Hawk.put("UserState", "1");
        // Start-up intents are cleared so the first homeKey call sees only what the receiver
        // starts.
        shadowOf(app).clearNextStartedActivities();
        assertNull(homeKey("dream"));
        assertEquals(Launcher.class.getName(), homeKey("homekey"));
        assertEquals(Launcher.class.getName(), homeKey("recentapps"));
        List<IntentFilter> filters = new ArrayList<>();
        List<ComponentName> homes = new ArrayList<>();
        shadowOf(app.getPackageManager()).getPersistentPreferredActivities(filters, homes, app.getPackageName());
        // The receiver also restores the Launcher as this app's persistent preferred home.
        assertEquals(Launcher.class.getName(), homes.get(0).getClassName());
        // logged out: the keys are left alone
        Hawk.put("UserState", "0");
        assertNull(homeKey("homekey"));

        LauncherFixture.settle(backend, controller);
        controller = null;
        // After settle, no HomeAndTaskReceiver is left registered for the action.
        assertFalse(shadowOf(app).getReceiversForIntent(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)).stream()
                .anyMatch(r -> r instanceof HomeAndTaskReceiver));
    }
}
