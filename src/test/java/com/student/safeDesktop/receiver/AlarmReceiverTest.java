/*
 * Robolectric tests for the strategy alarms. A policy fetched from the Backend becomes RTC alarms
 * plus a stored "alarmData" list. A fired alarm counts down, then sends the phone home and posts
 * sticky events. An overtaken alarm is dropped, and the countdown tip shows as an overlay dialog.
 * The tests share the default EventBus, the stored preferences and the static Launcher.isFront
 * flag, so setUp clears sticky events and tearDown resets the flag. Time moves only when the main
 * looper is idled.
 */
package com.student.safeDesktop.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.student.safeDesktop.Launcher;
import com.student.safeDesktop.client.R;
import com.student.safeDesktop.eventbus.AlarmReceiverEvent;
import com.student.safeDesktop.eventbus.FinishActivityDialog;
import com.student.safeDesktop.mvp.pushservice.PushServiceContract;
import com.student.safeDesktop.mvp.pushservice.PushServicePresenter;
import com.student.safeDesktop.testing.Backend;
import com.student.safeDesktop.ui.dialog.CommonTipDialog;
import com.student.safeDesktop.utils.SharedPrefaceUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {
    /**
     * Action of the strategy alarms; the receiver also handles this action with "_refresh" or
     * "_open" appended.
     */
    private static final String ACTION = "com.student.safeDesktop.strategyAction";

    private Application app;
    private Backend backend;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Answers are registered per request path with answer(), before the presenter sends its
        // request.
        backend = Backend.start();
        EventBus.getDefault().removeAllStickyEvents();
    }

    @After
    public void tearDown() {
        // The first test sets this static flag; left true, it would make later tests go home.
        Launcher.isFront = false;
    }

    /**
     * Advances the main looper's clock by d and runs everything that falls due in that time; all
     * countdown timings below rest on it.
     */
    private static void idle(Duration d) {
        shadowOf(Looper.getMainLooper()).idleFor(d);
    }

    /**
     * One policy segment, with s and e as start and end in epoch seconds and p as the strategy
     * code. For example, segment(100, 200, "1002") gives
     * {"t":1,"s":100,"e":200,"p":"1002","ub":"0"}.
     */
    private static String segment(long s, long e, String code) {
        return "{\"t\":1,\"s\":" + s + ",\"e\":" + e + ",\"p\":\"" + code + "\",\"ub\":\"0\"}";
    }

    @Test
    public void policyFetchSetsAlarmsThatCountDownToHome() throws Exception {
        // Seconds, like the segments; alarm times are then compared in milliseconds.
        long now = System.currentTimeMillis() / 1000;
        // Out: one segment in force, one to come; In (not the fence the phone is in): ignored
        backend.answer("/app/v1/control/getControlTimeListByUser", "[{\"t\":\"Out\",\"tp\":["
                + segment(now - 3600, now + 3600, "1002") + "," + segment(now + 7200, now + 10800, "1003") + "]},"
                + "{\"t\":\"In\",\"tp\":[" + segment(now + 1800, now + 2400, "1001") + "]}]");
        // The presenter needs a view, and this proxy answers every call with null.
        PushServiceContract.View view = (PushServiceContract.View) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{PushServiceContract.View.class}, (p, m, a) -> null);
        new PushServicePresenter(view).GetUserPolicy(app);
        // A non-empty alarm list is the sign that the answer has been processed.
        Backend.idleUntil(() -> !SharedPrefaceUtils.getString("alarmData").isEmpty());

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = new ArrayList<>(alarms.getScheduledAlarms());
        // The shadow's list is not ordered by time, so it is sorted to match positions 0 to 2.
        scheduled.sort(Comparator.comparingLong(ShadowAlarmManager.ScheduledAlarm::getTriggerAtMs));
        // The three boundaries are the end of the running 1002 segment (now+3600), then the start
        // (now+7200) and end (now+10800) of the 1003 segment; the In segment adds none. Only a
        // start carries a strategy, so the ends have an empty one.
        long[] times = {(now + 3600) * 1000, (now + 7200) * 1000, (now + 10800) * 1000};
        String[] strategies = {"", "1003", ""};
        JSONArray alarmData = new JSONArray(SharedPrefaceUtils.getString("alarmData"));
        assertEquals(3, scheduled.size());
        assertEquals(3, alarmData.length());
        for (int i = 0; i < 3; i++) {
            Intent intent = shadowOf(scheduled.get(i).operation).getSavedIntent();
            assertEquals(times[i], scheduled.get(i).getTriggerAtMs());
            assertEquals(AlarmManager.RTC_WAKEUP, scheduled.get(i).getType());
            assertEquals(ACTION, intent.getAction());
            // position is the alarm's index in time order, the same index as its entry in
            // alarmData.
            assertEquals(i, intent.getIntExtra("position", -1));
            assertEquals(strategies[i], intent.getStringExtra("strategy"));
            assertEquals(times[i], intent.getLongExtra("time", 0));
            assertEquals(times[i], alarmData.getJSONObject(i).getLong("Start"));
        }

        // the second one goes off while the home page is in front: 30 s later, home and the event
        Launcher.isFront = true;
        // Fires the start of 1003 at once, whatever its trigger time.
        alarms.fireAlarm(scheduled.get(1));
        // At 10 s the finish-dialog event is already posted; at 25 s neither the alarm event nor
        // the home start has happened; by 31 s both have, which brackets the 30-second countdown.
        idle(Duration.ofSeconds(10));
        assertNotNull(EventBus.getDefault().getStickyEvent(FinishActivityDialog.class));
        idle(Duration.ofSeconds(15));
        assertNull(EventBus.getDefault().getStickyEvent(AlarmReceiverEvent.class));
        assertNull(shadowOf(app).getNextStartedActivity());
        idle(Duration.ofSeconds(6));
        AlarmReceiverEvent event = EventBus.getDefault().getStickyEvent(AlarmReceiverEvent.class);
        assertEquals(ACTION, event.getAction());
        assertEquals("1003", event.getStrategy());
        assertEquals(1, event.getPosition());
        Intent home = shadowOf(app).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));

        // a new policy replaces the alarms: only the new one is left
        backend.answer("/app/v1/control/getControlTimeListByUser", "[{\"t\":\"Out\",\"tp\":["
                + segment(now - 60, now + 600, "1005") + "]}]");
        String before = SharedPrefaceUtils.getString("alarmData");
        new PushServicePresenter(view).GetUserPolicy(app);
        // alarmData is already non-empty, so the wait is for it to change.
        Backend.idleUntil(() -> !SharedPrefaceUtils.getString("alarmData").equals(before));
        // The three old alarms are cancelled. The new segment has already begun, so only its end
        // at now+600 is set.
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals((now + 600) * 1000, alarms.getScheduledAlarms().get(0).getTriggerAtMs());
    }

    @Test
    public void lateAlarmOvertakenByTheNextIsDroppedAndRefreshOpenPostAtOnce() {
        // Milliseconds, because alarmData stores Start in ms.
        long now = System.currentTimeMillis();
        // Both entries lie in the past, at 120 s and 60 s ago. Entry 1 has already started, so the
        // alarm for position 0 is late and overtaken.
        SharedPrefaceUtils.saveString("alarmData", "[{\"Start\":" + (now - 120000) + "},{\"Start\":" + (now - 60000) + "}]");
        app.sendBroadcast(new Intent(ACTION).putExtra("position", 0).putExtra("strategy", "1002"));
        // 31 s covers the whole countdown, so finding no event means the alarm was dropped, not
        // that it is still pending.
        idle(Duration.ofSeconds(31));
        assertNull(EventBus.getDefault().getStickyEvent(FinishActivityDialog.class));
        assertNull(EventBus.getDefault().getStickyEvent(AlarmReceiverEvent.class));

        // the last entry always counts down
        app.sendBroadcast(new Intent(ACTION).putExtra("position", 1).putExtra("strategy", "1002"));
        idle(Duration.ofSeconds(31));
        assertEquals(1, EventBus.getDefault().getStickyEvent(AlarmReceiverEvent.class).getPosition());

        // These two actions post their event at once, with no countdown, so 10 ms is enough.
        for (String action : new String[]{ACTION + "_refresh", ACTION + "_open"}) {
            app.sendBroadcast(new Intent(action));
            idle(Duration.ofMillis(10));
            assertEquals(action, EventBus.getDefault().getStickyEvent(AlarmReceiverEvent.class).getAction());
        }
        // not in front: it does not go home
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void countDownShowsItsTipOverOtherAppsEveryTenSeconds() {
        app.sendBroadcast(new Intent(ACTION).putExtra("position", 0).putExtra("strategy", "1002"));
        idle(Duration.ofMillis(10));
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        // The overlay type lets the tip show above other apps.
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, tip.getWindow().getAttributes().type);
        assertEquals("管控时间到，30秒后将退回桌面", ((TextView) tip.findViewById(R.id.tvMessage)).getText().toString());
        // The tip hides after about two seconds. About ten seconds after the first showing it
        // comes back with the count down to 20.
        idle(Duration.ofMillis(2100));
        assertFalse(tip.isShowing());
        idle(Duration.ofSeconds(8));
        assertTrue(tip.isShowing());
        assertEquals("管控时间到，20秒后将退回桌面", ((TextView) tip.findViewById(R.id.tvMessage)).getText().toString());
    }

    @Test
    public void tipDialogReusedForAnImageCountDownShowsTheImage() {
        CommonTipDialog tip = new CommonTipDialog(app);
        tip.show("管控时间到");
        idle(Duration.ofMillis(2100));
        assertFalse(tip.isShowing());
        // The image view must become visible although the same dialog was shown with text only
        // before.
        tip.show(R.mipmap.icon_logo, "", 3000, false, true);
        assertEquals(View.VISIBLE, tip.findViewById(R.id.ivTipImg).getVisibility());
    }
}
